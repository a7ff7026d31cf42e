// Stand-in for the support library's pager adapter: the pages of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class p {
    public abstract int b();

    public abstract boolean a(View view, Object object);

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public CharSequence c(int position) {
        return null;
    }
}
