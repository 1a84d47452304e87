/*
 * Binds assay reports to rows of list_item_report_assay, one PhysicalMircoAssayModel per row,
 * showing name, assay number with the adapter's patient code, and send time. FactoryAdapter
 * inflates each row once and keeps this ViewHolder in its tag, and init then refills the three
 * views on every bind.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportAssayAdapter extends FactoryAdapter<PhysicalMircoAssayModel> {

    /**
     * Every ViewHolder reads this at bind time, so set it before the list is shown; while it is
     * null the number text ends in the literal "null".
     */
    public String patientCode;

    public ListItemReportAssayAdapter(Context context, List<PhysicalMircoAssayModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_report_assay;
    }

    @Override
    protected ViewHolderFactory<PhysicalMircoAssayModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<PhysicalMircoAssayModel> {
        final TextView name;
        final TextView no;
        final TextView time;

        ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.report_name);
            no = ButterKnife.findById(view, R.id.report_no);
            time = ButterKnife.findById(view, R.id.report_time);
        }

        @Override
        public void init(PhysicalMircoAssayModel item, int position, FactoryAdapter<PhysicalMircoAssayModel> adapter) {
            name.setText(item.name);
            // The cast holds because FactoryAdapter.getView always passes itself; assayNo "A12"
            // with patientCode "P3" gives "A12  P3".
            no.setText(item.assayNo + "  " + ((ListItemReportAssayAdapter) adapter).patientCode);
            time.setText(item.sendTime);
        }
    }
}
