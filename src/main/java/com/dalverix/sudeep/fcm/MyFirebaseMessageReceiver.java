/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification that opens
 * a video. sendNotification reads "videoId", "title" and "body" from the data payload and drops
 * the message when the body is empty. It builds a back stack with MainActivity under
 * YoutubeActivity. It then posts the notification on the "Videos" channel, creating that channel
 * first on Android 8.0 and later.
 */
package com.dalverix.sudeep.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.activities.MainActivity;
import com.dalverix.sudeep.activities.YoutubeActivity;

public class MyFirebaseMessageReceiver extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessaging";
    private static final String VIDEOS_CHANNEL_ID = "Videos";
    private static final String CATEGORIES_CHANNEL_ID = "Categories";
    /**
     * Every notification is posted with this one ID, so a new message replaces the one still in
     * the tray instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID = 100;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        String videoId = remoteMessage.getData().get("videoId");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        // Only the data map is read; a message whose "body" is missing or empty posts nothing.
        if(TextUtils.isEmpty(body))
            return;

        Intent mainIntent = new Intent(this, MainActivity.class);
        // A service has no activity task to join, so the root of the stack is flagged to start a
        // new one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent youtubeIntent = new Intent(this, YoutubeActivity.class);
        youtubeIntent.putExtra("videoId",videoId);
        // The "title" extra receives the message body, not its "title" field, so YoutubeActivity
        // is given the body text.
        youtubeIntent.putExtra("title",body);

        // Both intents go in one PendingIntent so that pressing back from the video lands in
        // MainActivity; FLAG_ONE_SHOT lets it fire only once, and FLAG_UPDATE_CURRENT gives an
        // unused one the new message's video and title.
        PendingIntent pendingIntent = PendingIntent.getActivities(this,10,new Intent[]{mainIntent, youtubeIntent},PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,VIDEOS_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notificaton)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Notification channels exist only from API 26, and there a notification is shown only on
        // a channel that exists. The channel is therefore created before notify. Calling this on
        // every message is harmless, because creating an existing channel ID again adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(VIDEOS_CHANNEL_ID, VIDEOS_CHANNEL_ID , importance);
            channel.setDescription("For video notifications");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } else {
            // Below API 26 the builder's channel ID is ignored, and the priority set on the
            // builder takes the place of channel importance.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, builder.build());
        }

    }

}
