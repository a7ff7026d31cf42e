// Stand-in for the push service's message: its notification (none for a data-only message) and the notification's body.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /**
     * Built from a single body string here, while the real message wraps a Bundle and also exposes
     * its data, sender and message id.
     */
    public RemoteMessage(String body) {
        notification = body == null ? null : new Notification(body);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
