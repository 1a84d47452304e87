/*
 * Shows one help topic chosen by the intent's type, which is used as an index into two parallel
 * string arrays for the title and the text.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class ReportHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_report_help);
        // type defaults to 0, the first topic. It must be below both arrays' lengths, or the
        // lookup throws.
        int type = getIntent().getIntExtra("type", 0);
        new HeaderView(this).showBack().setTitle(getResources().getStringArray(R.array.report_help_titles)[type]);
        TextView text = ButterKnife.findById(this, R.id.report_help_text);
        text.setText(getResources().getStringArray(R.array.report_help_texts)[type]);
    }
}
