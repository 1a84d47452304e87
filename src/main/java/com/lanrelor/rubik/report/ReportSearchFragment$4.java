package com.lanrelor.rubik.report;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-runs form validation whenever the card number or either date text changes.
 */
class ReportSearchFragment$4 implements TextWatcher {
    final ReportSearchFragment fragment;

    ReportSearchFragment$4(ReportSearchFragment f) {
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
        // Only the final text matters, so the other two callbacks do nothing.
        fragment.submitButton.setEnabled(fragment.isFormValid());
    }
}
