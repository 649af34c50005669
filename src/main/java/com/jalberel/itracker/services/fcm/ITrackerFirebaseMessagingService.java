/*
 * Receives Firebase Cloud Messaging events. onNewToken stores each new device token in shared
 * preferences under new_fcm_device_token. onMessageReceived acts only while an auth_token is
 * stored and only on messages with a data payload. It saves the msg value, records it as an
 * analytics event and parses it into NotificationData. It then either posts that data on the
 * EventBus when BaseActivity.activityCount is above zero or raises a system notification.
 */
package com.jalberel.itracker.services.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.utils.AppCenterLog;
import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.BaseActivity;
import com.jalberel.itracker.activities.SplashActivity;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ITrackerFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = ITrackerFirebaseMessagingService.class.getName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        System.out.println("From onNewToken: " + token);
        // The token is only stored here; this service makes no registerFCM or updateFCM request
        // itself.
        SharedPrefUtils.putString("new_fcm_device_token", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("From: " + remoteMessage.getFrom());

        // Ignore messages while no user is logged in
        if (AppUtils.isNullOrEmpty(SharedPrefUtils.getString("auth_token", ""))) {
            return;
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            System.out.println("Message data payload: " + remoteMessage.getData());
            final NotificationData notificationData;
            final String messageStr = remoteMessage.getData().get("msg");
            SharedPrefUtils.initialize(getApplicationContext());
            SharedPrefUtils.putString("Notification", messageStr);
            Map<String, String> events = new HashMap<>();
            // The analytics event uses the customer id as the property key and the raw message as
            // its value. Without a stored customer id, the key becomes a fixed marker string
            // followed by the old device token.
            String customerId = SharedPrefUtils.getString("customer_id",
                    "unknown_user!!!___" + SharedPrefUtils.getString("old_fcm_device_token", ""));
            events.put(customerId, messageStr);
            Analytics.trackEvent("Notification", events);
            // Gson returns null for a null or empty msg, which is the case caught below. The
            // analytics event above is recorded before parsing, so it also covers payloads that
            // fail this check.
            notificationData = new Gson().fromJson(messageStr, NotificationData.class);
            if (notificationData == null) {
                AppCenterLog.error(TAG, "Notification data is null.");
                Analytics.trackEvent("Invalid notification payload. Notification data is null___" + SharedPrefUtils.getString("old_fcm_device_token", ""));
                return;
            }
            // With activityCount above zero, the parsed data goes to EventBus subscribers and no
            // system notification is shown. Otherwise a notification is raised only if the payload
            // has a notification part.
            if (BaseActivity.activityCount > 0) {
                EventBus.getDefault().post(notificationData);
            } else if (notificationData.getNotification() != null) {
                sendNotification(notificationData.getNotification().getMessage());
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent to SplashActivity. FLAG_IMMUTABLE supplies the mutability flag that
        // Android 12 and later require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 99 makes each new notification replace the one already shown instead of
        // adding another.
        notificationManager.notify(99 /* ID of notification */, notificationBuilder.build());
    }
}
