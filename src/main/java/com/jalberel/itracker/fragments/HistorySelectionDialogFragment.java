/*
 * Builds an alert dialog in which the user picks a history period for one vehicle: today,
 * yesterday, the last N hours, or a chosen date taken whole or between two hours. The user also
 * chooses whether to animate, and the resulting start and end strings go to a
 * PeriodSelectionListener. The caller sets the title and listener before showing. onAttach keeps
 * the Resources that initialize needs; onCreateDialog binds the views with ButterKnife, registers
 * this object for clicks, fills the spinners and applies the saved defaults. The period buttons
 * set selectedHistoryType, which the Show History button turns into a range through
 * setHistoryRange, writing startDateTime and endDateTime.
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.utils.DateTimeUtils;
import com.jalberel.itracker.utils.DateTimeConstants;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This is the {@link DialogFragment} to select duration of a vehicle's trip history for which the history to be shown.
 */
public class HistorySelectionDialogFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Values of selectedHistoryType. initialize also uses the first three as indexes into the
     * history_period_array resource, so that array's first entries must follow the same order.
     */
    private static final int HISTORY_TYPE_TODAY = 0;
    private static final int HISTORY_TYPE_YESTERDAY = 1;
    private static final int HISTORY_TYPE_LAST_HOUR = 2;
    private static final int HISTORY_TYPE_SELECT_DATE = 3;

    @BindView(R.id.registerNumberTv)
    TextView registerNumberTv;
    @BindView(R.id.animationStatusTv)
    TextView animationStatusTv;
    @BindView(R.id.animationToggleBtn)
    SwitchCompat animationToggleBtn;
    @BindView(R.id.todayBtn)
    TextView todayBtn;
    @BindView(R.id.yesterdayBtn)
    TextView yesterdayBtn;
    @BindView(R.id.lastHourBtn)
    TextView lastHourBtn;
    @BindView(R.id.selectDateBtn)
    TextView selectDateBtn;
    @BindView(R.id.selectHourSpinner)
    Spinner selectHourSpinner;
    @BindView(R.id.selectDateContainer)
    LinearLayout selectDateContainer;
    @BindView(R.id.pickDateEdtxt)
    EditText pickDateEdtxt;
    @BindView(R.id.pickDateBtn)
    ImageView pickDateBtn;
    @BindView(R.id.wholeDayRb)
    RadioButton wholeDayRb;
    @BindView(R.id.selectRangeRb)
    RadioButton selectRangeRb;
    @BindView(R.id.selectRangeContainer)
    LinearLayout selectRangeContainer;
    @BindView(R.id.startSpinner)
    Spinner startSpinner;
    @BindView(R.id.endSpinner)
    Spinner endSpinner;

    // member variables
    private String title;
    /**
     * Written only by setHistoryRange and its helpers. When select-date validation fails, both
     * are null.
     */
    private String startDateTime, endDateTime;
    /**
     * Optional; while it is null, Show History only closes the dialog.
     */
    private PeriodSelectionListener listener;

    // values
    private int selectedHistoryType = HISTORY_TYPE_TODAY;
    /**
     * Taken in onAttach, which runs before onCreateDialog, so initialize can read it.
     */
    private Resources resources;

    /**
     * A public no-argument constructor lets the framework recreate the fragment. title and
     * listener are plain fields, so a recreated instance starts with neither.
     */
    public HistorySelectionDialogFragment() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(PeriodSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // Inflating through this wrapper applies AppTheme to the dialog's views whatever theme the
        // host activity uses.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater().cloneInContext(wrapper);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        View customView = inflater.inflate(R.layout.fragment_history_selection, null);
        // ButterKnife
        ButterKnife.bind(this, customView);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(customView);
        builder.setPositiveButton("Show History", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    // The range is recomputed on click so that today, yesterday and last-hour use
                    // the clock at submit time. If the select-date check fails, a toast is shown
                    // and the listener is not called. With no listener set, the button just
                    // closes the dialog.
                    setHistoryRange();
                    if (startDateTime == null || endDateTime == null) {
                        return;
                    }
                    // Read when the button is clicked, so toggling the switch after the dialog
                    // opened is honoured.
                    boolean shouldAnimate = animationToggleBtn.isChecked();
                    // Logs
                    System.out.println("Start: " + startDateTime);
                    System.out.println("End: " + endDateTime);

                    // callback to activity to show history animation for provided duration
                    listener.onSelectPeriod(startDateTime, endDateTime, shouldAnimate);
                }
            }
        });

        // An empty listener is enough because AlertDialog dismisses itself after a button click.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // The spinners are not registered here; their selected items are read directly when the
        // range is computed.
        todayBtn.setOnClickListener(this);
        yesterdayBtn.setOnClickListener(this);
        lastHourBtn.setOnClickListener(this);
        selectDateBtn.setOnClickListener(this);
        pickDateEdtxt.setOnClickListener(this);
        pickDateBtn.setOnClickListener(this);
        wholeDayRb.setOnClickListener(this);
        selectRangeRb.setOnClickListener(this);
        animationToggleBtn.setOnCheckedChangeListener(this);

        // Initialize
        populateHoursIntoSpinner();
        populateStartAndEndTimeSpinner();
        initialize();

        Dialog dialog = builder.create();
        // Tapping outside cancels the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Calculate history duration start and end date-time
     */
    private void setHistoryRange() {

        // There is no default branch, so a value outside the four constants would leave the
        // previous start and end in place.
        switch (selectedHistoryType) {
            case HISTORY_TYPE_TODAY:
                startDateTime = DateTimeUtils.getStartOfDayDateTime();
                endDateTime = DateTimeUtils.getEndOfDayDateTime();
                break;

            case HISTORY_TYPE_YESTERDAY:
                startDateTime = DateTimeUtils.getYesterdayStartDateTime();
                endDateTime = DateTimeUtils.getYesterdayEndDateTime();
                break;

            case HISTORY_TYPE_LAST_HOUR:
                calculateForTypeLastHour();
                break;

            case HISTORY_TYPE_SELECT_DATE:
                calculateForTypeSelectDate();
                break;
        }
    }

    private void calculateForTypeSelectDate() {
        // Whole day uses the date field's text with the fixed times 00:00:00 and 23:59:59; the
        // range spinners are ignored even if they hold values.
        if (wholeDayRb.isChecked()) {
            startDateTime = DateTimeUtils.getTimeWithSelectedDate(pickDateEdtxt.getText().toString(), "00:00:00");
            endDateTime = DateTimeUtils.getTimeWithSelectedDate(pickDateEdtxt.getText().toString(), "23:59:59");
        } else {
            // Both are cleared first so every early return below leaves them null, which the Show
            // History handler treats as a reason not to submit.
            startDateTime = null;
            endDateTime = null;
            // Index 0 of each spinner is a placeholder containing Select; if either spinner still
            // shows it, no range is built.
            if (startSpinner.getSelectedItem().toString().contains("Select") ||
                    endSpinner.getSelectedItem().toString().contains("Select")) {
                ((HomeActivity) getActivity()).showToast("Select both start time and end time");
                return;
            }

            Date start = DateTimeUtils.getSelectedTimeWithSelectedDate(pickDateEdtxt.getText().toString(), startSpinner.getSelectedItem().toString());
            Date end = DateTimeUtils.getSelectedTimeWithSelectedDate(pickDateEdtxt.getText().toString(), endSpinner.getSelectedItem().toString());

            // Equal times are rejected along with a start after the end, so an accepted range
            // always spans some time.
            if (start.getTime() >= end.getTime()) {
                ((HomeActivity) getActivity()).showToast("Select a valid date range");
                return;
            }

            // Only this branch sets the output pattern here; the other types take their format
            // from DateTimeUtils.
            startDateTime = DateTimeUtils.getFormattedDate(start, "yyyy-MM-dd HH:mm:ss");
            endDateTime = DateTimeUtils.getFormattedDate(end, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Calculate start and end date-time for history of type last hours.
     */
    private void calculateForTypeLastHour() {
        // Entries read like 5 Hours, and the first space-separated token is parsed: 5 Hours gives
        // 5, which is passed to getStartDateTime, and the end is the current time.
        String hour = selectHourSpinner.getSelectedItem().toString();

        StringTokenizer tokenizer = new StringTokenizer(hour, " ");
        String firstToken = tokenizer.nextToken();
        startDateTime = DateTimeUtils.getStartDateTime(Integer.parseInt(firstToken));
        endDateTime = DateTimeUtils.getCurrentDateTime();
    }

    /**
     * Initialize and set save values, if any.
     */
    private void initialize() {

        // Shows the string passed to setTitle, which is null if setTitle was never called.
        registerNumberTv.setText(title);

        // Default history period
        String historyPeriod = SharedPrefUtils.getString(resources.getString(R.string.key_history_defualt_period)
                , resources.getString(R.string.default_history));

        // The saved period, or the default_history string if none is saved, is compared
        // case-insensitively with entries 0 to 2. Any other value, including an unknown one,
        // selects Select Date.
        String[] historyOptions = resources.getStringArray(R.array.history_period_array);
        if (historyPeriod.equalsIgnoreCase(historyOptions[HISTORY_TYPE_TODAY])) {
            selectPeriod(todayBtn);
            selectedHistoryType = HISTORY_TYPE_TODAY;
        } else if (historyPeriod.equalsIgnoreCase(historyOptions[HISTORY_TYPE_YESTERDAY])) {
            selectPeriod(yesterdayBtn);
            selectedHistoryType = HISTORY_TYPE_YESTERDAY;
        } else if (historyPeriod.equalsIgnoreCase(historyOptions[HISTORY_TYPE_LAST_HOUR])) {
            selectPeriod(lastHourBtn);
            selectedHistoryType = HISTORY_TYPE_LAST_HOUR;
        } else {
            selectPeriod(selectDateBtn);
            selectedHistoryType = HISTORY_TYPE_SELECT_DATE;
        }

        // Animation
        String key = getActivity().getString(R.string.key_history_animation);
        // Animation stays off unless it was saved as on.
        boolean animate = SharedPrefUtils.getBool(key, false);
        animationToggleBtn.setChecked(animate);

        // Called directly because setChecked notifies the listener only when the state changes. If
        // the switch already matches the saved value, no callback would update the status text.
        updateAnimationStatusText(animate);

        // Start and end datetime
        setHistoryRange();

        // Set date text
        pickDateEdtxt.setText(DateTimeUtils.getFormattedDate(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
    }

    /**
     * Populate the hour values into selectHourSpinner
     */
    private void populateHoursIntoSpinner() {

        // Produces 23 entries, 1 Hour and then 2 Hours up to 23 Hours, so position p stands for
        // p+1 hours.
        List<String> hours = new ArrayList<>();
        hours.add("1 Hour");
        for (int i = 2; i < 24; i++) {
            hours.add(Integer.toString(i).concat(" Hours"));
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_list_item_1, hours);
        selectHourSpinner.setAdapter(spinnerArrayAdapter);
    }


    private void populateStartAndEndTimeSpinner() {

        // The anonymous subclass puts the placeholder at index 0, ahead of DateTimeConstants.hours,
        // which is what the "Select" check in calculateForTypeSelectDate relies on.
        List<String> startTime = new ArrayList<String>() {{
            add("Select Start Time");
        }};
        startTime.addAll(DateTimeConstants.hours);
        List<String> endTime = new ArrayList<String>() {{
            add("Select End Time");
        }};
        endTime.addAll(DateTimeConstants.hours);

        ArrayAdapter<String> startTimeAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_list_item_1, startTime);
        startSpinner.setAdapter(startTimeAdapter);

        ArrayAdapter<String> endTimeAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_list_item_1, endTime);
        endSpinner.setAdapter(endTimeAdapter);
    }

    /**
     * Resets all four period buttons to the inactive look, then gives the chosen one the active
     * background and white text, so only one appears selected. It does not change
     * selectedHistoryType; callers set that themselves.
     */
    private void selectPeriod(TextView selectedBtn) {

        todayBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        todayBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        yesterdayBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        yesterdayBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        lastHourBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        lastHourBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        selectDateBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_inactive_btn));
        selectDateBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));

        selectedBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_window_active_btn));
        selectedBtn.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));

        showAdditionalView(selectedBtn);
    }

    private void showAdditionalView(TextView btn) {

        // equals on views compares identity, so only the bound button fields match.
        if (btn.equals(todayBtn) || btn.equals(yesterdayBtn)) {
            // Hide both additional views
            selectHourSpinner.setVisibility(View.GONE);
            selectDateContainer.setVisibility(View.GONE);

        } else if (btn.equals(lastHourBtn)) {
            // Show selectHourSpinner for selecting the number of last hours
            selectHourSpinner.setVisibility(View.VISIBLE);
            selectDateContainer.setVisibility(View.GONE);

        } else {
            // Show selectDateContainer for selecting a date
            selectHourSpinner.setVisibility(View.GONE);
            selectDateContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The period buttons change both the highlight and selectedHistoryType; no range is
        // computed until Show History is pressed.
        switch (v.getId()) {
            case R.id.todayBtn:
                selectPeriod(todayBtn);
                selectedHistoryType = HISTORY_TYPE_TODAY;
                break;
            case R.id.yesterdayBtn:
                selectPeriod(yesterdayBtn);
                selectedHistoryType = HISTORY_TYPE_YESTERDAY;
                break;
            case R.id.lastHourBtn:
                selectPeriod(lastHourBtn);
                selectedHistoryType = HISTORY_TYPE_LAST_HOUR;
                break;
            case R.id.selectDateBtn:
                selectPeriod(selectDateBtn);
                selectedHistoryType = HISTORY_TYPE_SELECT_DATE;
                break;
            case R.id.pickDateEdtxt:
                showDatePicker();
                break;
            case R.id.pickDateBtn:
                showDatePicker();
                break;
            // The radio buttons only show or hide the range spinners; calculateForTypeSelectDate
            // decides by wholeDayRb.isChecked, not by this visibility.
            case R.id.wholeDayRb:
                selectRangeContainer.setVisibility(View.GONE);
                break;
            case R.id.selectRangeRb:
                selectRangeContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.selectHourSpinner:
                Toast.makeText(getActivity(), "show hours spinner", Toast.LENGTH_SHORT).show();
                break;
            case R.id.startSpinner:
                Toast.makeText(getActivity(), "show start spinner", Toast.LENGTH_SHORT).show();
                break;
            case R.id.endSpinner:
                Toast.makeText(getActivity(), "show end spinner", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showDatePicker() {
        IFADDatePicker datePicker = new IFADDatePicker();
        // The current field text is handed to the picker as its starting value.
        datePicker.initialize(pickDateEdtxt.getText().toString(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePickerDialog months are zero-based like Calendar.MONTH, so month is set
                // unchanged. The time of day from getInstance is dropped by the yyyy-MM-dd format.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                pickDateEdtxt.setText(DateTimeUtils.getFormattedDate(calendar.getTime(), "yyyy-MM-dd"));
            }
        });
        // Shown through the child fragment manager, so the picker belongs to this dialog fragment.
        datePicker.show(getChildFragmentManager().beginTransaction(), "IFADDatePicker");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the animation switch is handled. The choice is not saved here; it is read from the
        // switch when Show History is pressed.
        switch (buttonView.getId()) {
            case R.id.animationToggleBtn:
                updateAnimationStatusText(isChecked);
                break;
        }

    }

    private void updateAnimationStatusText(boolean isChecked) {

        if (isChecked) {
            animationStatusTv.setText("Animation on. Click to off");
        } else {
            animationStatusTv.setText("Animation off. Click to on");
        }
    }

    // Interface to communicate with host activity
    public interface PeriodSelectionListener {
        /**
         * Called only from the Show History button, and only when both strings are non-null.
         */
        void onSelectPeriod(String startDateTime, String endDateTime, boolean animate);
    }
}
