/*
 * Shows a list of KeyValueModel pairs one per row, with the key and the value in the two text
 * views of list_item_key_value. FactoryAdapter inflates each row once and reuses its ViewHolder
 * from the tag, and init rewrites both views on every bind so recycled rows never keep old text.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;

import java.util.List;

import zj.health.patient.model.KeyValueModel;

public class DetailKeyValueAdapter extends FactoryAdapter<KeyValueModel> {

    public DetailKeyValueAdapter(Context context, List<KeyValueModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_key_value;
    }

    @Override
    protected ViewHolderFactory<KeyValueModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<KeyValueModel> {
        final TextView key;
        final TextView value;

        ViewHolder(View view) {
            key = ButterKnife.findById(view, R.id.key);
            value = ButterKnife.findById(view, R.id.value);
        }

        @Override
        public void init(KeyValueModel item, int position, FactoryAdapter<KeyValueModel> adapter) {
            key.setText(item.key);
            value.setText(item.value);
        }
    }
}
