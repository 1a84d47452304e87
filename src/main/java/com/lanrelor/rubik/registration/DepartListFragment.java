/*
 * Lists registration departments in a paged list, filters them from a search box, and broadcasts
 * the chosen department. PagedItemFragment drives loading through the three create hooks: the list
 * holds the items, ListRegisterDepartTask loads pages into it, and
 * ListItemRegisterDapartListAdapter renders them. Searches work only on items already loaded. A
 * tap posts a RegisterDepartEvent on the shared bus instead of opening anything itself.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemRegisterDapartListAdapter;
import com.lanrelor.rubik.registration.event.RegisterDepartEvent;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;
import com.lanrelor.rubik.registration.task.ListRegisterDepartTask;
import com.yaming.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DepartListFragment extends PagedItemFragment
        implements CustomSearchView.OnSearchListener {

    public static DepartListFragment newInstance() {
        return new DepartListFragment();
    }

    CustomSearchView searchView;

    /**
     * Reused across searches: it is created on the first search and cleared on each later one, so
     * earlier adapters see the same list object.
     */
    private ArrayList filteredList;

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
        return new ListRegisterDepartTask(getActivity(), this);
    }

    @Override
    protected final FactoryAdapter createAdapter(List list) {
        return new ListItemRegisterDapartListAdapter(getActivity(), list);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The base class decides whether taps count. Only then are the item's id and name sent,
        // and the reaction is left to bus subscribers.
        if (isItemClickable()) {
            ListItemRegisterDepartModel item = (ListItemRegisterDepartModel) l.getItemAtPosition(position);
            RegisterDepartEvent event = new RegisterDepartEvent(item.id, item.name);
            BusProvider.getInstance().post(event);
        }
    }

    @Override
    public final int getLoadMoreText() {
        return R.string.depart_load_more;
    }

    @Override
    public final void onSearch(String query) {
        // With nothing loaded yet, the search is ignored and the current adapter stays.
        if (items != null && !items.isEmpty()) {
            if (filteredList == null) {
                filteredList = new ArrayList();
            } else {
                filteredList.clear();
            }
            // A blank query, such as three spaces, restores every loaded item. A non-blank query
            // is matched untrimmed and case-sensitively, so "ab" keeps a name containing "ab" but
            // not one containing only "AB".
            if (query != null && !TextUtils.isEmpty(query.trim())) {
                for (ListItemRegisterDepartModel item : (List<ListItemRegisterDepartModel>) items) {
                    if (item.name.contains(query)) {
                        filteredList.add(item);
                    }
                }
            } else {
                filteredList.addAll(items);
            }
            // This replaces the paged adapter, so the list shows only filteredList until another
            // adapter is set. The empty view follows whether any item matched.
            getListView().setAdapter(new ListItemRegisterDapartListAdapter(getActivity(), filteredList));
            if (filteredList.isEmpty()) {
                ViewUtils.setGone(emptyView, false);
            } else {
                ViewUtils.setGone(emptyView, true);
            }
        }
    }
}
