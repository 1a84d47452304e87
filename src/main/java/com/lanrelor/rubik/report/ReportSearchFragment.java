/*
 * Search form for lab or examination reports. The user enters a card number, picks a card type and
 * an optional date range, and submit opens the assay list for type 0 or the examination list for
 * type 1, passing these values as extras. type comes from the arguments set by newInstance. One
 * FormWatcher re-checks isFormValid on every text change, so submit stays enabled only for a valid
 * form. The date listeners write padded year-month-day text into the date fields, which onClick
 * later parses back so that each picker bounds the other.
 */
package com.lanrelor.rubik.report;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zj.health.patient.activitys.base.BaseFragment;

public class ReportSearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * calendar starts at the current time and seeds year, month and day with today. After any
     * pick, syncCalendarDate resets it to the picked day.
     */
    @Icicle
    Calendar calendar = Calendar.getInstance();
    @Icicle
    int year = calendar.get(Calendar.YEAR);
    /**
     * month is zero-based, as Calendar and DatePicker use it; the date text shows month + 1.
     */
    @Icicle
    int month = calendar.get(Calendar.MONTH);
    @Icicle
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    Button submitButton;
    /**
     * type chooses the target list screen and which help links are wired: 0 for assays, 1 for
     * examinations.
     */
    @Icicle
    int type;
    /**
     * cardType is the spinner position plus one, set by CardTypeListener.
     */
    @Icicle
    int cardType;
    TextView endTimeView;
    TextView codeLink2View;
    TextView codeLink3View;
    TextView codeLink4View;
    TextView codeLink5View;
    EditText cardNoInput;
    TextView startTimeView;
    Spinner cardTypeSpinner;
    TextView codeLink1View;

    public static ReportSearchFragment newInstance(int type) {
        ReportSearchFragment f = new ReportSearchFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Arguments are read only on a fresh creation; after recreation Icepick restores type and
        // the other @Icicle fields.
        if (b == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                type = arguments.getInt("type");
            }
        } else {
            Bundles.restoreInstanceState(this, b);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.layout_fragment_report, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        submitButton = ButterKnife.findById(v, R.id.submit);
        cardNoInput = ButterKnife.findById(v, R.id.et_card_no);
        endTimeView = ButterKnife.findById(v, R.id.et_endtime);
        startTimeView = ButterKnife.findById(v, R.id.et_starttime);
        cardTypeSpinner = ButterKnife.findById(v, R.id.spinner1);
        endTimeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        FragmentActivity context = getActivity();
        List<String> cardTypes = new ArrayList<String>();
        // The order of these entries fixes the card type codes: through CardTypeListener they map
        // to 1, 2, 3 and 4 in this order.
        cardTypes.add("诊疗卡号");
        cardTypes.add("社保卡");
        cardTypes.add("医保卡");
        cardTypes.add("区域健康卡");
        ArrayAdapter<String> adapterArrayAdapter =
                new ArrayAdapter<String>
                        (context, android.R.layout.simple_spinner_dropdown_item, cardTypes);
        cardTypeSpinner.setAdapter(adapterArrayAdapter);
        cardTypeSpinner.setOnItemSelectedListener(new CardTypeListener(this));
        // type 0 looks up only code_link1, and type 1 only code_link2 to code_link5. Each link
        // found is hidden and routed to onClick. Any other type leaves every link field null.
        if (type == 0) {
            codeLink1View = ButterKnife.findById(v, R.id.code_link1);
            codeLink1View.setVisibility(View.GONE);
            codeLink1View.setOnClickListener(this);
        } else if (type == 1) {
            codeLink2View = ButterKnife.findById(v, R.id.code_link2);
            codeLink3View = ButterKnife.findById(v, R.id.code_link3);
            codeLink4View = ButterKnife.findById(v, R.id.code_link4);
            codeLink5View = ButterKnife.findById(v, R.id.code_link5);
            codeLink2View.setVisibility(View.GONE);
            codeLink3View.setVisibility(View.GONE);
            codeLink4View.setVisibility(View.GONE);
            codeLink5View.setVisibility(View.GONE);
            codeLink2View.setOnClickListener(this);
            codeLink3View.setOnClickListener(this);
            codeLink4View.setOnClickListener(this);
            codeLink5View.setOnClickListener(this);
        }
        submitButton.setOnClickListener(this);
        // Sets submit's state for the text the fields hold now. From here on, the one FormWatcher
        // shared by all three fields keeps it current.
        submitButton.setEnabled(isFormValid());
        FormWatcher watcher = new FormWatcher(this);
        cardNoInput.addTextChangedListener(watcher);
        endTimeView.addTextChangedListener(watcher);
        startTimeView.addTextChangedListener(watcher);
    }

    // A card number is required; the dates must be either both empty or both set
    final boolean isFormValid() {
        if (TextUtils.isEmpty(cardNoInput.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(endTimeView.getText())
                && TextUtils.isEmpty(startTimeView.getText())) {
            return true;
        }
        // With a card number, both dates set passes and neither set passes, but only one date set
        // fails.
        return !TextUtils.isEmpty(endTimeView.getText())
                && !TextUtils.isEmpty(startTimeView.getText());
    }

    /**
     * The listeners hold this fragment and write its year, month, day and date fields directly.
     */
    DatePickerDialog.OnDateSetListener startDateListener =
            new StartDateListener(this);
    DatePickerDialog.OnDateSetListener endDateListener =
            new EndDateListener(this);
    /**
     * Pads month and day to two digits so the text matches the yyyy-mm-dd form
     * java.sql.Date.valueOf parses in onClick: zero-based month 2 and day 5 become 03 and 05.
     */
    DecimalFormat twoDigitFormat = new DecimalFormat("00");

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            Intent i = new Intent();
            switch (type) {
                case

                        0:
                    i.setClass(getActivity(), ReportAssayListActivity.class);
                    break;
                case

                        1:
                    i.setClass(getActivity(), ReportExaminationListActivity.class);
                    break;
            }
            // patientCode and card_no both carry the typed card number. begin_date and end_date
            // are empty strings when no range was chosen.
            i.putExtra("patientCode", cardNoInput.getText().toString());
            i.putExtra("begin_date", startTimeView.getText().toString());
            i.putExtra("end_date", endTimeView.getText().toString());
            i.putExtra("card_type", cardType);
            i.putExtra("card_no", cardNoInput.getText().toString());
            startActivity(i);
        } else if (id == R.id.code_link1) {
            Intent i = new Intent(getActivity(), ReportHelpActivity.class);
            i.putExtra("type", 0);
            startActivity(i);
        } else if (id == R.id.code_link2) {
            Intent i = new Intent(getActivity(), ReportHelpActivity.class);
            i.putExtra("type", 1);
            startActivity(i);
        } else if (id == R.id.code_link3) {
            Intent i = new Intent(getActivity(), ReportHelpActivity.class);
            i.putExtra("type", 2);
            startActivity(i);
        } else if (id == R.id.code_link4) {
            Intent i = new Intent(getActivity(), ReportHelpActivity.class);
            i.putExtra("type", 3);
            startActivity(i);
        } else if (id == R.id.code_link5) {
            Intent i = new Intent(getActivity(), ReportHelpActivity.class);
            i.putExtra("type", 4);
            startActivity(i);
        } else if (id == R.id.et_endtime) {
            // The end picker opens on the last date picked in either picker, or on today before
            // any pick.
            DatePickerDialog dp = new DatePickerDialog
                    (getActivity(), endDateListener, year, month, day);
            // Once a start date is set, that date becomes the earliest end date that can be chosen.
            if (!TextUtils.isEmpty(startTimeView.getText().toString())) {
                // valueOf parses the padded text the listeners wrote and gives local midnight of
                // that day, so the start day itself can still be chosen as the end.
                dp.getDatePicker().setMinDate(java.sql.Date.valueOf(startTimeView.getText().toString()).getTime());
            }
            dp.show();
        } else if (id == R.id.et_starttime) {
            // Opens on calendar rather than the year, month and day fields. Both hold the same day
            // after any pick, and today before one.
            DatePickerDialog dp =
                    new DatePickerDialog(getActivity(), startDateListener,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
            // Once an end date is set, that date becomes the latest start date that can be chosen.
            if (!TextUtils.isEmpty(endTimeView.getText().toString())) {
                dp.getDatePicker().setMaxDate(java.sql.Date.valueOf(endTimeView.getText().toString()).getTime());
            }
            dp.show();
        }
    }

    /**
     * Copies the picked fields into calendar so the start dialog opens on them.
     */
    public final void syncCalendarDate() {
        // clear unsets every field, including the time of day, so calendar holds midnight of the
        // picked date.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    static class StartDateListener implements DatePickerDialog.OnDateSetListener {
        final ReportSearchFragment fragment;

        StartDateListener(ReportSearchFragment f) {
            fragment = f;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Both listeners write the same year, month and day, so each picker next opens on
            // whichever date was picked last.
            fragment.year = year;
            fragment.month = month;
            fragment.day = day;
            StringBuilder time = new StringBuilder();
            // For example, month 0 and day 9 are written as 01 and 09 after the year.
            time.append(fragment.year).append("-").append(fragment.twoDigitFormat.format
                    (fragment.month + 1)).append("-").append
                    (fragment.twoDigitFormat.format(fragment.day));
            // Setting the text fires FormWatcher, which re-checks whether submit is enabled.
            fragment.startTimeView.setText(time.toString());
            // Keeps calendar in step so the start dialog opens on this date.
            fragment.syncCalendarDate();
        }
    }

    /**
     * Does the same as StartDateListener, except that it writes endTimeView, which then caps the
     * start picker through setMaxDate.
     */
    static class EndDateListener implements DatePickerDialog.OnDateSetListener {
        final ReportSearchFragment fragment;

        EndDateListener(ReportSearchFragment f) {
            fragment = f;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            fragment.year = year;
            fragment.month = month;
            fragment.day = day;
            StringBuilder time = new StringBuilder();
            time.append(fragment.year).append("-").append
                    (fragment.twoDigitFormat.format
                            (fragment.month + 1)).append("-").append
                    (fragment.twoDigitFormat.format(fragment.day));
            fragment.endTimeView.setText(time.toString());
            // Keeps calendar in step so the start dialog opens on this date.
            fragment.syncCalendarDate();
        }
    }

    /**
     * Spinner positions 0 to 3 map to cardType 1 to 4. When nothing is selected, it falls back to
     * 1.
     */
    static class CardTypeListener implements AdapterView.OnItemSelectedListener {
        final ReportSearchFragment fragment;

        CardTypeListener(ReportSearchFragment f) {
            fragment = f;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // For example, the third entry, position 2, gives cardType 3.
            fragment.cardType = position + 1;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            fragment.cardType = 1;
        }
    }

    /**
     * One instance is shared by the card number field and both date fields. Only afterTextChanged
     * acts, and it re-checks the whole form rather than just the field that changed.
     */
    static class FormWatcher implements TextWatcher {
        final ReportSearchFragment fragment;

        FormWatcher(ReportSearchFragment f) {
            fragment = f;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            fragment.submitButton.setEnabled(fragment.isFormValid());
        }
    }
}
