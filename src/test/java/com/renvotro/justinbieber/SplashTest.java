/*
 * Tests MainActivity as the splash screen. On start it starts FirebaseMessagingService and asks
 * for permission to write to storage. Granting the permission opens home after a delay of at least
 * 700 ms and finishes the splash; refusing it leaves the splash in place. A rationale flag set
 * beforehand does not stop the request.
 */
package com.renvotro.justinbieber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void allowingStorageOpensHomeAfterTheDelay() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The messaging service must be started before any permission result arrives.
        assertEquals(FirebaseMessagingService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals(storage[0], shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.getNextStartedActivity(); // the permission prompt

        long start = System.nanoTime();
        splash.onRequestPermissionsResult(99, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        Await.until(() -> shadow.peekNextStartedActivity() != null);
        // Elapsed wall time, converted from nanoseconds to milliseconds, must be at least 700
        // before home starts.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 700);
        assertEquals(home.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The splash finishes once home is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingStorageKeepsTheSplash() throws InterruptedException {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the permission prompt
        splash.onRequestPermissionsResult(99, storage, new int[] {PackageManager.PERMISSION_DENIED});
        // Waits a full second of real time, longer than the grant path's delay, so that a delayed
        // start would have shown up.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusedBeforeAsksAgain() {
        // Even when a rationale should be shown, the activity must still request the permission
        // directly.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(storage[0], true);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(storage[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }
}
