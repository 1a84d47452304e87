/*
 * Fills list_item_assay_micro rows with the name, result and sensitivity of each
 * AssayMicroItemModel. FactoryAdapter inflates a row once, stores this ViewHolder in its tag and
 * calls init on every bind, so init sets all three views and no text from a recycled row is left
 * behind.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.AssayMicroItemModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportAssayMircoAdapter extends FactoryAdapter<AssayMicroItemModel> {

    public ListItemReportAssayMircoAdapter(Context context, List<AssayMicroItemModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_assay_micro;
    }

    @Override
    protected ViewHolderFactory<AssayMicroItemModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<AssayMicroItemModel> {
        final TextView name;
        final TextView result;
        final TextView sensitivity;

        /**
         * These lookups run once per inflated row, and later binds reuse the references.
         */
        ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.item_name);
            result = ButterKnife.findById(view, R.id.item_result);
            sensitivity = ButterKnife.findById(view, R.id.item_sensitivity);
        }

        @Override
        public void init(AssayMicroItemModel item, int position, FactoryAdapter<AssayMicroItemModel> adapter) {
            name.setText(item.name);
            result.setText(item.result);
            sensitivity.setText(item.sensitivity);
        }
    }
}
