// Stand-in for the push service's message: its notification (none for a data-only message) and the notification's body.
package com.google.firebase.messaging;

public class d_2 {
    private final a notification;

    public d_2(String body) {
        notification = body == null ? null : new a(body);
    }

    public a a() {
        return notification;
    }

    public static class a {
        private final String body;

        a(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
