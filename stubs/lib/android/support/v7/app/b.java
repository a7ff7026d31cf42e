// Stand-in for the support library's alert dialog and its builder, over the framework's AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class b extends AlertDialog {
    b(Context context) {
        super(context);
    }

    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    public static class a {
        private final b dialog;

        public a(Context context) {
            dialog = new b(context);
        }

        public a a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public a a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public a a(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public a b(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public a c(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, text, listener);
            return this;
        }

        public b b() {
            return dialog;
        }
    }
}
