// Stand-in for the support library's activity base: the toolbar as action bar and the fragment manager.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;
import android.support.v7.widget.Toolbar;

public class c extends Activity {
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public n f() {
        return new n(this);
    }
}
