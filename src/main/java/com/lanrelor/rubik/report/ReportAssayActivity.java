/*
 * Shows one lab assay report. It first draws the summary model passed in the intent, then requests
 * the full detail by card number, assay number and card type. The activity is also the request
 * callback, so onLoadFinish redraws the screen through showReport. The three @Icicle fields are
 * saved in onSaveInstanceState and restored in onCreate with Icepick's Bundles, which keeps the
 * request parameters across recreation.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.adapter.ListItemAssayItemAdapter;
import com.lanrelor.rubik.report.adapter.ListItemReportAssayMircoAdapter;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;
import com.lanrelor.rubik.report.task.PhysicalAssayDetailTask;
import com.yaming.widget.LinearListView;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;

public class ReportAssayActivity extends BaseLoadingActivity {

    LinearListView infoListView, itemListView;

    LinearLayout signInfoLayout, listTitlesLayout;

    RelativeLayout sensitivityHintsLayout;

    @Icicle
    int cardType;

    @Icicle
    PhysicalMircoAssayModel model;

    @Icicle
    String cardNo;

    @Override
    public final void onLoadFinish(Object resultModel) {
        showReport((PhysicalMircoAssayModel) resultModel);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_physical_assay);
        // The intent is read only on a fresh start; after recreation the restored fields are used,
        // so intent values never overwrite them.
        if (b == null) {
            Intent i = getIntent();
            if (i != null) {
                // getExtras is dereferenced without a check, so the intent must carry extras. The
                // report must be non-null, because model.assayNo is read for the request below.
                model = (PhysicalMircoAssayModel) i.getExtras().getSerializable("report");
                cardNo = i.getStringExtra("card_no");
                // card_type defaults to 1 when the extra is absent.
                cardType = i.getIntExtra("card_type", 1);
            }
        } else {
            Bundles.restoreInstanceState(this, b);
        }

        new HeaderView(this).showBack().setTitle(R.string.report_jyd_detail);

        infoListView = ButterKnife.findById(this, R.id.report_report_jy_info);
        itemListView = ButterKnife.findById(this, R.id.report_report_jy_list_item);
        signInfoLayout = ButterKnife.findById(this, R.id.sign_info);
        listTitlesLayout = ButterKnife.findById(this, R.id.list_titles);
        sensitivityHintsLayout = ButterKnife.findById(this, R.id.sensitivity_hints);

        // Draws the summary right away, so the screen has content before the detail request
        // returns.
        showReport(model);

        // Passing this activity as the callback routes the result to onLoadFinish, which replaces
        // the summary with the detailed model.
        PhysicalAssayDetailTask task = new PhysicalAssayDetailTask(this, this);
        task.request.add("card_no", cardNo);
        task.request.add("assay_no", model.assayNo);
        task.request.add("card_type", cardType);
        task.request.request();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * A null model leaves the screen as it is. Regular items and micro items share itemListView;
     * when both lists are present, the micro adapter is set last and wins.
     */
    public final void showReport(PhysicalMircoAssayModel resultModel) {
        if (resultModel != null) {
            List<KeyValueModel> infoItems = new ArrayList<KeyValueModel>();
            infoItems.add(new KeyValueModel(getString(R.string.report_code), resultModel.assayNo));
            infoItems.add(new KeyValueModel(getString(R.string.report_audit_name), resultModel.auditName));
            infoItems.add(new KeyValueModel(getString(R.string.report_send_time), resultModel.sendTime));
            infoItems.add(new KeyValueModel(getString(R.string.report_audit_time), resultModel.auditTime));
            infoListView.setAdapter(new DetailKeyValueAdapter(this, infoItems));
            if (resultModel.items != null) {
                itemListView.setAdapter(new ListItemAssayItemAdapter(this, resultModel.items));
                LinearLayout.LayoutParams mLP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                // Converts a 10dp side margin to pixels, rounded to the nearest pixel: at density
                // 2.75 this is (int)(27.5 + 0.5) = 28.
                mLP.leftMargin=(int) (10.0F * dm.density + 0.5);
                mLP.rightMargin=(int) (10.0F * dm.density + 0.5);

                itemListView.setLayoutParams(mLP);
                // The sensitivity hints are hidden whenever regular items are shown.
                sensitivityHintsLayout.setVisibility(View.GONE);
            }
            if (resultModel.microItems != null) {
                // Micro results use their own row layout, so the sign info and column titles are
                // hidden, and the micro adapter replaces any item adapter set above.
                signInfoLayout.setVisibility(View.GONE);
                listTitlesLayout.setVisibility(View.GONE);
                itemListView.setAdapter(new ListItemReportAssayMircoAdapter(this, resultModel.microItems));
            }
        }
    }
}
