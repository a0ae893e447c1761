/*
 * Checks what starting the application sets up: every Remote Config key reads its default, the ad
 * flag defaults to true, and messaging is subscribed to the all topic. A published value overrides
 * only its own key.
 */
package com.dalverix.sudeep;

import com.dalverix.sudeep.utils.Defaults;
import com.dalverix.sudeep.utils.EngagementUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyApplicationTest extends AppTest {

    @Test
    public void startSetsEveryDefaultAndSubscribesToAll() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(Defaults.getDefaultSongs(), config.getString("songs"));
        assertEquals(Defaults.getDefaultMovies(), config.getString("movies"));
        assertEquals(Defaults.getDefaultInterviews(), config.getString("interviews"));
        assertEquals(Defaults.getDefaultDialogs(), config.getString("dialogs"));
        assertEquals(Defaults.getDefaultOthers(), config.getString("others"));
        assertEquals(Defaults.getDefaultMenu(), config.getString("menus"));
        assertEquals(Defaults.getBioLink(), config.getString("bio_link"));
        assertEquals(Defaults.getDefaultDisclaimer(), config.getString("disclaimer"));
        assertEquals(EngagementUtils.getDefaultEngagementConfig(), config.getString("moreApps"));
        // hide_youtube_ad has no Defaults method; its default of true is what keeps the player's
        // ad hidden in YoutubeActivityTest.
        assertTrue(config.getBoolean("hide_youtube_ad"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("all"));
    }

    @Test
    public void publishedValueReplacesItsDefaultAtStart() {
        // restartWith publishes the value and then reruns Application.onCreate, so the fetch picks
        // it up. Songs, which is not published, keeps its default.
        restartWith(Collections.singletonMap("hide_youtube_ad", "false"));
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertFalse(config.getBoolean("hide_youtube_ad"));
        assertEquals(Defaults.getDefaultSongs(), config.getString("songs"));
    }
}
