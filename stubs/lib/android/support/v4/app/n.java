// Stand-in for the support library's fragment manager: attaches fragments to its activity.
package android.support.v4.app;

import android.app.Activity;

public class n {
    final Activity activity;

    public n(Activity activity) {
        this.activity = activity;
    }
}
