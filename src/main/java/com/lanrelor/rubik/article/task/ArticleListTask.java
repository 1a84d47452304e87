/*
 * Pages through articles for the list fragment. The fragment adds query fields to the public
 * request, calls load for the first page and loadNextPage for later ones, and reads hasMore from
 * the request's paging state. parse turns each response into ListItemArticle objects, and onResult
 * passes them back to the fragment's onLoadFinished.
 */
package com.lanrelor.rubik.article.task;

import android.app.Activity;

import com.lanrelor.rubik.article.model.ListItemArticle;
import com.yaming.httpclient.adapter.AppHttpPageRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class ArticleListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public AppHttpPageRequest request;

    public ArticleListTask(Activity c, Object callback) {
        super(c, callback);
        request = new AppHttpPageRequest(c, this);
        request.api = "A002";
    }

    @Override
    public Object parse(JSONObject json) {
        ArrayList<ListItemArticle> list = new ArrayList<ListItemArticle>();
        ParseUtil.parseList(list, json.optJSONArray("list"), ListItemArticle.class);
        return list;
    }

    /**
     * The callback given to the constructor must be a PagedItemFragment, as ArticleListFragment
     * passes itself; any other object fails the cast when results arrive.
     */
    @Override
    public void onResult(Object result) {
        ((PagedItemFragment) target).onLoadFinished((ArrayList<ListItemArticle>) result);
    }

    @Override
    public void load() {
        request.request();
    }

    @Override
    public void loadNextPage() {
        request.requestNextPage();
    }

    @Override
    public boolean hasMore() {
        return request.hasNextPage();
    }
}
