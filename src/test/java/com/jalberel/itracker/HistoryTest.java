/*
 * Drives the history dialog from login to map: each test replaces vehicle 1's crumbs, taps its
 * marker, opens the dialog from the history FAB, sets a period and confirms. It then reads the red
 * polyline segments back as crumb ids, because each crumb's id is encoded in its latitude (23.75 +
 * id/100) and id() inverts that. Between two successful shows, stopHistoryView must run: it
 * requires the stop menu item and waits for the three fleet markers to return. Rejected ranges are
 * checked through assertNothingLoaded instead.
 */
package com.jalberel.itracker;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonParser;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.utils.DateTimeConstants;
import com.jalberel.itracker.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/** A vehicle's history for a period, drawn as a path or played back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppDriver.WithApi {
    /**
     * CAR is the snippet on vehicle 1's marker; NO_HISTORY is the alert text that show() also
     * accepts as an outcome.
     */
    static final String CAR = "DHAKA METRO-GA-11-1234", NO_HISTORY = "No history data found to show";

    @Test
    public void yesterdayFromStartIsDrawnAsPathAndStopBringsTheFleetBack() throws Exception {
        // Crumbs 1 and 5 sit one second outside yesterday on either side and must be left out.
        // Crumbs 2 and 4 sit on yesterday's first and last second and must be kept.
        crumbs(1, "day-2 23:59:59", 2, "day-1 00:00:00", 3, "day-1 12:00:00", 4, "day-1 23:59:59", 5, "day-0 00:00:00");
        HomeActivity home = AppDriver.loginAsDemo();
        assertEquals(asList(2L, 3L, 4L), show(home, d -> click(d, R.id.yesterdayBtn)));
        GoogleMap map = AppDriver.googleMap(home);
        // With the fleet markers gone, the map holds only two direction arrows, as many as the
        // segments of this three-crumb path.
        assertEquals(2, map.getMarkers().size());
        for (Marker arrow : map.getMarkers())
            assertEquals(R.mipmap.path_direction, arrow.getIcon().getResourceId());

        stopHistoryView(home);
        assertTrue(map.getPolylines().isEmpty());
        // After the stop, vehicle 1's marker is back as the first marker on the map.
        assertEquals(CAR, map.getMarkers().get(0).getSnippet());
    }

    @Test
    public void periodsIncludingTheSavedDefaultDrawOnlyTheirCrumbsEmptyOnesAlertReversedHoursToast() throws Exception {
        crumbs(1, "day-9 12:00:00");
        HomeActivity home = AppDriver.loginAsDemo();
        // The default period is saved after login, so the dialog opens with it already set; the
        // spinner is then moved to a different period.
        SharedPrefUtils.putString(home.getString(R.string.key_history_defualt_period), "Last hour"); // as Settings saves it
        // Against a 180-minute window, crumb 1 at 190 minutes ago falls outside, while crumbs 2
        // and 3 at 170 and 10 minutes ago fall inside.
        crumbs(1, ago(190), 2, ago(170), 3, ago(10));
        assertEquals(asList(2L, 3L), show(home, d ->
                ((Spinner) d.getDialog().findViewById(R.id.selectHourSpinner)).setSelection(2))); // "3 Hours"
        stopHistoryView(home);
        // One whole day three days back: its first and last seconds count, and the seconds just
        // outside it do not.
        crumbs(1, "day-4 23:59:59", 2, "day-3 00:00:00", 3, "day-3 23:59:59", 4, "day-2 00:00:00");
        assertEquals(asList(2L, 3L), show(home, d -> pickDay(d, 3)));
        stopHistoryView(home);
        // The hour range includes both 10:00:00 and 13:00:00 and excludes the second before the
        // start and the second after the end.
        crumbs(1, "day-3 09:59:59", 2, "day-3 10:00:00", 3, "day-3 13:00:00", 4, "day-3 13:00:01");
        assertEquals(asList(2L, 3L), show(home, d -> hours(d, "10:00 AM", "01:00 PM")));
        stopHistoryView(home);

        // crumbs() replaces vehicle 1's crumbs member, so four days back now holds none and the
        // dialog answers with the no-history alert.
        show(home, d -> pickDay(d, 4));
        AppDriver.waitForAlert(NO_HISTORY);
        AppDriver.clickAlert(DialogInterface.BUTTON_POSITIVE);
        // A start hour later than the end hour is refused with a toast, without loading anything.
        show(home, d -> hours(d, "05:00 PM", "09:00 AM"));
        assertEquals("Select a valid date range", ShadowToast.getTextOfLatestToast());
        assertNothingLoaded(home);
        // indexOf gives -1 for this label, so the end spinner is set to position 0, the entry
        // before the hours, and both times are then asked for.
        show(home, d -> hours(d, "05:00 PM", "Select End Time"));
        assertEquals("Select both start time and end time", ShadowToast.getTextOfLatestToast());
        assertNothingLoaded(home);
    }

    /** A rejected range asks for no history: no path, no "no history" alert, no "Stop history view". */
    static void assertNothingLoaded(HomeActivity home) throws InterruptedException {
        // Lets a reply that would come back on another thread arrive before the looper is drained,
        // so a request that did go out would show up in the checks below.
        Thread.sleep(500); // time for a reply, had a request gone out
        shadowOf(getMainLooper()).idle();
        assertTrue(AppDriver.googleMap(home).getPolylines().isEmpty());
        assertEquals(null, AppDriver.alertText());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.stopHistoryViewMenuItem).isVisible());
    }

    @Test
    public void animationPlaysTheCarThroughEveryCrumb() throws Exception {
        // Four crumbs five minutes apart give a three-segment path for the animation to play
        // through.
        crumbs(1, "day-1 10:00:00", 2, "day-1 10:05:00", 3, "day-1 10:10:00", 4, "day-1 10:15:00");
        HomeActivity home = AppDriver.loginAsDemo();
        show(home, d -> {
            click(d, R.id.yesterdayBtn);
            click(d, R.id.animationToggleBtn);
        });
        GoogleMap map = AppDriver.googleMap(home);
        Marker car = map.getMarkers().get(0);
        // Polls for at most ten seconds of wall time, advancing the paused main looper 100 ms per
        // step. It stops once three segments exist and the car sits on crumb 4; the asserts that
        // follow report whichever condition was not met.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (map.getPolylines().size() < 3 || id(car.getPosition()) != 4)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // lets MarkerAnimation run
            Thread.sleep(20);
        }
        assertEquals(asList(1L, 2L, 3L, 4L), path(map));
        assertEquals(4, id(car.getPosition()));
    }

    /** Gives vehicle 1 the crumbs (id, time)...; crumb n lies at latitude 23.75 + n/100, away from the fleet. */
    static void crumbs(Object... idAndTime) throws Exception {
        // Builds lenient JSON with unquoted keys and single quotes, which JsonParser.parseString
        // accepts. For example, crumbs(2, "day-1 00:00:00") yields
        // {id:2,location:'23.77,91.2',created_at:'day-1 00:00:00'}; Locale.ENGLISH keeps the
        // decimal point a dot.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < idAndTime.length; i += 2)
            json.append(String.format(Locale.ENGLISH, "%s{id:%d,location:'%.2f,91.2',created_at:'%s'}",
                    i > 0 ? "," : "", idAndTime[i], 23.75 + (Integer) idAndTime[i] / 100.0, idAndTime[i + 1]));
        AppDriver.editData(data -> AppDriver.vehicleData(data, 1).add("crumbs", JsonParser.parseString(json + "]")));
    }

    static String ago(int minutes) {
        // %tF %<tT prints the timestamp as yyyy-MM-dd HH:mm:ss in the default time zone, reusing
        // the one argument; the 60000L keeps the multiplication in long.
        return String.format(Locale.ENGLISH, "%tF %<tT", System.currentTimeMillis() - minutes * 60000L);
    }

    static long id(LatLng point) {
        // Inverts the latitude encoding used by crumbs(): 23.77 gives 0.02 × 100, and rounding
        // absorbs the floating-point error, so the result is 2.
        return Math.round((point.latitude - 23.75) * 100);
    }

    /** Taps vehicle 1's marker, presses a FAB and returns the dialog it opens. */
    static DialogFragment openDialog(HomeActivity home, int fab, String tag) {
        GoogleMap map = AppDriver.googleMap(home);
        // Vehicle 1's marker must be on the map before it can be tapped; the tap selects it, which
        // the history FAB then acts on.
        AppDriver.waitFor(() -> map.getMarkers().stream().anyMatch(m -> CAR.equals(m.getSnippet())));
        assertTrue(map.performTap(map.getMarkers().stream().filter(m -> CAR.equals(m.getSnippet())).findFirst().get()));
        shadowOf(getMainLooper()).idle();
        home.findViewById(fab).performClick();
        shadowOf(getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void confirm(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the history dialog, sets it up, presses "Show History": the red path drawn, as crumb ids. */
    static List<Long> show(HomeActivity home, Consumer<DialogFragment> setUp) {
        DialogFragment dialog = openDialog(home, R.id.historyFabBtn, "HistorySelectionDialogFragment");
        setUp.accept(dialog);
        confirm(dialog);
        GoogleMap map = AppDriver.googleMap(home);
        // Returns on whichever outcome comes first: a drawn path, the no-history alert or a toast
        // from a rejected range.
        AppDriver.waitFor(() -> !map.getPolylines().isEmpty() || NO_HISTORY.equals(AppDriver.alertText())
                || ShadowToast.getLatestToast() != null);
        return path(map);
    }

    static List<Long> path(GoogleMap map) {
        List<Long> ids = new ArrayList<>();
        // Each polyline is one two-point segment. The first segment adds both its ends and each
        // later one only its end, so segments 2-3 and 3-4 read as [2, 3, 4].
        for (PolylineOptions line : map.getPolylines()) {
            assertEquals(Color.RED, line.getColor());
            if (ids.isEmpty())
                ids.add(id(line.getPoints().get(0)));
            ids.add(id(line.getPoints().get(1)));
        }
        return ids;
    }

    static void stopHistoryView(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // A history view must be showing, otherwise this assertion fails before the stop action is
        // invoked.
        assertTrue(toolbar.getMenu().findItem(R.id.stopHistoryViewMenuItem).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.stopHistoryViewMenuItem, 0);
        GoogleMap map = AppDriver.googleMap(home);
        AppDriver.waitFor(() -> map.getMarkers().size() == 3);
        // The notification bell returns once the history view is stopped.
        assertTrue(toolbar.getMenu().findItem(R.id.notificationBtn).isVisible());
    }

    static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
    }

    static void pickDay(DialogFragment dialog, int daysAgo) {
        click(dialog, R.id.selectDateBtn);
        pickDate(dialog, R.id.pickDateBtn, daysAgo);
    }

    /** Hours start..end of 3 days ago. */
    static void hours(DialogFragment dialog, String start, String end) {
        pickDay(dialog, 3);
        click(dialog, R.id.selectRangeRb);
        ((Spinner) dialog.getDialog().findViewById(R.id.startSpinner)).setSelection(1 + DateTimeConstants.hours.indexOf(start));
        ((Spinner) dialog.getDialog().findViewById(R.id.endSpinner)).setSelection(1 + DateTimeConstants.hours.indexOf(end));
    }

    /** Picks a date as the user would: the field's date picker, then OK. */
    static void pickDate(DialogFragment dialog, int field, int daysAgo) {
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        click(dialog, field);
        shadowOf(getMainLooper()).idle();
        // The date picker is a child fragment of the history dialog, found by its tag.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) dialog.getChildFragmentManager()
                .findFragmentByTag("IFADDatePicker")).getDialog();
        // DatePicker months are zero-based, so March must be passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
