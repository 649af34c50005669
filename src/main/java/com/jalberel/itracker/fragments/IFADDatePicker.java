/*
 * Shows a date picker dialog preset to a date string in yyyy-MM-dd form and passes the chosen date
 * to a listener supplied by the caller. initialize must run before the dialog is created, because
 * onCreateDialog reads the calendar and listener that it sets.
 */
package com.jalberel.itracker.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IFADDatePicker extends DialogFragment {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar calendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener callback;

    public void initialize(String date, DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        calendar = Calendar.getInstance();

        // If the string does not parse, the calendar stays at the fresh current-time instance, so
        // the dialog opens on today.
        try {
            Date parsedDate = dateFormat.parse(date);
            calendar.setTime(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based, which is the month form DatePickerDialog takes, so no
        // adjustment is needed.
        return new DatePickerDialog(getActivity(), callback,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
