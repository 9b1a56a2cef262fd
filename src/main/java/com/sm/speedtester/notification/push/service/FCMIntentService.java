/*
 * Receives Firebase Cloud Messaging pushes and turns each one that carries a notification payload
 * into a local notification opening SplashActivity, unless ads have been removed.
 * onMessageReceived fills the channelId and notificationId fields before it calls
 * sendOtherNotification, which reads them, so that order is required.
 */
package com.sm.speedtester.notification.push.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.common.module.storage.AppPref;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sm.speedtester.activities.SplashActivity;

import java.util.Date;
import java.util.Random;

import ads.AppUtils;

public class FCMIntentService extends FirebaseMessagingService {

    public int notificationId = 0;
    String channelId = null;

    private void sendOtherNotification(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and produce nothing.
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Intent mainIntent = new Intent(getApplicationContext(), SplashActivity.class);
            // REMOVE_ADS_KEY defaults to false when unset, so notifications show until it is
            // stored as true.
            boolean adEnabled = !AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
            if (adEnabled)
                AppUtils.showNotification(this, channelId, notificationId, message, body, mainIntent);
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        // The 'PUSH' suffix keeps these notifications on a channel id apart from the scheduled
        // ones.
        channelId = getPackageName().concat("PUSH");
        try {
            long time = new Date().getTime();
            // Same seconds-based id as BaseApplication.generateId, so two pushes within one second
            // get the same id.
            notificationId = (int) ((time / 1000) % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            Random rand = new Random();
            notificationId = rand.nextInt(8999) + 10;

        }
        sendOtherNotification(remoteMessage);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }
}
