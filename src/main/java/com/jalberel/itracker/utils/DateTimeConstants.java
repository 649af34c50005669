package com.jalberel.itracker.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fixed date-time values for the pickers.
 */
public class DateTimeConstants {

    /**
     * The 24 whole hours of a day in "hh:mm a" form (Locale.ENGLISH), from midnight to 11 PM.
     * DateTimeUtils.getSelectedTimeWithSelectedDate reads them back with that pattern.
     */
    public static final List<String> hours = Collections.unmodifiableList(Arrays.asList(
            "12:00 AM", "01:00 AM", "02:00 AM", "03:00 AM", "04:00 AM", "05:00 AM",
            "06:00 AM", "07:00 AM", "08:00 AM", "09:00 AM", "10:00 AM", "11:00 AM",
            "12:00 PM", "01:00 PM", "02:00 PM", "03:00 PM", "04:00 PM", "05:00 PM",
            "06:00 PM", "07:00 PM", "08:00 PM", "09:00 PM", "10:00 PM", "11:00 PM"));
}
