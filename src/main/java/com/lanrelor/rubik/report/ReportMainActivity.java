/*
 * Switches one container between two ReportSearchFragment forms: type 0 from the assay tab and
 * type 1 from the examination tab. show replaces the fragment and then updates the tabs. After
 * recreation, onCreate only restores the tab state from the restored fragment's type, which keeps
 * the fragment and the tabs in step.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ReportMainActivity extends BaseFragmentActivity implements View.OnClickListener {

    View assayTab, examinationTab;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_report_main);
        new HeaderView(this).showBack().setTitle(R.string.report_title);
        assayTab = ButterKnife.findById(this, R.id.report_tab_assay);
        examinationTab = ButterKnife.findById(this, R.id.report_tab_examination);
        assayTab.setOnClickListener(this);
        examinationTab.setOnClickListener(this);
        if (b == null) {
            // On first start the assay form is shown.
            show(0);
        } else {
            // After recreation the FragmentManager brings the form back itself.
            selectTab(((ReportSearchFragment) getSupportFragmentManager().findFragmentById(R.id.list_container)).type);
        }
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than assayTab counts as the examination tab.
        show(v == assayTab ? 0 : 1);
    }

    private void show(int type) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, ReportSearchFragment.newInstance(type)).commit();
        selectTab(type);
    }

    // The tab shown is disabled.
    private void selectTab(int type) {
        // Example: type 1 leaves assayTab enabled and disables examinationTab, so tapping the
        // shown tab again does nothing.
        assayTab.setEnabled(type != 0);
        examinationTab.setEnabled(type != 1);
    }
}
