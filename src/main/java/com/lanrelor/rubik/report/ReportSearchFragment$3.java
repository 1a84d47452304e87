package com.lanrelor.rubik.report;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the spinner choice to the card type sent with the search.
 */
class ReportSearchFragment$3 implements AdapterView.OnItemSelectedListener {
    final ReportSearchFragment fragment;

    ReportSearchFragment$3(ReportSearchFragment f) {
        fragment = f;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 3 map to card types 1 to 4.
        fragment.cardType = position + 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected, it falls back to 1, the first entry.
        fragment.cardType = 1;
    }
}
