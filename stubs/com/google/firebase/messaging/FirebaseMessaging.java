/*
 * Stand-in for Firebase Cloud Messaging. The served firebase-messaging needs a configured Firebase project
 * (FirebaseMessaging.getInstance() throws without one) and talks to Google's servers, which these machines
 * must not reach. Here a message arrives as the intent that starts the service: its extras "title" and "body"
 * make the notification part of the RemoteMessage.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** No token was ever fetched here, so there is nothing to delete. */
    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
