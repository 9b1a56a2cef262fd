/*
 * Stand-in for Firebase Cloud Messaging. The served firebase-messaging needs a configured Firebase project
 * (FirebaseMessaging.getInstance() throws without one) and talks to Google's servers, which these machines
 * must not reach. Here a message arrives as the intent that starts the service: its extras "title" and "body"
 * make the notification part of the RemoteMessage.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** Null for a data-only message (no title and no body). */
    public Notification getNotification() {
        if (bundle.getString("title") == null && bundle.getString("body") == null) return null;
        return new Notification(bundle.getString("title"), bundle.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
