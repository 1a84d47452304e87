/*
 * Shows examination reports one ExaminationModel per row, reusing the list_item_report_assay
 * layout that assays use. The name goes in the top view, the time view holds the date, and the
 * number view joins three fields. The ViewHolder is built once per inflated row and refilled
 * through init on every bind.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.ExaminationModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportExaminationAdapter extends FactoryAdapter<ExaminationModel> {

    public ListItemReportExaminationAdapter(Context context, List<ExaminationModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_report_assay;
    }

    @Override
    protected ViewHolderFactory<ExaminationModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<ExaminationModel> {
        final TextView name;
        final TextView no;
        final TextView time;

        ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.report_name);
            no = ButterKnife.findById(view, R.id.report_no);
            time = ButterKnife.findById(view, R.id.report_time);
        }

        @Override
        public void init(ExaminationModel item, int position, FactoryAdapter<ExaminationModel> adapter) {
            name.setText(item.name);
            // Two spaces separate the parts: no "E7", dept "CT" and result "normal" give "E7  CT
            // normal".
            no.setText(item.no + "  " + item.dept + "  " + item.result);
            time.setText(item.date);
        }
    }
}
