/*
 * Shows a dialog where the user picks a report type from a spinner and a period: this week, this
 * month, the last seven days or a custom start and end date. When "Get Report" is pressed, it
 * sends the type value and the start and end strings to a listener. onCreateDialog inflates and
 * binds the layout, routes every period button and date field to onClick, and calls initialize,
 * which preselects the period stored in shared preferences. Both initialize and onClick go through
 * selectPeriod for styling and record the choice in selectedPeriodType, which setReportRange turns
 * into startDateTime and endDateTime on confirm. setTitle must be called before the dialog is
 * created for the title to appear.
 */
package com.jalberel.itracker.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.utils.DateTimeUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.Calendar;
import java.util.Date;

public class ReportSelectionDialogFragment extends DialogFragment implements
        View.OnClickListener {
    /**
     * These values are both the stored selectedPeriodType and indices into report_period_array in
     * initialize, so their order must match that resource array.
     */
    private static final int REPORT_TYPE_THIS_WEEK = 0;
    private static final int REPORT_TYPE_THIS_MONTH = 1;
    private static final int REPORT_TYPE_LAST_SEVEN_DAYS = 2;
    private static final int REPORT_TYPE_SELECT_DATE = 3;

    @BindView(R.id.registerNumberTv)
    TextView registerNumberTv;
    @BindView(R.id.selectedReportSpinner)
    Spinner selectedReportSpinner;
    @BindView(R.id.startDateEdtxt)
    EditText startDateEdtxt;
    @BindView(R.id.endDateEdtxt)
    EditText endDateEdtxt;
    @BindView(R.id.startDateImg)
    ImageView startDateImg;
    @BindView(R.id.endDateImg)
    ImageView endDateImg;
    @BindView(R.id.thisWeekBtn)
    TextView thisWeekBtn;
    @BindView(R.id.thisMonthBtn)
    TextView thisMonthBtn;
    @BindView(R.id.lastSevenDaysBtn)
    TextView lastSevenDaysBtn;
    @BindView(R.id.selectDateBtn)
    TextView selectDateBtn;
    @BindView(R.id.selectDateContainer)
    LinearLayout selectDateContainer;

    /**
     * startDateTime and endDateTime are recomputed by setReportRange on each confirm, and both are
     * null when a custom range is blank or out of order.
     */
    private String title, startDateTime, endDateTime;
    private ReportSelectionListener listener;
    /**
     * Captured in onAttach, which runs before onCreateDialog, so the resources are ready for
     * initialize and the confirm handler.
     */
    private Resources resources;
    /**
     * Stays this week until initialize applies the saved default.
     */
    private int selectedPeriodType = REPORT_TYPE_THIS_WEEK;

    public void setListener(ReportSelectionListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Wrapping the activity in AppTheme makes the inflated views and the AlertDialog use that
        // theme whatever the host activity's theme is.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = getActivity().getLayoutInflater().cloneInContext(contextThemeWrapper);

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);

        View view = localInflater.inflate(R.layout.fragment_report_selection, null);
        // Binding fills the view fields, so it must come before the listener wiring and initialize
        // below, which would otherwise touch null fields.
        ButterKnife.bind(this, view);

        builder.setView(view);

        builder.setPositiveButton("Get Report", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The range is computed at click time, so relative periods such as this week
                    // reflect the moment of confirmation, not the moment the dialog opened.
                    setReportRange();

                    // A null here means the custom range was rejected and a toast was already
                    // shown, so no report is requested.
                    if (startDateTime == null || endDateTime == null) {
                        return;
                    }

                    // The spinner shows report_type, but its position indexes report_type_value,
                    // so both arrays must list the same entries in the same order.
                    String reportType = resources.getStringArray(R.array.report_type_value)[selectedReportSpinner.getSelectedItemPosition()];
                    listener.onSelectReportSpec(reportType, startDateTime, endDateTime);
                    System.out.println("Start: " + startDateTime);
                    System.out.println("End: " + endDateTime);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog dialog = builder.create();
        // A touch outside the dialog dismisses it the same way Cancel does, without calling the
        // listener.
        dialog.setCanceledOnTouchOutside(true);

        thisWeekBtn.setOnClickListener(this);
        thisMonthBtn.setOnClickListener(this);
        lastSevenDaysBtn.setOnClickListener(this);
        selectDateBtn.setOnClickListener(this);
        startDateEdtxt.setOnClickListener(this);
        endDateEdtxt.setOnClickListener(this);
        startDateImg.setOnClickListener(this);
        endDateImg.setOnClickListener(this);


        initialize();

        return dialog;
    }

    private void setReportRange() {

        // Only the four period constants are ever assigned to selectedPeriodType, so one of these
        // cases always runs.
        switch (selectedPeriodType) {
            case REPORT_TYPE_THIS_WEEK:
                startDateTime = DateTimeUtils.getFirstDayOfWeek();
                endDateTime = DateTimeUtils.getEndOfWeek();
                break;
            case REPORT_TYPE_THIS_MONTH:
                startDateTime = DateTimeUtils.getStartOfMonth();
                endDateTime = DateTimeUtils.getEndOfMonth();
                break;
            case REPORT_TYPE_LAST_SEVEN_DAYS:
                startDateTime = DateTimeUtils.getDateBeforeSevenDays();
                endDateTime = DateTimeUtils.getCurrentDayEnd();
                break;
            case REPORT_TYPE_SELECT_DATE:
                getSelectedDateRange();
                break;
        }
    }

    private void getSelectedDateRange() {

        // If either custom field is empty, both range fields are nulled so the confirm handler
        // stops.
        if (startDateEdtxt.getText().toString().isEmpty() || endDateEdtxt.getText().toString().isEmpty()) {
            ((HomeActivity) getActivity()).showToast("Select both start time and end time");
            startDateTime = null;
            endDateTime = null;

        } else {
            // The start is pinned to the beginning of its day and the end to its last second, so
            // the same day picked in both fields gives midnight and 23:59:59, which passes the
            // check below as a one-day range.
            Date start = DateTimeUtils.getSelectedDateWithGivenTime(startDateEdtxt.getText().toString(), "00:00:00");
            Date end = DateTimeUtils.getSelectedDateWithGivenTime(endDateEdtxt.getText().toString(), "23:59:59");

            // An end day earlier than the start day fails this strict comparison, and both values
            // are nulled with a toast.
            if (start.getTime() < end.getTime()) {
                // The output joins date and time with a literal plus sign, for example a date,
                // then "+", then 00:00:00.
                startDateTime = DateTimeUtils.getFormattedDate(start, "yyyy-MM-dd+HH:mm:ss");
                endDateTime = DateTimeUtils.getFormattedDate(end, "yyyy-MM-dd+HH:mm:ss");
            } else {
                ((HomeActivity) getActivity()).showToast("Select a valid date range");
                startDateTime = null;
                endDateTime = null;
            }
        }
    }

    private void initialize() {
        registerNumberTv.setText(title);
        // The display array here pairs by position with report_type_value, which is read in the
        // confirm handler.
        selectedReportSpinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, resources.getStringArray(R.array.report_type)));

        String[] periodArray = resources.getStringArray(R.array.report_period_array);
        // If no period has been saved under the report key, the default_report string is used
        // instead.
        String savedPeriod = SharedPrefUtils.getString(resources.getString(R.string.key_report_defualt_period),
                resources.getString(R.string.default_report));


        // The comparison ignores case, and any saved value that matches none of the first three
        // entries falls through to the custom date mode.
        if (savedPeriod.equalsIgnoreCase(periodArray[REPORT_TYPE_THIS_WEEK])) {
            selectPeriod(thisWeekBtn);
            selectedPeriodType = REPORT_TYPE_THIS_WEEK;
        } else if (savedPeriod.equalsIgnoreCase(periodArray[REPORT_TYPE_THIS_MONTH])) {
            selectPeriod(thisMonthBtn);
            selectedPeriodType = REPORT_TYPE_THIS_MONTH;
        } else if (savedPeriod.equalsIgnoreCase(periodArray[REPORT_TYPE_LAST_SEVEN_DAYS])) {
            selectPeriod(lastSevenDaysBtn);
            selectedPeriodType = REPORT_TYPE_LAST_SEVEN_DAYS;
        } else {
            selectPeriod(selectDateBtn);
            selectedPeriodType = REPORT_TYPE_SELECT_DATE;
        }
    }

    /**
     * Every button is reset to inactive first, so after the chosen one is highlighted exactly one
     * button looks active.
     */
    private void selectPeriod(TextView selectedTextview) {

        thisWeekBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        thisWeekBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        thisMonthBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        thisMonthBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        lastSevenDaysBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        lastSevenDaysBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        selectDateBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        selectDateBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));

        selectedTextview.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_active_btn));
        selectedTextview.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        showAdditionalView(selectedTextview);
    }

    private void showAdditionalView(TextView selectedTextView) {
        // Only the custom date button reveals the start and end fields; every other choice hides
        // the container.
        if (selectedTextView.equals(selectDateBtn)) {
            selectDateContainer.setVisibility(View.VISIBLE);
        } else {
            selectDateContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Each date field and its icon open the same picker for that field.
        switch (v.getId()) {

            case R.id.thisWeekBtn:
                selectPeriod(thisWeekBtn);
                selectedPeriodType = REPORT_TYPE_THIS_WEEK;
                break;
            case R.id.thisMonthBtn:
                selectPeriod(thisMonthBtn);
                selectedPeriodType = REPORT_TYPE_THIS_MONTH;
                break;
            case R.id.lastSevenDaysBtn:
                selectPeriod(lastSevenDaysBtn);
                selectedPeriodType = REPORT_TYPE_LAST_SEVEN_DAYS;
                break;
            case R.id.selectDateBtn:
                selectPeriod(selectDateBtn);
                selectedPeriodType = REPORT_TYPE_SELECT_DATE;
                break;

            case R.id.startDateEdtxt:
            case R.id.startDateImg:
                showDatePicker(startDateEdtxt);
                break;
            case R.id.endDateEdtxt:
            case R.id.endDateImg:
                showDatePicker(endDateEdtxt);
                break;
        }
    }

    private void showDatePicker(final EditText selectedEdtxt) {

        IFADDatePicker picker = new IFADDatePicker();
        // The field's current text is passed along with the callback that writes the picked date
        // back into the same field.
        picker.initialize(selectedEdtxt.getText().toString(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The calendar starts from the current time and only its date fields are replaced;
                // DatePicker months are zero-based like Calendar.MONTH (0 is January), so the
                // month is passed through unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The yyyy-MM-dd text written here is the form getSelectedDateRange later reads
                // back from the field.
                selectedEdtxt.setText(DateTimeUtils.getFormattedDate(calendar.getTime(), "yyyy-MM-dd"));
            }
        });

        // The picker goes on the child fragment manager, so it belongs to this dialog fragment
        // rather than to the activity.
        picker.show(getChildFragmentManager().beginTransaction(), "IFADDatePicker");
    }


    /**
     * Receives the chosen report type value and the formatted start and end strings; it is called
     * only for a valid range.
     */
    public interface ReportSelectionListener {
        void onSelectReportSpec(String reportType, String startDate, String endDate);
    }
}
