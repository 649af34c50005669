/*
 * Checks the date-time strings that the report and history ranges are built from, comparing them
 * with today's boundaries computed independently with java.time. Report ranges join date and time
 * with '+', and history ranges join them with a space. The start of the week follows the default
 * locale's first day of week, so the first test runs under two locales and then restores the one
 * it found.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.utils.DateTimeUtils.*;
import static org.junit.Assert.assertEquals;

import com.jalberel.itracker.utils.DateTimeConstants;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Locale;

/** The ranges the report and history dialogs send. */
public class DateTimeUtilsTest {

    @Test
    public void reportRangesAreWholeDaysAsDatePlusTime() {
        Locale saved = Locale.getDefault();
        try {
            for (Locale locale : new Locale[]{Locale.US, Locale.FRANCE}) { // weeks from Sunday, from Monday
                Locale.setDefault(locale);
                LocalDate today = LocalDate.now();
                // Calendar numbers its first day 1 for Sunday and 2 for Monday, so
                // SUNDAY.plus(first - 1) gives Sunday under US and Monday under France.
                // previousOrSame keeps today when today already is that day.
                LocalDate week = today.with(TemporalAdjusters.previousOrSame(
                        DayOfWeek.SUNDAY.plus(Calendar.getInstance().getFirstDayOfWeek() - 1)));
                assertEquals(week + "+00:00:00", getFirstDayOfWeek());
                assertEquals(week.plusDays(6) + "+23:59:59", getEndOfWeek());
                assertEquals(today.withDayOfMonth(1) + "+00:00:00", getStartOfMonth());
                assertEquals(today.with(TemporalAdjusters.lastDayOfMonth()) + "+23:59:59", getEndOfMonth());
                assertEquals(today.minusDays(7) + "+00:00:00", getDateBeforeSevenDays());
                assertEquals(today + "+23:59:59", getCurrentDayEnd());
            }
        } finally {
            // The default locale is JVM-wide, so without this restore, tests run later would see
            // French weeks starting on Monday.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void historyRangesAreDateSpaceTime() {
        LocalDate today = LocalDate.now();
        assertEquals(today + " 00:00:00", getStartOfDayDateTime());
        assertEquals(today + " 23:59:59", getEndOfDayDateTime());
        assertEquals(today.minusDays(1) + " 00:00:00", getYesterdayStartDateTime());
        assertEquals(today.minusDays(1) + " 23:59:59", getYesterdayEndDateTime());
        // The label at index h must come out as hour h, so index 0 must give 00:00:00 and index 12
        // must give 12:00:00.
        for (int h = 0; h < 24; h++) // the hour spinners' "12:00 AM" .. "11:00 PM"
            assertEquals(String.format("2026-03-01 %02d:00:00", h), getFormattedDate(
                    getSelectedTimeWithSelectedDate("2026-03-01", DateTimeConstants.hours.get(h)), "yyyy-MM-dd HH:mm:ss"));
    }
}
