package com.jalberel.itracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.activities.LoginActivity;
import com.jalberel.itracker.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Test and start helper: runs the API stand-in (stubs/api) on the port itracker_api_base_url names,
 * with a fresh copy of its demo data, and drives the app as a user would.
 */
public final class AppDriver {
    private static Process server;
    private static File dataFile;

    private AppDriver() {
    }

    /** Base of the tests that run the app against a fresh API stand-in for each test. */
    public abstract static class WithApi {
        @Before
        public void startApiStandIn() throws Exception {
            startApi();
        }

        @After
        public void stopApiStandIn() throws Exception {
            stopApi();
        }
    }

    /** Starts a fresh stand-in (new data copy, no tokens) for each test. */
    public static synchronized void startApi() throws Exception {
        stopApi();
        dataFile = File.createTempFile("itracker-data", ".json");
        dataFile.deleteOnExit();
        Files.copy(new File("stubs/api/data.json").toPath(), dataFile.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        String port = RuntimeEnvironment.getApplication().getString(R.string.itracker_api_base_url)
                .replaceAll(".*:(\\d+)/?$", "$1");
        server = new ProcessBuilder("python3", "stubs/api/itracker_api.py", "--port", port,
                "--data", dataFile.getPath()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String ready = out.readLine();
        if (ready == null || !ready.contains("stand-in"))
            throw new IllegalStateException("API stand-in did not start (port " + port + " taken?): " + ready);
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) ;
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    public static synchronized void stopApi() throws InterruptedException {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** Edits the stand-in's data file; it serves the change at the next call. */
    public static void editData(java.util.function.Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        dataFile.setLastModified(System.currentTimeMillis() + 2000);
    }

    public static JsonObject vehicleData(JsonObject data, int id) {
        JsonArray vts = data.getAsJsonArray("vts");
        for (int i = 0; i < vts.size(); i++)
            if (vts.get(i).getAsJsonObject().get("id").getAsInt() == id)
                return vts.get(i).getAsJsonObject();
        throw new AssertionError("no vehicle " + id);
    }

    /** Runs the main looper until the condition holds: replies come from OkHttp's thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the activity the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the app starts an activity, then opens it. */
    public static <T extends Activity> T waitForNext(Class<T> expected) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(expected);
    }

    public static SplashActivity startApp() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    public static LoginActivity enter(LoginActivity login, String customerId, String password) {
        ((TextView) login.findViewById(R.id.customeridEdtxt)).setText(customerId);
        ((TextView) login.findViewById(R.id.passwordEdtxt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** From the app's start (first start: login screen) to the home screen of the demo account. */
    public static HomeActivity loginAsDemo() {
        startApp();
        LoginActivity login = waitForNext(LoginActivity.class);
        enter(login, "demo", "demo123");
        return waitForNext(HomeActivity.class);
    }

    /** The message of the alert showing now, or null. */
    public static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing())
            return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void waitForAlert(String text) {
        waitFor(() -> text.equals(alertText()));
    }

    // ---- helpers of StartLoginTest and NotificationsTest ----

    /** Registration numbers (marker snippets) the home screen's map shows, sorted, once it shows n markers. */
    public static java.util.List<String> markerSnippets(HomeActivity home, int n) {
        com.google.android.gms.maps.GoogleMap map = googleMap(home);
        waitFor(() -> map.getMarkers().size() >= n);
        java.util.List<String> snippets = new java.util.ArrayList<>();
        for (com.google.android.gms.maps.model.Marker marker : map.getMarkers())
            snippets.add(marker.getSnippet());
        java.util.Collections.sort(snippets);
        return snippets;
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the alert showing now. */
    public static void clickAlert(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a progress dialog still covers the screen. */
    public static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing())
                return true;
        return false;
    }

    // ---- Home screen helpers (drawer, pages, map) ----

    /** Opens the drawer from the toolbar's icon, as a user would. */
    public static void openDrawer(HomeActivity home) {
        waitFor(() -> navigationButton(home) != null);
        navigationButton(home).performClick();
        showFrames(home, 800);
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        if (!drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
            throw new AssertionError("the drawer did not open");
    }

    /** Opens the drawer and picks the item. */
    public static void drawerItem(HomeActivity home, int itemId) {
        openDrawer(home);
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.navView))
                .getMenu().performIdentifierAction(itemId, 0);
        showFrames(home, 800);
    }

    /**
     * Draws the screen frame by frame for the given time, as the display would: view animations
     * such as the drawer's slide only advance when the view tree is drawn.
     */
    public static void showFrames(Activity activity, long millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    private static android.view.View navigationButton(HomeActivity home) {
        android.view.ViewGroup toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton)
                return toolbar.getChildAt(i);
        return null;
    }

    /** The fragment shown in the home screen's main container. */
    public static androidx.fragment.app.Fragment page(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** The map of the home screen's live tracking page, once it is ready. */
    public static com.google.android.gms.maps.GoogleMap googleMap(HomeActivity home) {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        waitFor(() -> page(home) instanceof com.jalberel.itracker.fragments.MapFragment && page(home).isResumed());
        ((com.google.android.gms.maps.SupportMapFragment) page(home).getChildFragmentManager()
                .findFragmentById(R.id.map)).getMapAsync(g -> map[0] = g);
        waitFor(() -> map[0] != null);
        return map[0];
    }
}
