// Stand-in for the support library's ViewPager: one page at a time, a horizontal swipe moves a page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private final List<f> listeners = new ArrayList<>();
    private p adapter;
    private int current;
    private Object page;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface f {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    public p getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setAdapter(p adapter) {
        removeAllViews();
        this.adapter = adapter;
        current = 0;
        page = adapter.b() > 0 ? adapter.a(this, 0) : null;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.b() || item == current) {
            return;
        }
        adapter.a(this, current, page);
        current = item;
        page = adapter.a(this, item);
        for (f listener : new ArrayList<>(listeners)) {
            listener.b(item);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
        for (f listener : new ArrayList<>(listeners)) {
            listener.a(current, 0f, 0);
        }
    }
}
