// Stand-in for the HTTP request library's queue: runs each request off the main thread, answers on it.
package com.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.a.a.u;

import org.json.JSONArray;

public class n {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static n a(Context context) {
        return new n();
    }

    public void a(final k request) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final JSONArray response = request.perform();
                    mainThread.post(new Runnable() {
                        public void run() {
                            request.listener.a(response);
                        }
                    });
                } catch (final Exception e) {
                    mainThread.post(new Runnable() {
                        public void run() {
                            request.errorListener.a(new u(e));
                        }
                    });
                }
            }
        }).start();
    }
}
