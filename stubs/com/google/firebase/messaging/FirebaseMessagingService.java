/*
 * Stand-in for Firebase Cloud Messaging. The served firebase-messaging needs a configured Firebase project
 * (FirebaseMessaging.getInstance() throws without one) and talks to Google's servers, which these machines
 * must not reach. Here a message arrives as the intent that starts the service: its extras "title" and "body"
 * make the notification part of the RemoteMessage.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
