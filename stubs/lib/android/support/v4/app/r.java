// Stand-in for the support library's fragment pager adapter: each page is a fragment's view, made once.
package android.support.v4.app;

import android.support.v4.view.p;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class r extends p {
    private final n fragmentManager;

    public r(n fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract i a(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        i fragment = a(position);
        if (fragment.view == null) {
            fragment.activity = fragmentManager.activity;
            fragment.view = fragment.a(LayoutInflater.from(fragment.activity), container, null);
        }
        container.addView(fragment.view);
        return fragment;
    }

    @Override
    public boolean a(View view, Object object) {
        return ((i) object).view == view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView(((i) object).view);
    }
}
