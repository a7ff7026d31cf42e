// Stand-in for the support library's RecyclerView: the adapter's items in a scrolling grid.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.spanCount);
    }

    public void setAdapter(final a_2 adapter) {
        setAdapter(new BaseAdapter() {
            public int getCount() {
                return adapter.a();
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                int type = adapter.a(position);
                x holder = convertView == null ? null : (x) convertView.getTag();
                if (holder == null || holder.viewType != type) {
                    holder = adapter.a(parent, type);
                    holder.viewType = type;
                    holder.itemView.setTag(holder);
                }
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class a_2 {
        public abstract int a();

        public abstract x a(ViewGroup parent, int viewType);

        public abstract void a(x holder, int position);

        public int a(int position) {
            return 0;
        }
    }

    public abstract static class x {
        final View itemView;
        int viewType;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }
}
