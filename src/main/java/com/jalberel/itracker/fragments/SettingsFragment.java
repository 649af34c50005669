/*
 * Builds the app's settings screen from R.xml.pref and keeps the summaries of two list
 * preferences, the history and report default periods, showing their current values.
 * onCreatePreferences loads the XML, looks up preferences by key, then fills the summaries and the
 * app version before attaching change listeners. The report period key is the one
 * ReportSelectionDialogFragment reads to preselect its period.
 */
package com.jalberel.itracker.fragments;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.jalberel.itracker.R;
import com.jalberel.itracker.utils.AppUtils;

public class SettingsFragment extends PreferenceFragmentCompat {
    private ListPreference historyListPreference, reportListPreference;
    private Preference historyAnimationPref, versionPref;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref, rootKey);

        historyListPreference = getPreferenceManager().
                findPreference(getString(R.string.key_history_defualt_period));
        reportListPreference = getPreferenceManager().
                findPreference(getString(R.string.key_report_defualt_period));
        historyAnimationPref = getPreferenceManager().findPreference(getString(R.string.key_history_animation));
        versionPref = getPreferenceManager().findPreference(getString(R.string.key_app_version));

        // The lookups above must run first, because both initialize and defineListener use those
        // fields.
        initialize();
        defineListener();
    }

    private void defineListener() {

        historyListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The summary is built from newValue because the stored value has not changed yet
                // when this listener runs.
                historyListPreference.setSummary(newValue.toString());
                // Returning true lets the preference save the new value; false would reject the
                // change.
                return true;
            }
        });

        reportListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                reportListPreference.setSummary(newValue.toString());
                return true;
            }
        });
    }

    private void initialize() {
        // The summaries start from the stored values, so the screen shows the current choice
        // before any change is made.
        historyListPreference.setSummary(historyListPreference.getValue());
        reportListPreference.setSummary(reportListPreference.getValue());

        // The version preference only displays text; its summary comes from AppUtils for the
        // current activity.
        versionPref.setSummary(AppUtils.getVersionText(getActivity()));
    }
}
