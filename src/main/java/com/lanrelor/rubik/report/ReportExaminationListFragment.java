/*
 * Lists examination reports for one card number as a paged list. newInstance stores the card
 * number in the fragment's arguments. createLoader reads it back and adds it to
 * ReportExaminationTask's request, so the fragment must be made through newInstance for the lookup
 * to carry a card. When no report matches, the list shows the no-result text set in
 * onActivityCreated.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;

import com.lanrelor.rubik.report.adapter.ListItemReportExaminationAdapter;
import com.lanrelor.rubik.report.task.ReportExaminationTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ReportExaminationListFragment extends PagedItemFragment {

    public static ReportExaminationListFragment newInstance(String patientName, String cardNo) {
        ReportExaminationListFragment f = new ReportExaminationListFragment();
        Bundle b = new Bundle();
        b.putString("patientName", patientName);
        b.putString("card_no", cardNo);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.tip_no_searh_result);
    }

    @Override
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createLoader() {
        ReportExaminationTask task = new ReportExaminationTask(getActivity(), this);
        // getArguments returns null unless the fragment was made through newInstance.
        task.request.add("card_no", getArguments().getString("card_no"));
        return task;
    }

    @Override
    protected final FactoryAdapter createAdapter(List list) {
        return new ListItemReportExaminationAdapter(getActivity(), list);
    }
}
