/*
 * Binds department models to list_item_register_depart rows and shows only each department's name.
 * FactoryAdapter takes the layout from getLayoutResource and one ViewHolder per inflated row from
 * createFactory. init then fills that holder for whichever item the row currently shows, so
 * recycled rows are simply overwritten.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemRegisterDapartListAdapter extends FactoryAdapter<ListItemRegisterDepartModel> {

    public ListItemRegisterDapartListAdapter(Context context, List<ListItemRegisterDepartModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_register_depart;
    }

    @Override
    protected ViewHolderFactory<ListItemRegisterDepartModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    /**
     * Finds depart_name once per row view instead of on every bind.
     */
    static class ViewHolder implements ViewHolderFactory<ListItemRegisterDepartModel> {
        TextView name;

        ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.depart_name);
        }

        @Override
        public void init(ListItemRegisterDepartModel item, int position, FactoryAdapter<ListItemRegisterDepartModel> adapter) {
            name.setText(item.name);
        }
    }
}
