/*
 * Tests the fleet map, the marker info window and live tracking from a demo login, using seed data
 * that setUp edits so each vehicle has a last crumb five minutes old. crumb() writes each crumb
 * with an engine session of its own, which carries the engine status. The tests compare marker
 * position, icon and rotation and the info window's texts. The activity is kept in a field so
 * tearDown can stop the map fragment's work. The live-tracking test edits the data while tracking
 * runs so that the next poll picks up a move.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.fragments.MapFragment;
import com.jalberel.itracker.stubs.ShadowPlayServicesPresent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Fleet map, vehicle info window, live tracking, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends AppDriver.WithApi {
    private static final String REG1 = "DHAKA METRO-GA-11-1234", REG2 = "DHAKA METRO-BA-15-4567", REG3 = "DHAKA METRO-THA-13-7890";
    /**
     * Fixed when the test instance is created, so the info window's last-updated text can be
     * compared exactly with a format of the same Date.
     */
    private final Date base = new Date(System.currentTimeMillis() - 5 * 60000);
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Fresh last crumbs five minutes ago (the map does not depend on the time of day), in three
        // cities so that their markers do not overlap at the map's first zoom.
        AppDriver.editData(d -> {
            // Arguments are vehicle, crumb and session id, engine status (1 on, 0 off), location,
            // speed, course and time.
            crumb(d, 1, 901, 1, "23.7780,90.4060", 35, 90, base);
            crumb(d, 2, 902, 1, "22.3569,91.7832", 81, 180, base);
            crumb(d, 3, 903, 0, "24.8949,91.8687", 50, 270, base);
            // A named place right next to vehicle 3's crumb, which its info window later shows as
            // the location.
            d.getAsJsonArray("places").add(JsonParser.parseString("{\"name\":\"Zindabazar, Sylhet\",\"location\":\"24.8960,91.8680\"}"));
        });
    }

    @After
    public void tearDown() throws Exception {
        // map() is null when no map fragment was added, as when Play services are missing.
        if (home != null && map() != null)
            map().stopAll(); // what the activity's onStop does: no live-tracking Timer outlives the test
    }

    @Test
    public void fleetMapShowsEachVehicleAtItsLastCrumbByStatusSpeedAndCourse() {
        home = AppDriver.loginAsDemo();
        GoogleMap g = googleMap();
        waitFor(() -> g.getMarkers().size() == 3);
        // Icons follow speed while the engine is on (35 gives car_on_21_40, 81 gives car_on_81)
        // and show car_off when it is off, whatever the speed; rotation equals the course.
        assertMarker(marker(g, REG1), 23.7780, 90.4060, R.mipmap.car_on_21_40, 90);
        assertMarker(marker(g, REG2), 22.3569, 91.7832, R.mipmap.car_on_81, 180);
        assertMarker(marker(g, REG3), 24.8949, 91.8687, R.mipmap.car_off, 270);
    }

    @Test
    public void withoutPlayServicesTheInstallAlertShowsAndNoMapLoads() {
        // The status is static and read through the shadow, so it is reset in finally to keep
        // later tests seeing Play services present.
        ShadowPlayServicesPresent.status = ConnectionResult.SERVICE_MISSING;
        try {
            home = AppDriver.loginAsDemo();
            AppDriver.waitForAlert("Google play service is needed to show map. Please install it first.");
            assertTrue(googleMap().getMarkers().isEmpty());
            AppDriver.clickAlert(AlertDialog.BUTTON_POSITIVE);
            Intent store = shadowOf(home).getNextStartedActivity();
            // The alert's positive button opens the store page for the Play services package.
            assertEquals("market://details?id=com.google.android.gms", store.getDataString());
        } finally {
            ShadowPlayServicesPresent.status = ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void tappingAMarkerOpensItsInfoWindowAndCloseRemovesIt() {
        home = AppDriver.loginAsDemo();
        GoogleMap g = googleMap();
        waitFor(() -> g.getMarkers().size() == 3);
        assertTrue(g.performTap(marker(g, REG1)));
        waitFor(() -> "Mohakhali, Dhaka".equals(text(R.id.locationNameTv)));
        assertEquals(REG1, text(R.id.registerNumberTv));
        // Last update is shown as 12-hour time with seconds, then day, month name and year.
        assertEquals(new SimpleDateFormat("hh:mm:ss a, dd MMM, yyyy", Locale.ENGLISH).format(base), text(R.id.lastUpdatedDateTimeTv));
        // Speed is shown with one decimal and a Km/h suffix.
        assertEquals("35.0 Km/h", text(R.id.speedValueTv));
        assertEquals("On", text(R.id.engineStatusTv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.trackLiveBtn).getVisibility());
        // The FAB container shows while a vehicle is selected; closing the window hides it again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fabBtnContainer).getVisibility());

        home.findViewById(R.id.closeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null because the info window's views are removed, not merely hidden.
        assertNull(home.findViewById(R.id.registerNumberTv));
        assertEquals(View.GONE, home.findViewById(R.id.fabBtnContainer).getVisibility());
    }

    @Test
    public void engineOffVehicleShowsOffAndATapOnTheEmptyMapClosesTheInfoWindow() {
        home = AppDriver.loginAsDemo();
        GoogleMap g = googleMap();
        waitFor(() -> g.getMarkers().size() == 3);
        assertTrue(g.performTap(marker(g, REG3)));
        waitFor(() -> "Zindabazar, Sylhet".equals(text(R.id.locationNameTv)));
        assertEquals("Off", text(R.id.engineStatusTv));

        View mapView = map().getChildFragmentManager().findFragmentById(R.id.map).getView();
        long t = SystemClock.uptimeMillis();
        // A tap at pixel (2, 2) of the map view, as a down and an up 50 ms apart, landing away
        // from all three markers.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.findViewById(R.id.registerNumberTv));
        // Closing the window this way leaves every marker in place.
        assertEquals(3, g.getMarkers().size());
    }

    @Test
    public void liveTrackingFollowsTheChosenVehicleUntilStopped() throws Exception {
        home = AppDriver.loginAsDemo();
        GoogleMap g = googleMap();
        waitFor(() -> g.getMarkers().size() == 3);
        g.performTap(marker(g, REG1));
        waitFor(() -> "Mohakhali, Dhaka".equals(text(R.id.locationNameTv)));
        // It moves before "Track live" (the reload shows it there) and again before the first poll (5 s later).
        AppDriver.editData(d -> crumb(d, 1, 904, 1, "23.7937,90.4066", 58, 15, new Date(System.currentTimeMillis() - 3000)));
        home.findViewById(R.id.trackLiveBtn).performClick();
        // Live tracking removes the other vehicles and keeps only the chosen car.
        waitFor(() -> g.getMarkers().size() == 1);
        Marker car = g.getMarkers().get(0);
        // Speed 58 selects car_on_41_60, and course 15 sets the rotation.
        assertMarker(car, 23.7937, 90.4066, R.mipmap.car_on_41_60, 15);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // While tracking, the drawer is locked closed, the FABs are hidden and the stop item
        // replaces search.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, home.findViewById(R.id.fabBtnContainer).getVisibility());
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.stopLiveTrackBtn).isVisible());
        assertFalse(menu.findItem(R.id.searchBtn).isVisible());

        // Crumb 905 is only picked up by a poll; the second marker that appears is its direction
        // arrow.
        AppDriver.editData(d -> crumb(d, 1, 905, 1, "23.7925,90.4147", 12, 100, new Date(System.currentTimeMillis() - 1000)));
        waitFor(() -> g.getMarkers().size() == 2);
        // The same car marker moves rather than being replaced, and speed 12 now selects
        // car_on_0_20.
        assertEquals(new LatLng(23.7925, 90.4147), car.getPosition());
        assertEquals(R.mipmap.car_on_0_20, car.getIcon().getResourceId());
        // The arrow sits on the new crumb, rotated to its course of 100.
        assertMarker(g.getMarkers().get(1), 23.7925, 90.4147, R.mipmap.path_direction, 100);
        List<PolylineOptions> lines = g.getPolylines();
        assertEquals(1, lines.size());
        assertEquals(Color.RED, lines.get(0).getColor());
        // One red segment runs from the previous position to the new one.
        assertEquals(List.of(new LatLng(23.7937, 90.4066), new LatLng(23.7925, 90.4147)), lines.get(0).getPoints());
        // The info window follows the car, updating place and speed.
        waitFor(() -> "Gulshan 2, Dhaka".equals(text(R.id.locationNameTv)));
        assertEquals("12.0 Km/h", text(R.id.speedValueTv));

        menu.performIdentifierAction(R.id.stopLiveTrackBtn, 0);
        waitFor(() -> g.getMarkers().size() == 3);
        // After stopping, the fleet returns with vehicle 1 at its latest crumb, not at the one
        // from setUp.
        assertMarker(marker(g, REG1), 23.7925, 90.4147, R.mipmap.car_on_0_20, 100);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(menu.findItem(R.id.searchBtn).isVisible());
        assertFalse(menu.findItem(R.id.stopLiveTrackBtn).isVisible());
    }

    /** Gives vehicle vts a crumb at the time given, in an engine session of its own with that status. */
    private static void crumb(JsonObject data, int vts, int id, int status, String location, int speed, int course, Date at) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        JsonObject vt = AppDriver.vehicleData(data, vts);
        // The session's created_at is one minute before the crumb, and the crumb points to it
        // through engine_session_id, both using the same id; speed and course are written as
        // strings.
        vt.getAsJsonArray("engine_sessions").add(JsonParser.parseString(String.format(Locale.ROOT,
                "{\"id\":%d,\"engine_status\":%d,\"created_at\":\"%s\",\"updated_at\":null}",
                id, status, f.format(new Date(at.getTime() - 60000)))));
        vt.getAsJsonArray("crumbs").add(JsonParser.parseString(String.format(Locale.ROOT,
                "{\"id\":%d,\"engine_session_id\":%d,\"location\":\"%s\",\"speed\":\"%d\",\"course\":\"%d\",\"created_at\":\"%s\"}",
                id, id, location, speed, course, f.format(at))));
    }

    private MapFragment map() {
        return (MapFragment) home.getSupportFragmentManager().findFragmentByTag("frag_live_tracking");
    }

    private GoogleMap googleMap() {
        return AppDriver.googleMap(home);
    }

    private static Marker marker(GoogleMap g, String registration) {
        // Fails with the registration in the message rather than returning null.
        return g.getMarkers().stream().filter(m -> registration.equals(m.getSnippet())).findFirst()
                .orElseThrow(() -> new AssertionError("no marker " + registration));
    }

    private static void assertMarker(Marker m, double lat, double lng, int icon, float rotation) {
        assertEquals(lat, m.getPosition().latitude, 1e-9);
        assertEquals(lng, m.getPosition().longitude, 1e-9);
        assertEquals(icon, m.getIcon().getResourceId());
        // Rotation is a float, hence the small tolerance.
        assertEquals(rotation, m.getRotation(), 0.001);
    }

    private String text(int id) {
        TextView v = home.findViewById(id);
        // Returns null while the view is absent, so waitFor can poll before the info window opens
        // or after it closes.
        return v == null ? null : v.getText().toString();
    }
}
