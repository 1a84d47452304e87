package com.lanrelor.rubik.report;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Handles the end date pick and shows the result as yyyy-MM-dd.
 */
class ReportSearchFragment$2 implements DatePickerDialog.OnDateSetListener {
    final ReportSearchFragment fragment;

    ReportSearchFragment$2(ReportSearchFragment f) {
        fragment = f;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;
        StringBuilder time = new StringBuilder();
        // The picker month is zero-based, hence +1. For example, month 11 and day 9 give "-12-09"
        // after the year.
        time.append(fragment.year).append("-").append
                (fragment.twoDigitFormat.format
                        (fragment.month + 1)).append("-").append
                (fragment.twoDigitFormat.format(fragment.day));
        fragment.endTimeView.setText(time.toString());
        // Keeps calendar in step so the start dialog opens on this date.
        fragment.syncCalendarDate();
    }
}
