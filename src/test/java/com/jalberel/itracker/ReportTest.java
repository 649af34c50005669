/*
 * Robolectric tests that drive the logged-in demo app through the report selection dialog opened
 * from the map's report button, then read what ReportActivity shows. Server data is set up with
 * HistoryTest.crumbs and AppDriver.editData using "day-N" times, which line up with the dates
 * day(N) formats for the assertions. The dialog(), report() and dates() helpers must run in that
 * order within a test: open the dialog and set its choices, pick the dates, then confirm. rows()
 * and text() read the report screen only after report() has waited for it to open.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.HistoryTest.click;
import static com.jalberel.itracker.HistoryTest.crumbs;
import static com.jalberel.itracker.HistoryTest.pickDate;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.activities.ReportActivity;
import com.jalberel.itracker.adapters.HaltReportViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/** Distance and halt reports of a vehicle for a period, shown in ReportActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppDriver.WithApi {

    @Test
    public void distanceReportFromStartShowsKmPerDayOfTheLastSevenDays() throws Exception {
        // The first crumb lies one second before day 7 begins, so it falls outside the
        // last-seven-days window; the report starts at day 7 and lists days oldest first.
        crumbs(1, "day-8 23:59:59", 2, "day-7 00:00:00", 4, "day-7 00:30:00", 5, "day-1 10:00:00", 6, "day-1 11:00:00");
        ReportActivity report = report(AppDriver.loginAsDemo(), d -> click(d, R.id.lastSevenDaysBtn));
        // rows() joins each row's date and distance with a space, giving strings such as day(7) +
        // " 2.22 km".
        assertEquals(asList(day(7) + " 2.22 km", day(1) + " 1.11 km"), rows(report, R.id.dateTv, R.id.travelledDistanceTv));
        assertEquals(HistoryTest.CAR, text(report, R.id.reportRegistrationTv));
        // The period runs from seven days ago up to today, which is day(0).
        assertEquals("Period: " + day(7) + " - " + day(0), text(report, R.id.reportPeriodTv));
    }

    @Test
    public void haltReportShowsHaltsOfPickedDatesEmptyOnesAlertReversedOnesToast() throws Exception {
        crumbs(1, "day-9 12:00:00");
        // Of these sessions, only id 2 is an engine_status 0 session inside the picked range of
        // day 4 to day 3. Id 1 ends on day 5, id 4 is on day 2, and id 3 has status 1, so the
        // report has one row.
        AppDriver.editData(data -> AppDriver.vehicleData(data, 1).add("engine_sessions", JsonParser.parseString("["
                + "{id:1,engine_status:0,created_at:'day-5 22:00:00',updated_at:'day-5 23:59:59'},"
                + "{id:2,engine_status:0,created_at:'day-4 10:00:00',updated_at:'day-4 12:00:00'},"
                + "{id:3,engine_status:1,created_at:'day-4 12:00:00',updated_at:'day-4 13:00:00'},"
                + "{id:4,engine_status:0,created_at:'day-2 00:00:00',updated_at:'day-2 01:00:00'}]")));
        HomeActivity home = AppDriver.loginAsDemo();
        ReportActivity report = report(home, d -> {
            ((Spinner) d.getDialog().findViewById(R.id.selectedReportSpinner)).setSelection(1); // halt report
            // Start is 4 days ago and end is 3 days ago, in that order.
            dates(d, 4, 3);
        });
        // The single halt runs 10:00 to 12:00 on day 4, which is worded as "2 hours".
        assertEquals(asList(day(4) + ", 10:00:00 AM " + day(4) + ", 12:00:00 PM 2 hours"),
                rows(report, R.id.startDateTimeTv, R.id.endDateTimeTv, R.id.durationTv));

        // A range 20 days back has no crumbs or sessions, so an alert appears instead of a report
        // screen.
        HistoryTest.confirm(dialog(home, d -> dates(d, 20, 20)));
        AppDriver.waitForAlert("No report is available to show.");
        AppDriver.clickAlert(DialogInterface.BUTTON_POSITIVE);
        // A start later than the end is rejected with a toast and opens no report.
        HistoryTest.confirm(dialog(home, d -> dates(d, 3, 4)));
        assertEquals("Select a valid date range", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void haltDurationIsWordedInItsLargestWholeUnit() {
        HaltReportViewHolder row = new HaltReportViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.listitem_halt_report, null));
        List<String> words = new ArrayList<>();
        // Each value sits at or just below a unit boundary, checking both the unit and the
        // whole-number rounding.
        for (int seconds : new int[]{59, 60, 3599, 3600, 86399, 86400, 172800}) {
            // Only the seconds argument changes between calls, so the duration text depends on it
            // alone.
            row.bind("2026-12-01 10:00:00", "2026-12-01 10:00:00", seconds, "");
            words.add(((TextView) row.itemView.findViewById(R.id.durationTv)).getText().toString());
        }
        // The wording rounds down to the largest whole unit, for example 3599 s gives "59 minutes"
        // and 86399 s gives "23 hours". Exactly one unit is worded with an article: 60 s gives "a
        // minute".
        assertEquals(asList("59 seconds", "a minute", "59 minutes", "an hour", "23 hours", "a day", "2 days"), words);
    }

    static String day(int daysAgo) {
        // Uses a two-digit day, an English three-letter month and a four-digit year, matching the
        // dates the report screen shows.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
    }

    static DialogFragment dialog(HomeActivity home, Consumer<DialogFragment> setUp) {
        // Opens the dialog through the map's report button and finds it by its fragment tag.
        DialogFragment dialog = HistoryTest.openDialog(home, R.id.reportFabBtn, "ReportSelectionDialogFragment");
        setUp.accept(dialog);
        return dialog;
    }

    static ReportActivity report(HomeActivity home, Consumer<DialogFragment> setUp) {
        // Confirms the dialog, then waits for the ReportActivity that the app starts.
        HistoryTest.confirm(dialog(home, setUp));
        return AppDriver.waitForNext(ReportActivity.class);
    }

    static void dates(DialogFragment dialog, int startDaysAgo, int endDaysAgo) {
        // Clicking selectDateBtn first is what brings up the start and end date pickers.
        click(dialog, R.id.selectDateBtn);
        pickDate(dialog, R.id.startDateImg, startDaysAgo);
        pickDate(dialog, R.id.endDateImg, endDaysAgo);
    }

    /** Per row of the report: the texts of the views, joined by spaces. */
    static List<String> rows(ReportActivity report, int... ids) {
        RecyclerView list = report.findViewById(R.id.reportRecyclerView);
        List<String> rows = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, which is enough for these
        // short reports.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids)
                texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    static String text(ReportActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }
}
