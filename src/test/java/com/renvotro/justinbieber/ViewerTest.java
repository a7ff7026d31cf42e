/*
 * Tests the img viewer activity against the shared ContentServer: paging, the menu toggle, and the
 * three buttons that save, share or set a downloaded image. open starts img with the addresses of
 * three sample images and a start position. touch sends a synthetic tap or drag, and download
 * opens the menu, taps a button and waits for the progress dialog to close before reading the
 * saved file. Saved files land under the shadow external storage, which sdcard clears before each
 * test.
 */
package com.renvotro.justinbieber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Array order sets the positions: red.png at 0, green.png at 1, blue.png at 2.
     */
    static final String[] NAMES = {"red.png", "green.png", "blue.png"};

    @BeforeClass
    public static void serve() throws Exception {
        // Reuses HomeTest's set-up, so both classes run against HomeTest.server and the same proxy
        // settings.
        HomeTest.serve();
    }

    @AfterClass
    public static void stop() {
        HomeTest.stop();
    }

    @Before
    public void sdcard() {
        // Points external storage at /sdcard and deletes earlier downloads, so each test's file
        // comes from its own download.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        for (String name : NAMES) {
            new File("/sdcard/DCIM/Download/" + name).delete();
        }
    }

    static img open(int position) {
        String[] urls = new String[NAMES.length];
        for (int i = 0; i < urls.length; i++) {
            // For example, position 1 gets BASE + "img/green.png".
            urls[i] = HomeTest.BASE + "img/" + NAMES[i];
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), img.class)
                .putExtra("url", urls).putExtra("position", position);
        return Robolectric.buildActivity(img.class, intent).setup().get();
    }

    /**
     * Sends a DOWN, ten evenly spaced MOVEs and an UP over 110 ms at y 10. Equal fromX and toX
     * make a tap; from 10 to 300 each move steps 29 pixels.
     */
    static void touch(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, toX, 10, 0));
        // Runs the click handlers and animations that the events posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu and taps one of its buttons, then waits for the download to end. */
    static byte[] download(img viewer, View button, String name) throws Exception {
        // The first tap on the plus button opens the menu; without it, the other buttons do
        // nothing.
        touch(viewer.plusButton, 5, 5);
        touch(button, 5, 5);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Await.until(() -> !progress.isShowing());
        // The dialog must have reached 100 before closing, not just been dismissed.
        assertEquals(100, progress.getProgress());
        return Files.readAllBytes(Paths.get("/sdcard/DCIM/Download/" + name));
    }

    @Test
    public void viewerPagesAndToggleMenu() {
        img viewer = open(2);
        // the pager holds the opened page and its neighbour, in no set child order
        Await.until(() -> viewer.imagePager.getChildCount() == 2 && HomeTest.loaded(viewer.imagePager));
        // The opening position is kept as currentPosition.
        assertEquals(2, viewer.currentPosition);

        // With the menu closed, the save button starts nothing, so no dialog appears.
        touch(viewer.saveButton, 5, 5);
        assertNull(ShadowDialog.getLatestDialog());
        touch(viewer.plusButton, 5, 5);
        assertTrue(viewer.saveButton.isClickable() && viewer.wallpaperButton.isClickable()
                && viewer.setWallpaperButton.isClickable());
        // A second tap on the plus button closes the menu again, so the save tap that follows must
        // again show no dialog.
        touch(viewer.plusButton, 5, 5);
        touch(viewer.saveButton, 5, 5);
        assertNull(ShadowDialog.getLatestDialog());

        // A rightward drag from page 2 moves back to page 1.
        touch(viewer.imagePager, 10, 300);
        assertEquals(1, viewer.currentPosition);
    }

    @Test
    public void saveDownloadsTheOpenedImage() throws Exception {
        img viewer = open(1);
        // The saved bytes must equal the sample file that the server sent.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/sample/wallpapers/img/green.png")),
                download(viewer, viewer.saveButton, "green.png"));
    }

    @Test
    public void shareSendsTheSavedFile() throws Exception {
        img viewer = open(0);
        // The share button downloads first, then starts a chooser for the saved file.
        byte[] saved = download(viewer, viewer.wallpaperButton, "red.png");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The send intent is limited to one target package.
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI means the file is shared through a provider; reading it back must give the
        // saved bytes.
        assertEquals("content", stream.getScheme());
        assertArrayEquals(saved, viewer.getContentResolver().openInputStream(stream).readAllBytes());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedDownloadNeitherSharesNorSays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), img.class)
                .putExtra("url", new String[] {HomeTest.BASE + "img/missing.png"});
        img viewer = Robolectric.buildActivity(img.class, intent).setup().get();
        touch(viewer.plusButton, 5, 5);
        touch(viewer.wallpaperButton, 5, 5);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Await.until(() -> !progress.isShowing());
        // A failed download must start no share and must report the failure in a toast.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("Download Failed!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperSetsTheDecodedImage() throws Exception {
        img viewer = open(2);
        download(viewer, viewer.setWallpaperButton, "blue.png");
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
        WallpaperManager manager = WallpaperManager.getInstance(viewer);
        // Checks that the downloaded file was decoded and handed to WallpaperManager, not only
        // saved.
        assertEquals(48, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void fileNameIsTheLastPathSegment() throws Exception {
        assertEquals("b.jpg", img.fileNameFromUrl(new URL("http://h/img/a/b.jpg")));
        // A path that ends in a slash gives an empty name.
        assertEquals("", img.fileNameFromUrl(new URL("http://h/img/a/")));
    }
}
