package com.jalberel.itracker;

import static com.jalberel.itracker.AppDriver.drawerItem;
import static com.jalberel.itracker.AppDriver.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.maps.GoogleMap;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: the saved defaults, and the history and report dialogs opening with them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppDriver.WithApi {

    private static final int[] HISTORY_BUTTONS = {R.id.todayBtn, R.id.yesterdayBtn, R.id.lastHourBtn, R.id.selectDateBtn};
    private static final int[] REPORT_BUTTONS = {R.id.thisWeekBtn, R.id.thisMonthBtn, R.id.lastSevenDaysBtn, R.id.selectDateBtn};

    /** From the app's start: settings shows the saved values; what is changed there is what the dialogs open with. */
    @Test
    public void changedDefaultsAreWhatTheDialogsOpenWith() {
        HomeActivity home = AppDriver.loginAsDemo();
        SettingsFragment settings = openSettings(home);
        SwitchPreferenceCompat animation = settings.findPreference(home.getString(R.string.key_history_animation));
        assertEquals("Today", pick(settings, R.string.key_history_defualt_period, null));
        assertEquals("This week", pick(settings, R.string.key_report_defualt_period, null));
        assertFalse(animation.isChecked());
        assertEquals("Version 1.0 (1)", settings.findPreference(home.getString(R.string.key_app_version)).getSummary());

        assertEquals("Yesterday", pick(settings, R.string.key_history_defualt_period, "Yesterday"));
        pick(settings, R.string.key_report_defualt_period, "This month");
        animation.performClick();

        drawerItem(home, R.id.nav_live_tracking);
        Dialog dialog = openDialog(home, R.id.historyFabBtn, "HistorySelectionDialogFragment");
        assertSelected(dialog, HISTORY_BUTTONS, 1);
        assertTrue(((SwitchCompat) dialog.findViewById(R.id.animationToggleBtn)).isChecked());
        dialog.dismiss();
        assertSelected(openDialog(home, R.id.reportFabBtn, "ReportSelectionDialogFragment"), REPORT_BUTTONS, 1);
    }

    /** A saved "last hour" opens the history dialog with its hours, "select date" the report dialog with the dates, no toast yet. */
    @Test
    public void savedPeriodsWithExtraChoices() {
        HomeActivity home = AppDriver.loginAsDemo();
        SettingsFragment settings = openSettings(home);
        pick(settings, R.string.key_history_defualt_period, "Last hour");
        pick(settings, R.string.key_report_defualt_period, "Select date");
        drawerItem(home, R.id.nav_live_tracking);
        Dialog dialog = openDialog(home, R.id.historyFabBtn, "HistorySelectionDialogFragment");
        assertSelected(dialog, HISTORY_BUTTONS, 2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.selectHourSpinner).getVisibility());
        dialog.dismiss();
        dialog = openDialog(home, R.id.reportFabBtn, "ReportSelectionDialogFragment");
        assertSelected(dialog, REPORT_BUTTONS, 3);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.selectDateContainer).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static SettingsFragment openSettings(HomeActivity home) {
        drawerItem(home, R.id.nav_settings);
        return (SettingsFragment) page(home);
    }

    /** Picks the value (if any) in the list preference's dialog, as the dialog does; returns the summary shown. */
    private static CharSequence pick(SettingsFragment settings, int key, String value) {
        ListPreference preference = settings.findPreference(settings.getString(key));
        if (value != null && preference.callChangeListener(value))
            preference.setValue(value);
        return preference.getSummary();
    }

    /** Taps the topmost vehicle marker so the buttons show, then opens a dialog with the button. */
    private static Dialog openDialog(HomeActivity home, int button, String tag) {
        GoogleMap map = AppDriver.googleMap(home);
        AppDriver.waitFor(() -> map.getMarkers().size() == 3);
        assertTrue(map.performTap(map.getMarkers().get(2)));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Exactly the button at the index shows as selected (white text on the active background). */
    private static void assertSelected(Dialog dialog, int[] buttons, int index) {
        for (int i = 0; i < buttons.length; i++)
            assertEquals("button " + i, i == index ? Color.WHITE : Color.BLACK,
                    ((TextView) dialog.findViewById(buttons[i])).getCurrentTextColor());
    }
}
