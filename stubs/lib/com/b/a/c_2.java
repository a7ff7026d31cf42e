// Stand-in for the image loading library: fetches a url off the main thread and shows it in an ImageView.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class c_2 {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final String url;

    private c_2(String url) {
        this.url = url;
    }

    public static c_2 b(Context context) {
        return new c_2(null);
    }

    public c_2 a(String url) {
        return new c_2(url);
    }

    public void a(final ImageView view) {
        new Thread(new Runnable() {
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mainThread.post(new Runnable() {
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("c_2", "loading " + url + " failed", e);
                }
            }
        }).start();
    }
}
