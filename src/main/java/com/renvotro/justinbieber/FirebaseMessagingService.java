/*
 * Turns every incoming Firebase Cloud Messaging message into a system notification with a fixed
 * title that opens home when tapped. The notification ID is always 0, so each new message replaces
 * the previous notification rather than adding another.
 */
package com.renvotro.justinbieber;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Intent intent = new Intent(this, home.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. FLAG_ACTIVITY_CLEAR_TOP clears
        // activities above an existing home instead of stacking a new copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent , PendingIntent.FLAG_ONE_SHOT);

        int notificationID =0;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat);
        builder.setContentTitle("Latest Job information");
        // Data-only messages carry no notification payload, so in that case the notification shows
        // only the fixed title.
        if (remoteMessage.getNotification() != null) {
            builder.setContentText(remoteMessage.getNotification().getBody());
        }
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationID,builder.build());
    }


}
