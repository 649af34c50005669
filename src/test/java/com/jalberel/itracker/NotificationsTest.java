/*
 * Covers the notification badge and paged list, FCM token registration, and how a push is shown
 * depending on whether an activity is running. setUp moves the seeded notifications to yesterday
 * and builds the messaging service. The tests call its onNewToken and onMessageReceived directly.
 * loginToHome builds HomeActivity through an ActivityController, so a test can pause, stop and
 * restart it, which loginAsDemo does not allow.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.jalberel.itracker.activities.*;
import com.jalberel.itracker.services.fcm.ITrackerFirebaseMessagingService;
import com.jalberel.itracker.utils.SharedPrefUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;

/** Notification badge and list, push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppDriver.WithApi {
    private static final String PUSH = "DHAKA METRO-GA-11-1234 exceeded the speed limit (95 km/h)";
    private ITrackerFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        // demo's 14 notifications all in the past, at any time of day: yesterday 01:00 .. 14:00 in id order
        editData(d -> {
            for (JsonElement n : d.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("notifications"))
                n.getAsJsonObject().addProperty("created_at", String.format("day-1 %02d:00:00", n.getAsJsonObject().get("id").getAsInt()));
        });
        service = Robolectric.buildService(ITrackerFirebaseMessagingService.class).create().get();
    }

    /** From the app's start through the login form to a home screen the test can stop and start. */
    private static ActivityController<HomeActivity> loginToHome() {
        startApp();
        enter(waitForNext(LoginActivity.class), "demo", "demo123");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Login starts the home screen through an intent; that intent is taken and used to build a
        // controllable HomeActivity.
        waitFor(() -> app.peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, app.getNextStartedActivity()).setup();
    }

    private static TextView badge(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The badge lives inside the action view of the bell menu item.
        return toolbar.getMenu().findItem(R.id.notificationBtn).getActionView().findViewById(R.id.badgeTextView);
    }

    private static RemoteMessage push(String text) {
        // The text is placed inside a JSON string without escaping, so it must not contain a
        // double quote or a backslash.
        return new RemoteMessage.Builder("itracker@fcm.googleapis.com").addData("msg", "{\"notification\":{\"message\":\""
                + text + "\",\"type\":\"overspeed\"},\"data\":{\"vts_id\":\"1\",\"speed\":\"95\"}}").build();
    }

    /** The activity the latest alert shows on. */
    private static Activity alertOn() {
        Context context = ShadowDialog.getLatestDialog().getContext();
        // A dialog's context may be a wrapper such as a themed context, so base contexts are
        // unwrapped until the Activity is reached.
        while (!(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    @Test
    public void badgeShowsUnreadCountAndTheBellOpensThePagedList() {
        ActivityController<HomeActivity> controller = loginToHome();
        HomeActivity home = controller.get();
        waitFor(() -> badge(home).getVisibility() == View.VISIBLE);
        // All 14 notifications are unread at first.
        assertEquals("14", badge(home).getText().toString());

        ((View) badge(home).getParent()).performClick();
        controller.pause().stop();
        NotificationMessageActivity screen = next(NotificationMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.notificationRecyclerView);
        // The first page holds 10 of the 14 notifications.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notificationMessageTv);
        assertEquals("DHAKA METRO-GA-11-1234 exceeded the speed limit (92 km/h)", first.getText().toString());
        // Reaching the last loaded row loads the remaining 4.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 14);

        // back on the home screen with all read: the badge hides
        screen.finish();
        // Restarting home re-reads the unread count, now zero.
        controller.restart().resume();
        waitFor(() -> badge(home).getVisibility() == View.GONE);
    }

    @Test
    public void newPushTokenIsRegisteredAtHomeStartThenUpdated() {
        service.onNewToken("push-token-1");
        loginAsDemo();
        // The home screen registers the pending token, moves it to the old key and clears the new
        // key.
        waitFor(() -> "push-token-1".equals(SharedPrefUtils.getString("old_fcm_device_token", "")));
        assertEquals("", SharedPrefUtils.getString("new_fcm_device_token", ""));
        assertEquals("{\"error\": false, \"msg\": \"FCM token registered.\"}", ShadowLog.getLogsForTag("Register_FCM_token").get(0).msg);

        service.onNewToken("push-token-2");
        // The next token, on a later start, is sent as an update rather than a registration.
        startApp();
        waitForNext(HomeActivity.class);
        waitFor(() -> "push-token-2".equals(SharedPrefUtils.getString("old_fcm_device_token", "")));
        assertEquals("{\"error\": false, \"msg\": \"FCM token updated.\"}", ShadowLog.getLogsForTag("Update_FCM_token").get(0).msg);
    }

    @Test
    public void pushWhileTheHomeScreenShowsIsAnAlertThere() {
        ActivityController<HomeActivity> controller = loginToHome();
        service.onMessageReceived(push(PUSH));
        waitForAlert(PUSH);
        // The alert is shown on the running home activity itself.
        assertSame(controller.get(), alertOn());
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        // shown once: not again when the home screen comes back
        controller.pause().stop().restart().resume();
        waitFor(() -> true);
        // No alert is showing after the resume, so the push was shown only once.
        assertNull(alertText());
    }

    @Test
    public void pushWhileTheAppIsClosedIsASystemNotificationThatOpensTheApp() {
        loginAsDemo();
        int started = BaseActivity.activityCount;
        // With the count at zero the service acts as if no activity runs; finally restores the
        // real count.
        BaseActivity.activityCount = 0;
        try {
            service.onMessageReceived(push(PUSH));
        } finally {
            BaseActivity.activityCount = started;
        }
        // No in-app alert; a system notification is posted instead.
        assertNull(alertText());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(PUSH, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's channel must exist, since Android 8 and later drop notifications
        // without one.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertTrue(shadowOf(notification.contentIntent).isImmutable()); // targetSdk 31+ refuses one without a mutability flag

        // A tap starts SplashActivity, which leads to the home screen, where the same message then
        // appears as an alert.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        HomeActivity home = waitForNext(HomeActivity.class);
        waitForAlert(PUSH);
        assertSame(home, alertOn());
    }
}
