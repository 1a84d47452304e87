/*
 * Fetches department lists page by page for a PagedItemFragment. The fragment sets up the public
 * request, calls load for the first page and loadNextPage afterwards, and hasMore asks the request
 * whether another page exists. parse turns each response's list array into department models, and
 * onResult hands them to the fragment's onLoadFinished.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class ListRegisterDepartTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {

    public AppHttpPageRequest request;

    public ListRegisterDepartTask(Activity c, Object callback) {
        super(c, callback);

        request = new AppHttpPageRequest(c, this);
        request.api = "G002001";
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        ArrayList<ListItemRegisterDepartModel> list = new ArrayList<ListItemRegisterDepartModel>();
        ParseUtil.parseList(list, jsonObject.optJSONArray("list"), ListItemRegisterDepartModel.class);
        return list;
    }

    /**
     * The callback passed to the constructor must be a PagedItemFragment, or the cast fails when
     * results arrive.
     */
    @Override
    public final void onResult(Object result) {
        ((PagedItemFragment) target).onLoadFinished((ArrayList) result);
    }

    @Override
    public final void loadNextPage() {
        request.requestNextPage();
    }

    @Override
    public final void load() {
        request.request();
    }

    @Override
    public final boolean hasMore() {
        return request.hasNextPage();
    }
}
