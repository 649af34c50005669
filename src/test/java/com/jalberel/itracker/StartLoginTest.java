/*
 * Robolectric tests of session handling: the start screen's check of the token saved under
 * "auth_token", the login form's alerts, remember-me, and logout. Each test first logs in as demo
 * or starts the app through AppDriver, against the API server that WithApi provides. The tests
 * then assert on the saved token, the next activity opened and the alert texts. Several tests
 * restart the app after changing server data, the saved token or the network, and check where the
 * start leads.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.view.Menu;
import android.widget.*;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jalberel.itracker.activities.*;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.presenters.SplashPresenter;
import com.jalberel.itracker.utils.SharedPrefUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;

/** Auto-login, log in, log out. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends AppDriver.WithApi {
    /**
     * The demo account's three registrations, in the order markerSnippets returns them.
     */
    private static final List<String> DEMO_VTS = Arrays.asList("DHAKA METRO-BA-15-4567", "DHAKA METRO-GA-11-1234", "DHAKA METRO-THA-13-7890");

    private static String savedToken() {
        // Gives null when no token is saved; the tests expect null after every failed start or
        // logout.
        return SharedPrefUtils.getString("auth_token", null);
    }

    /** The saved token with its expiry at now + seconds. */
    private static String tokenExpiringIn(int seconds) {
        // Formats the expiry in local time as yyyy-MM-dd HH:mm:ss. The result keeps the saved
        // token string but replaces expires_at, so tokenExpiringIn(50) yields a token that lapses
        // 50 s from now.
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + seconds * 1000L));
        return "{\"token\":\"" + new Gson().fromJson(savedToken(), AuthToken.class).getToken() + "\",\"expires_at\":\"" + at + "\"}";
    }

    private static String field(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /** ...and prints no session token: the logged calls show masked queries and no bodies. */
    @Test
    public void loginFromStartOpensHomeWithTheAccountsVehicles() {
        // Captures everything printed during login. System.out is restored in the finally block,
        // so a failing assertion still leaves output as it was.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(DEMO_VTS, markerSnippets(loginAsDemo(), 3));
        } finally {
            System.setOut(out);
        }
        // The logged login call shows the password masked as ***.
        assertTrue(printed.toString().contains("/api/mobile/login?username=demo&password=***"));
        assertFalse(printed.toString().contains(new Gson().fromJson(savedToken(), AuthToken.class).getToken()));
    }

    @Test
    public void restartWithSavedTokenGoesHomeWithTheConfirmedVehicles() throws Exception {
        loginAsDemo();
        // Renames vehicle 1 on the server after login, so the restart must show the server's
        // current list rather than the one seen earlier.
        editData(d -> vehicleData(d, 1).getAsJsonObject("vehicle").addProperty("registration_number", "DHAKA METRO-GA-99-0001"));
        startApp();
        assertEquals(Arrays.asList("DHAKA METRO-BA-15-4567", "DHAKA METRO-GA-99-0001", "DHAKA METRO-THA-13-7890"),
                markerSnippets(waitForNext(HomeActivity.class), 3));
    }

    @Test
    public void tokenCountsAsExpiredOneMinuteEarly() {
        loginAsDemo();
        // Null arguments are enough here because isTokenValid is called on its own.
        SplashPresenter presenter = new SplashPresenter(null, null);
        // With 50 s left the token already counts as expired, while 70 s is still valid: the
        // one-minute margin lies between them.
        assertFalse(presenter.isTokenValid(new Gson().fromJson(tokenExpiringIn(50), AuthToken.class)));
        assertTrue(presenter.isTokenValid(new Gson().fromJson(tokenExpiringIn(70), AuthToken.class)));
        SharedPrefUtils.putString("auth_token", tokenExpiringIn(50));
        // A restart with the nearly expired token goes to login and removes the saved token.
        startApp();
        waitForNext(LoginActivity.class);
        assertNull(savedToken());
    }

    @Test
    public void errorReplyOrNoReplyAtStartGoesToLoginWithoutSession() throws Exception {
        loginAsDemo();
        String token = savedToken();
        // The new server rejects the old token, so the start clears the session.
        startApi(); // a new server: it does not know the token
        startApp();
        waitForNext(LoginActivity.class);
        assertNull(savedToken());

        SharedPrefUtils.putString("auth_token", token);
        // With no server at all, the failed call likewise ends at login with no token.
        stopApi();
        startApp();
        waitForNext(LoginActivity.class);
        assertNull(savedToken());
    }

    @Test
    public void loginErrorsAlertAndKeepTheFormUsable() {
        startApp();
        LoginActivity login = waitForNext(LoginActivity.class);
        // Empty id, empty password and a wrong password each raise their own alert. The form stays
        // usable after each one once the alert is dismissed.
        enter(login, "", "demo123");
        waitForAlert(login.getString(R.string.customer_id_cannot_be_empty));
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        enter(login, "demo", "");
        waitForAlert(login.getString(R.string.enter_password));
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        enter(login, "demo", "wrong");
        waitForAlert("Customer id or password is wrong.");
        assertFalse(progressShowing());
        clickAlert(DialogInterface.BUTTON_POSITIVE);

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, login stops at an alert before any token is saved.
        shadowOf(cm).setActiveNetworkInfo(null);
        enter(login, "demo", "demo123");
        waitForAlert("Please enable internet.");
        assertFalse(progressShowing());
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        assertNull(savedToken());

        // Restoring the network info lets the same credentials reach home.
        shadowOf(cm).setActiveNetworkInfo(network);
        enter(login, "demo", "demo123");
        waitForNext(HomeActivity.class);
    }

    @Test
    public void rememberMeKeepsOrDropsTheCredentials() {
        loginAsDemo();
        // A fresh login screen after a remembered login fills in the customer id but leaves the
        // password empty.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("demo/", field(login, R.id.customeridEdtxt) + "/" + field(login, R.id.passwordEdtxt));
        assertNull(SharedPrefUtils.getString("password", null)); // the password is never kept
        CheckBox remember = login.findViewById(R.id.rememberMeCb);
        assertTrue(remember.isChecked());
        // Unchecking remember-me before logging in clears the stored id for the next login screen.
        remember.setChecked(false);
        enter(login, "demo", "demo123");
        waitForNext(HomeActivity.class);

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("/", field(login, R.id.customeridEdtxt) + "/" + field(login, R.id.passwordEdtxt));
        assertFalse(((CheckBox) login.findViewById(R.id.rememberMeCb)).isChecked());
    }

    @Test
    public void logoutAsksThenReturnsToLogin() {
        HomeActivity home = loginAsDemo();
        String token = savedToken();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navView)).getMenu();
        drawer.performIdentifierAction(R.id.nav_logout, 0);
        waitForAlert("Are you sure to log out?");
        // Declining the confirmation keeps the token, leaves home open and starts no activity.
        clickAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(token, savedToken());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        drawer.performIdentifierAction(R.id.nav_logout, 0);
        waitForAlert("Are you sure to log out?");
        // Confirming opens LoginActivity, clears the token and finishes home.
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        next(LoginActivity.class);
        assertNull(savedToken());
        assertTrue(home.isFinishing());
    }
}
