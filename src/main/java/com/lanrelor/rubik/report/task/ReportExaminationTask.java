/*
 * Pages through examination reports from the R003 api on behalf of a PagedItemFragment. load
 * fetches the first page, loadNextPage the following one, and hasMore reports whether more pages
 * exist. The "list" array of each answer is turned into ExaminationModel objects, which onResult
 * passes to the fragment's onLoadFinished.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.model.ExaminationModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class ReportExaminationTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public AppHttpPageRequest request;

    public ReportExaminationTask(Activity c, Object callback) {
        super(c, callback);

        request = new AppHttpPageRequest(c, this);
        request.api = "R003";
    }

    @Override
    public final Object parse(JSONObject json) {
        ArrayList<ExaminationModel> list = new ArrayList<ExaminationModel>();
        ParseUtil.parseList(list, json.optJSONArray("list"), ExaminationModel.class);
        return list;
    }

    /**
     * The cast requires the constructor's callback to be a PagedItemFragment.
     */
    @Override
    public final void onResult(Object result) {
        ((PagedItemFragment) target).onLoadFinished((List) result);
    }

    @Override
    public final void load() {
        request.request();
    }

    @Override
    public final void loadNextPage() {
        request.requestNextPage();
    }

    @Override
    public final boolean hasMore() {
        return request.hasNextPage();
    }
}
