/*
 * Hosts the examination report list. It reads the patient name and card number from the intent on
 * first start, or restores them with Icepick after recreation. It shows the card number and places
 * a ReportExaminationListFragment built from both values in the list container.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ReportExaminationListActivity extends BaseFragmentActivity {
    private TextView nameView;
    private TextView medicardView;
    @Icicle
    String cardNo;
    @Icicle
    String patientName;
    private RelativeLayout topTipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_examination_fragment);
        if (savedInstanceState == null) {
            Intent i = getIntent();
            if (i != null) {
                // getExtras is used without a null check, so the intent that starts this screen
                // must carry extras.
                patientName = i.getExtras().getString("patientName");
                cardNo = i.getExtras().getString("card_no");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        topTipLayout = ButterKnife.findById(this, R.id.top_tip);
        nameView = ButterKnife.findById(this, R.id.name);
        medicardView = ButterKnife.findById(this, R.id.medicard);
        medicardView.setText(cardNo);
        new HeaderView(this).showBack().setTitle(R.string.report_jcd_list);
        // replace runs on every onCreate, so after recreation a fresh fragment built from the
        // restored fields replaces the one in list_container.
        ReportExaminationListFragment fragment = ReportExaminationListFragment.newInstance(patientName, cardNo);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
