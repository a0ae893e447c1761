/*
 * Sets up Firebase when the process starts. It registers local default values for the content keys
 * and the ad flag, subscribes to the "all" messaging topic, then starts a remote config fetch. The
 * defaults must be set before the fetch, so that reads made before the fetch completes, or after
 * it fails, still get local data. Fetched values only take effect once activateFetched runs in the
 * completion callback, so anything read earlier sees the defaults.
 */
package com.dalverix.sudeep;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalverix.sudeep.utils.Defaults;
import com.dalverix.sudeep.utils.EngagementUtils;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    FirebaseRemoteConfig firebaseRemoteConfig;

    FirebaseMessaging firebaseMessaging;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialized before the getInstance calls below, which need a default Firebase app to
        // exist.
        FirebaseApp.initializeApp(getBaseContext());
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseMessaging = FirebaseMessaging.getInstance();
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put("songs", Defaults.getDefaultSongs());
        remoteConfigDefaults.put("movies", Defaults.getDefaultMovies());
        remoteConfigDefaults.put("interviews", Defaults.getDefaultInterviews());
        remoteConfigDefaults.put("dialogs", Defaults.getDefaultDialogs());
        remoteConfigDefaults.put("menus", Defaults.getDefaultMenu());
        remoteConfigDefaults.put("bio_link", Defaults.getBioLink());
        remoteConfigDefaults.put("others", Defaults.getDefaultOthers());
        remoteConfigDefaults.put("disclaimer", Defaults.getDefaultDisclaimer());
        remoteConfigDefaults.put("moreApps", EngagementUtils.getDefaultEngagementConfig());
        // Defaults to true, so the player screen hides its banner unless an activated fetched
        // value says otherwise.
        remoteConfigDefaults.put("hide_youtube_ad", true);

        firebaseRemoteConfig.setDefaults(remoteConfigDefaults);

        //subscribing to firebase topic all to get remote notifications
        firebaseMessaging.subscribeToTopic("all");

        //syncing the latest data from remote config
        syncFirebaseRemoteConfig();
    }

    private void syncFirebaseRemoteConfig() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        // A cache expiry of zero asks the server on every launch instead of reusing cached values.
        // The call returns at once and the listener runs later.
        firebaseRemoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed fetch leaves the currently active values (the defaults on a first run)
                // in use.
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activateFetched();
                }
            }
        });
    }
}
