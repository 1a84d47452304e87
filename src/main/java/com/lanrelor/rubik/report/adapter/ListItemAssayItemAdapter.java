/*
 * Binds assay result rows to list_item_assay_item and shows each item's name, result, unit and
 * reference range. FactoryAdapter takes the layout from getLayoutResource and a ViewHolder per row
 * from createFactory. The holder finds its four views once, and init refills them for each item.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.AssayItemModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemAssayItemAdapter extends FactoryAdapter<AssayItemModel> {

    public ListItemAssayItemAdapter(Context context, List<AssayItemModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_assay_item;
    }

    @Override
    protected ViewHolderFactory<AssayItemModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<AssayItemModel> {
        final TextView name;
        final TextView result;
        final TextView unit;
        final TextView range;

        ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.item_name);
            result = ButterKnife.findById(view, R.id.item_result);
            unit = ButterKnife.findById(view, R.id.item_unit);
            range = ButterKnife.findById(view, R.id.item_range);
        }

        @Override
        public void init(AssayItemModel item, int position, FactoryAdapter<AssayItemModel> adapter) {
            name.setText(item.name);
            // The flag follows the result after a space, so result 5.6 with flag H shows "5.6 H".
            // trim removes the spare space when either part has no text.
            result.setText((item.result + " " + item.flag).trim());
            unit.setText(item.unit);
            range.setText(item.range);
        }
    }
}
