// Stand-in for the HTTP request library's JSON-array request: sends the body, parses the reply as a JSON array.
package com.a.a.a;

import com.a.a.p;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class k {
    final p.b_2<JSONArray> listener;
    final p.a_2 errorListener;
    private final int method;
    private final String url;
    private final JSONArray body;

    public k(int method, String url, JSONArray body, p.b_2<JSONArray> listener, p.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    JSONArray perform() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method == 1 ? "POST" : "GET");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
            }
            return new JSONArray(text.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
