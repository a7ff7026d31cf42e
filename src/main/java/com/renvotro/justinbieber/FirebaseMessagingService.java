package com.renvotro.justinbieber;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.aa;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
{

    @Override
    public void a(com.google.firebase.messaging.d_2 remoteMessage) {

        Intent intent = new Intent(this, home.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent , PendingIntent.FLAG_ONE_SHOT);

        int notificationID =0;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        aa.c_2 builder = new aa.c_2(this);
        builder.a(android.R.drawable.stat_notify_chat);
        builder.a("Latest Job information");
        if (remoteMessage.a() != null) {
            builder.b(remoteMessage.a().a());
        }
        builder.a(true);
        builder.a(pendingIntent);

        notificationManager.notify(notificationID,builder.a());
    }


}
