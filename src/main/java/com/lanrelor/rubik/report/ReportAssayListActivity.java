/*
 * Hosts the assay report list. It reads the card number, card type and date range from its intent
 * on first start, or restores them with Icepick after recreation. It then shows the card number
 * and puts a ReportAssayListFragment built from these values into the list container.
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

public class ReportAssayListActivity extends BaseFragmentActivity {

    private TextView nameView;

    private TextView medicardView;

    private RelativeLayout topTipLayout;

    @Icicle
    String cardNo;

    @Icicle
    int cardType;

    @Icicle
    String beginDate, endDate;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_report_examination_fragment);
        if (b == null) {
            Intent i = getIntent();
            if (i != null) {
                // getExtras is used without a null check, so the intent must carry extras; a
                // missing card_type reads as 0.
                cardNo = i.getExtras().getString("card_no");
                cardType = i.getExtras().getInt("card_type");
                beginDate = i.getExtras().getString("begin_date");
                endDate = i.getExtras().getString("end_date");
            }
        } else {
            Bundles.restoreInstanceState(this, b);
        }

        new HeaderView(this).showBack().setTitle(R.string.report_jyd_list);
        topTipLayout = ButterKnife.findById(this, R.id.top_tip);
        nameView = ButterKnife.findById(this, R.id.name);
        medicardView = ButterKnife.findById(this, R.id.medicard);
        medicardView.setText(cardNo);
        // cardNo is passed as both the patient code and the card number, so the fragment's adapter
        // receives the card number as its patientCode.
        ReportAssayListFragment fragment =
                ReportAssayListFragment.newInstance(cardNo, cardNo, cardType, beginDate, endDate);
        // replace runs on every onCreate, including after recreation, so a new fragment built from
        // the restored fields takes the place of whatever list_container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
