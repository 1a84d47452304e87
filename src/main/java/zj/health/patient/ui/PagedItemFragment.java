/*
 * Base list screen that loads its data page by page through a ListPagerRequestListener. Subclasses
 * supply the backing list, the adapter over it and the loader, and onActivityCreated wires them
 * together and starts the first load. Each page arrives in onLoadFinished, which appends it to the
 * shared list, refreshes the adapter, removes the footer when no page is left and shows or hides
 * the empty text. Clicking the "load more" footer row requests the next page.
 */
package zj.health.patient.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.R;
import com.yaming.utils.ViewUtils;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public abstract class PagedItemFragment extends ListFragment {
    protected List items;
    protected TextView emptyView;
    private ListPagerRequestListener loader;
    private FactoryAdapter adapter;
    private TextView loadMoreView;
    private ListView listView;
    private boolean itemClickable;

    protected abstract List createList();

    protected abstract ListPagerRequestListener createLoader();

    protected abstract FactoryAdapter createAdapter(List list);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        // ListFragment finds its list by android.R.id.list, so this id is required.
        listView.setId(android.R.id.list);
        root.addView(listView);
        emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 40, 0, 40);
        ViewUtils.setGone(emptyView, true);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMoreView = new TextView(getActivity());
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setPadding(0, 30, 0, 30);
        loadMoreView.setText(getLoadMoreText());
        // The adapter gets this same list instance, so appending in onLoadFinished is all it takes
        // for new rows to appear.
        items = createList();
        adapter = createAdapter(items);
        // The footer is added before setListAdapter because older Android versions reject
        // addFooterView once an adapter is set.
        getListView().addFooterView(loadMoreView);
        setListAdapter(adapter);
        loader = createLoader();
        loader.load();
    }

    public void onLoadFinished(List data) {
        // A null page adds nothing, but the adapter is still refreshed and the footer and empty
        // text are still checked.
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (!loader.hasMore()) {
            listView.removeFooterView(loadMoreView);
        }
        ViewUtils.setGone(emptyView, !items.isEmpty());
    }

    /**
     * A subclass that overrides this should call super first, then check isItemClickable so footer
     * clicks are skipped.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // 点击"加载更多"请求下一页, 不算列表项
        itemClickable = v != loadMoreView;
        if (!itemClickable && loader.hasMore()) {
            loader.loadNextPage();
        }
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    /**
     * Call this only after onCreateView has built emptyView.
     */
    public void setEmptyText(int res) {
        emptyView.setText(res);
    }

    public int getLoadMoreText() {
        return R.string.load_more;
    }
}
