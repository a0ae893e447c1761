/*
 * Sends data messages the way Firebase would, through the messaging service the manifest declares.
 * Checks the posted notification's channel and id, the two activities its tap opens and the extras
 * they carry, and that a message without a body posts nothing.
 */
package com.dalverix.sudeep.fcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dalverix.sudeep.AppTest;
import com.dalverix.sudeep.activities.MainActivity;
import com.dalverix.sudeep.activities.YoutubeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessageReceiverTest extends AppTest {

    /**
     * Delivers the message as Firebase does: to the service that the manifest declares for it.
     */
    private static NotificationManager deliver(Intent message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The action and package let resolveService find the manifest's messaging service. If none
        // matches, receiver is null and the next line throws.
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo receiver = app.getPackageManager().resolveService(message, 0);
        // Robolectric creates the service and hands it the message through onStartCommand.
        Robolectric.buildService(Class.forName(receiver.serviceInfo.name).asSubclass(android.app.Service.class), message)
                .create().startCommand(0, 1);
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void dataMessagePostsANotificationThatOpensTheVideo() throws Exception {
        NotificationManager notifications = deliver(new Intent()
                .putExtra("body", "New song out").putExtra("title", "Sudeep").putExtra("videoId", "pushed01"));
        // Notification id 100. Its tap starts MainActivity with YoutubeActivity on top, so Back
        // from the player lands on the main screen.
        Notification notification = shadowOf(notifications).getNotification(100);
        assertEquals("Videos", notification.getChannelId());
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(2, opened.length);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(YoutubeActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals("pushed01", opened[1].getStringExtra("videoId"));
    }

    @Test
    public void laterMessageOpensItsOwnVideo() throws Exception {
        // Both messages use id 100, so the second replaces the first. Its intent must carry the
        // new videoId, and the body comes through as the title extra.
        deliver(new Intent().putExtra("body", "New song out").putExtra("videoId", "pushed01"));
        NotificationManager notifications = deliver(new Intent().putExtra("body", "New movie out").putExtra("videoId", "pushed02"));
        Intent[] opened = shadowOf(shadowOf(notifications).getNotification(100).contentIntent).getSavedIntents();
        assertEquals("pushed02", opened[1].getStringExtra("videoId"));
        assertEquals("New movie out", opened[1].getStringExtra("title"));
    }

    @Test
    public void messageWithoutBodyPostsNothing() throws Exception {
        NotificationManager notifications = deliver(new Intent().putExtra("title", "Sudeep").putExtra("videoId", "pushed01"));
        assertEquals(0, shadowOf(notifications).size());
    }
}
