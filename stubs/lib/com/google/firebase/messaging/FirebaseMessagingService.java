// Stand-in for the push service's receiving service: a start intent with a "body" extra is a delivered message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an intent carrying a body reaches onMessageReceived, so data-only messages are
        // dropped here, while the real service delivers them too.
        if (intent != null && intent.hasExtra("body")) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("body")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
