/*
 * Paged list of assay reports for one card and date range. Query values come from the arguments
 * set by newInstance on first creation, and from Icepick state after recreation. The overridden
 * factory methods supply the backing list, a PhysicalAssayTask loader carrying those values, and
 * an adapter given the patient code. Tapping a row opens ReportAssayActivity with that report and
 * the card details.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.adapter.ListItemReportAssayAdapter;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;
import com.lanrelor.rubik.report.task.PhysicalAssayTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ReportAssayListFragment extends PagedItemFragment {

    @Icicle
    String cardNo;

    @Icicle
    int cardType;

    @Icicle
    String beginDate, endDate;

    @Icicle
    String patientCode;

    /**
     * These argument keys must match the ones onCreate reads back; patientCode is stored under its
     * own camel-case key.
     */
    public static ReportAssayListFragment newInstance
            (String patientCode, String cardNo, int cardType, String beginDate, String endDate) {
        ReportAssayListFragment f = new ReportAssayListFragment();
        Bundle b = new Bundle();
        b.putString("card_no", cardNo);
        b.putInt("card_type", cardType);
        b.putString("begin_date", beginDate);
        b.putString("end_date", endDate);
        b.putString("patientCode", patientCode);
        f.setArguments(b);
        return  f;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Arguments are read only on a fresh creation. After recreation, Icepick restores the same
        // fields from the saved bundle.
        if (b == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                cardNo = arguments.getString("card_no");
                cardType = arguments.getInt("card_type");
                beginDate = arguments.getString("begin_date");
                endDate = arguments.getString("end_date");
                patientCode = arguments.getString("patientCode");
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
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createLoader() {
        // The dates are sent exactly as received. They can be empty strings when the search form
        // left both blank. patientCode is not part of the request; it only reaches the adapter.
        PhysicalAssayTask task = new PhysicalAssayTask(getActivity(), this);
        task.request.add("card_no", cardNo);
        task.request.add("card_type", cardType);
        task.request.add("begin_date", beginDate);
        task.request.add("end_date", endDate);
        return task;
    }

    @Override
    protected final FactoryAdapter createAdapter(List data) {
        ListItemReportAssayAdapter adapter = new ListItemReportAssayAdapter(getActivity(), data);
        adapter.patientCode = patientCode;
        return adapter;
    }

    @Override
    public final void onLoadFinished(List data) {
        // A null or empty result sets the no-result message before the base class receives the
        // data.
        if (data == null || data.size() == 0) {
            setEmptyText(R.string.tip_no_searh_result);
        }

        super.onLoadFinished(data);
    }

    @Override
    public final void onListItemClick(ListView lv, View v, int pos, long id) {
        super.onListItemClick(lv, v, pos, id);
        // Rows open only while the base class reports items as clickable. The cast assumes each
        // row is a PhysicalMircoAssayModel, which ReportAssayActivity reads back as the
        // Serializable report extra.
        if (isItemClickable()) {
            PhysicalMircoAssayModel item = (PhysicalMircoAssayModel) lv.getItemAtPosition(pos);
            Intent i = new Intent(getActivity(), ReportAssayActivity.class);
            i.putExtra("report", item);
            i.putExtra("card_no", cardNo);
            i.putExtra("card_type", cardType);
            startActivity(i);
        }
    }
}
