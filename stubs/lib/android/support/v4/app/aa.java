// Stand-in for the support library's notification compat: its builder, over Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class aa {
    public static class c_2 {
        private final Notification.Builder builder;

        public c_2(Context context) {
            builder = new Notification.Builder(context);
        }

        public c_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public c_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public c_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
