/*
 * Shows a report passed in the launching Intent: header text views are filled from string extras,
 * and a RecyclerView gets an adapter that depends on the report type. The "Report" extra is a
 * Parceler-wrapped object. It is unwrapped as DistanceReport or HaltReportData according to
 * ReportType, so the sender must wrap the type that matches the ReportType it sends.
 */
package com.jalberel.itracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.adapters.DistanceReportListAdapter;
import com.jalberel.itracker.adapters.HaltReportListAdapter;
import com.jalberel.itracker.models.DistanceReport;
import com.jalberel.itracker.models.EngineSession;
import com.jalberel.itracker.models.HaltReportData;
import com.jalberel.itracker.utils.AppUtils;
import com.jalberel.itracker.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Shows the report HomeActivity passes in its extras: a distance report when "ReportType" is
 * "distance_report", a halt report otherwise.
 */
public class ReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setTitle(R.string.screen_report_title);
        showUpButton();

        Intent intent = getIntent();
        // The keys must match the ones the sending screen puts into the Intent.
        String registrationId = intent.getStringExtra("RegistrationId");
        String reportType = intent.getStringExtra("ReportType");
        String reportGeneratedAt = intent.getStringExtra("ReportGeneratedAt");
        String startDate = intent.getStringExtra("StartDate");
        String endDate = intent.getStringExtra("EndDate");
        Parcelable report = intent.getParcelableExtra("Report");
        // Calling equals on the literal means a missing ReportType (null) is treated as a halt
        // report.
        boolean isDistanceReport = "distance_report".equals(reportType);

        ((TextView) findViewById(R.id.reportRegistrationTv)).setText(registrationId);
        ((TextView) findViewById(R.id.reportTypeTv)).setText(isDistanceReport
                ? R.string.screen_report_type_distance : R.string.screen_report_type_halt);
        ((TextView) findViewById(R.id.reportGeneratedAtTv)).setText(
                getString(R.string.screen_report_generated_at, reportGeneratedAt == null ? "" : reportGeneratedAt));
        ((TextView) findViewById(R.id.reportPeriodTv)).setText(
                getString(R.string.screen_report_period, formatReportDate(startDate), formatReportDate(endDate)));

        RecyclerView recyclerView = findViewById(R.id.reportRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isDistanceReport) {
            // If unwrapping gives null, the distance adapter receives null as its list.
            DistanceReport distanceReport = Parcels.unwrap(report);
            recyclerView.setAdapter(new DistanceReportListAdapter(distanceReport == null ? null : distanceReport.getDistances()));
        } else {
            HaltReportData haltReportData = Parcels.unwrap(report);
            List<EngineSession> sessions = haltReportData == null ? null : haltReportData.getEngineSessions();
            // A missing halt report or session list becomes an empty list for the adapter.
            recyclerView.setAdapter(new HaltReportListAdapter(sessions == null ? new ArrayList<EngineSession>() : sessions));
        }
    }

    /* Report dates arrive as yyyy-MM-dd+HH:mm:ss; shown as day, short month and year. */
    private String formatReportDate(String value) {
        // A null or empty date shows as an empty string in the period text.
        if (AppUtils.isNullOrEmpty(value))
            return "";
        // The input pattern includes a time after '+', but the output shows only day, short month
        // name and year.
        return DateTimeUtils.getFormattedDate(value, "yyyy-MM-dd+HH:mm:ss", "dd MMM yyyy");
    }
}
