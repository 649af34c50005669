package com.jalberel.itracker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.jalberel.itracker.utils.SharedPrefUtils;

/**
 * Sets up what every screen and the messaging service rely on: the shared preferences, Firebase
 * and the notification channel. It also tells whether HomeActivity is in the foreground.
 */
public class BaseApplication extends Application {

    private boolean homeActivityRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefUtils.initialize(this);
        // FirebaseInitProvider does this on a device; calling it again returns the existing app.
        FirebaseApp.initializeApp(this);
        createNotificationChannel();
    }

    /**
     * From Android 8 a notification shows only on a channel that exists.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
    }

    public boolean isHomeActivityRunning() {
        return homeActivityRunning;
    }

    public void setHomeActivityRunning(boolean homeActivityRunning) {
        this.homeActivityRunning = homeActivityRunning;
    }
}
