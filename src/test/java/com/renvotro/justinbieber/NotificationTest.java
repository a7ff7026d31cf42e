/*
 * Checks that FirebaseMessagingService posts a notification titled for job information, both when
 * it is started with an intent carrying a body extra and when it is given a message with no data.
 */
package com.renvotro.justinbieber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Test
    public void messageShowsJobNotificationOpeningHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = new Intent(context, FirebaseMessagingService.class).putExtra("body", "New job posted");
        // startCommand hands the intent with the body extra to the service.
        Robolectric.buildService(FirebaseMessagingService.class, start).create().startCommand(0, 1);

        // The service is expected to post under id 0, which getNotification looks up.
        Notification n = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Latest Job information", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New job posted", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.getSmallIcon());
        // With auto-cancel set, tapping the notification dismisses it.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Tapping the notification must open home, which is the target of the saved intent.
        assertEquals(home.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageStillNotifies() {
        Context context = RuntimeEnvironment.getApplication();
        // The message is built from a null bundle, so it carries no body. Only the title is
        // checked.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(null));
        Notification n = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Latest Job information", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
