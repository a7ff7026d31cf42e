// The app's start in its host here, Robolectric (not part of the app): serves the content stand-in, launches
// the manifest's launcher activity, answers the storage prompt with Allow, follows the activity the app
// starts, and prints each screen it reaches: its views' texts, then each tab's list items once loaded.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer().proxyJvm();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        if (prompt != null) {
            shadowOf(app).grantPermissions(prompt.requestedPermissions);
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                    new int[prompt.requestedPermissions.length]);
        }
        Intent next;
        while ((next = nextOwnActivity(activity)) != null) {
            activity = launch(next);
        }
        server.stop();
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + ": " + String.join(" | ", texts(screen, new ArrayList<>())));
        TabLayout tabs = find(screen, TabLayout.class);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            System.out.println("-- " + tabs.getTabAt(i).getText());
            ViewPager pager = find(screen, ViewPager.class);
            RecyclerView list = find(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), RecyclerView.class);
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end && !loaded(list)) {
                idle(20);
            }
            for (int item = 0; item < list.getChildCount(); item++) {
                System.out.println("  " + String.join(" | ", texts(list.getChildAt(item), new ArrayList<>())));
            }
        }
        return activity;
    }

    /** The next activity of the app's own that the screen starts, waiting up to two seconds for one. */
    private static Intent nextOwnActivity(Activity activity) {
        long end = System.currentTimeMillis() + 2_000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                idle(20);
            } else if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                return next;
            }
        }
        return null;
    }

    private static boolean loaded(RecyclerView list) {
        if (list.getAdapter() == null || list.getChildCount() < list.getAdapter().getItemCount()) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = find(list.getChildAt(i), ImageView.class);
            if (image != null && image.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.add("[image]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
