/*
 * Polls a test condition, running the main looper's pending tasks before each check so that
 * results posted from background threads get handled.
 */
package com.renvotro.justinbieber;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while the app's background work goes on. */
final class Await {
    static void until(BooleanSupplier condition) {
        // Ten-second budget. The condition is checked at least once, and one check is still made
        // after the deadline before the assertion fails.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
