/*
 * Robolectric tests of the home activity and the screens it opens, run against a local
 * ContentServer that the JVM's HTTP proxy points at for the whole class. Each test builds an
 * activity, then uses tab, page and grid. These wait through Await until the pager has made a
 * page's view and its RecyclerView shows the expected number of children, all with images loaded.
 * Intents the activity starts are read back from its shadow, not launched.
 */
package com.renvotro.justinbieber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import host.ContentServer;

import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The app's requests are compared against this prefix; the proxy sends them to the local
     * server whatever their host is.
     */
    static final String BASE = "http://content.example/wallpapers/";
    /**
     * Shared by every test in this class and by ViewerTest. failedListsStopWaitingAndSaySo points
     * the proxy elsewhere and must point it back.
     */
    static ContentServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // proxyJvm sets system properties, so it affects every HTTP connection in the JVM until
        // another server takes over the proxy.
        server = new ContentServer().proxyJvm();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Opens the tab at that position and waits for its list to fill. */
    static ViewGroup tab(home home, int position, int items) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // The tab is selected first; then page waits for the fragment's view, and grid waits for
        // the list inside it.
        return grid(page(home, position), items);
    }

    /** The view of the pager's page at that position, once the pager has made it. */
    static View page(home home, int position) {
        // The fragment from getItem has no view until the pager creates it, so this wait depends
        // on the main looper being run.
        Await.until(() -> home.adapter.getItem(position).getView() != null);
        return home.adapter.getItem(position).getView();
    }

    static ViewGroup grid(View page, int items) {
        RecyclerView grid = page.findViewById(R.id.recyclerview);
        // Both the child count and the image drawables must be in place; the count alone could be
        // reached before the images finish loading.
        Await.until(() -> grid.getChildCount() == items && loaded(grid));
        return grid;
    }

    static boolean loaded(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every child is expected to contain an imageView; a child without one would throw
            // here rather than return false.
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.imageView)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void homeHasThreeTabsOverOnePager() {
        home home = Robolectric.buildActivity(home.class).setup().get();
        assertNotNull(home.getSupportActionBar());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        // The expected tab titles, in order.
        assertArrayEquals(new String[] {"RECENT", "CATEGORY", "RELATED APPS"}, titles);
        tabs.getTabAt(1).select();
        assertEquals(1, home.pager.getCurrentItem());
        // The page's view must sit directly inside the pager and be the same view the fragment
        // keeps as rootView.
        assertEquals(home.pager, page(home, 1).getParent());
        assertEquals(((TypedWallpaperFragment) home.adapter.getItem(1)).rootView, page(home, 1));
    }

    @Test
    public void backAsksBeforeExit() {
        home home = Robolectric.buildActivity(home.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Runs posted work before the dialog's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Sure To Exit App ?", title.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(Color.GREEN, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // The positive button opens a store page through ACTION_VIEW and leaves the activity
        // running; the negative button, in the second round, finishes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.renvotro.justinbieber", store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void recentShowsTheWallpapersLastFirst() {
        home home = Robolectric.buildActivity(home.class).setup().get();
        // Page 0 is expected to show three items from the sample content.
        ViewGroup grid = grid(page(home, 0), 3);
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        // Tapping the second item opens img with the full list of addresses and index 1.
        grid.getChildAt(1).performClick();
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(img.class.getName(), viewer.getComponent().getClassName());
        // The order of this array must match the order shown, so position 1 is green.png.
        assertArrayEquals(new String[] {BASE + "img/blue.png", BASE + "img/green.png", BASE + "img/red.png"},
                viewer.getStringArrayExtra("url"));
        assertEquals(1, viewer.getIntExtra("position", -1));

        // the pager makes the page's view again when the page comes back into reach
        WallpaperFragment recent = (WallpaperFragment) home.adapter.getItem(0);
        String[] shown = recent.urls;
        recent.onCreateView(LayoutInflater.from(home), home.pager, null);
        // A refetch replaces recent.urls with a new array. The identity check detects that
        // replacement, and the next assertion requires the same contents.
        Await.until(() -> recent.urls != shown);
        assertArrayEquals(shown, recent.urls);
    }

    @Test
    public void failedListsStopWaitingAndSaySo() throws Exception {
        // ContentServer answers 404 for any file that is not there, so a server over the path
        // "none" fails every list. proxyJvm replaces the shared server as the proxy target.
        ContentServer down = new ContentServer(Paths.get("none")).proxyJvm();
        try {
            home home = Robolectric.buildActivity(home.class).setup().get();
            // The progress bar must be hidden on failure as well as on success.
            Await.until(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertEquals("Loading Failed!!", ShadowToast.getTextOfLatestToast());
            // allwallpaper is built while the same failing server is in place; its progress dialog
            // must still be dismissed.
            Robolectric.buildActivity(allwallpaper.class).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            Await.until(() -> !progress.isShowing());
        } finally {
            down.stop();
            // Points the proxy back at the shared server, because the setting is JVM-wide and
            // later tests in this class depend on it.
            server.proxyJvm();
        }
    }

    @Test
    public void recentWithoutNetworkAsksForData() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both mobile and wifi network info leaves the app with no connection to find.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Robolectric.buildActivity(home.class).setup();
        assertEquals("Please TurnOn DataConnection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryOpensItsWallpapers() {
        home home = Robolectric.buildActivity(home.class).setup().get();
        // Tab 1 is expected to hold two category cards; the second is titled Bollywood.
        ViewGroup cards = tab(home, 1, 2);
        TextView title = cards.getChildAt(1).findViewById(R.id.titles);
        assertEquals("Bollywood", title.getText().toString());
        title.performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        // The url extra carries the category's list address, which then drives allwallpaper.
        assertEquals(BASE + "bollywood.php", category.getStringExtra("url"));

        allwallpaper screen = Robolectric.buildActivity(allwallpaper.class, category).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // allwallpaper's list is reached through the decor view and uses the same waits as the
        // home tabs.
        grid(screen.getWindow().getDecorView(), 2);
        assertFalse(progress.isShowing());
        assertArrayEquals(new String[] {BASE + "img/red.png", BASE + "img/blue.png"}, screen.urls);
    }

    @Test
    public void relatedAppsOpenTheirPage() {
        home home = Robolectric.buildActivity(home.class).setup().get();
        // Tab 2 is expected to hold exactly one related-app card.
        View card = tab(home, 2, 1).getChildAt(0);
        assertEquals("Sample App", ((TextView) card.findViewById(R.id.textview)).getText().toString());
        // The installs button must open the app's page through ACTION_VIEW.
        card.findViewById(R.id.installs).performClick();
        Intent app = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://apps.example/details?id=sample", app.getDataString());
    }
}
