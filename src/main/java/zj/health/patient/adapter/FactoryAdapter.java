/*
 * Base list adapter that leaves only the row layout and a ViewHolderFactory to subclasses. getView
 * inflates a row the first time, stores the factory in the row's tag, and on every bind calls the
 * factory's init with the item, so recycled rows skip both inflation and view lookup.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class FactoryAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    private final LayoutInflater inflater;

    public FactoryAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract int getLayoutResource();

    protected abstract ViewHolderFactory<T> createFactory(View view);

    public interface ViewHolderFactory<T> {
        void init(T item, int position, FactoryAdapter<T> adapter);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResource(), parent, false);
            // The tag must hold the factory, because the cast below reads it back whenever the row
            // is recycled.
            convertView.setTag(createFactory(convertView));
        }
        ((ViewHolderFactory<T>) convertView.getTag()).init(getItem(position), position, this);
        return convertView;
    }
}
