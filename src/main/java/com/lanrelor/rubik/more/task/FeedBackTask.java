/*
 * Sends user feedback through the request built here. Callers add their fields to the public
 * request and then call request(). parse passes the JSON through unchanged, and on success
 * onResult shows a confirmation toast and closes the activity.
 */
package com.lanrelor.rubik.more.task;

import android.app.Activity;

import com.umed.rubik.more.R;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

public class FeedBackTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public FeedBackTask(Activity activity, Object target) {
        super(activity, target);
        request = new AppHttpRequest(activity, this);
        request.api = "F001";
    }

    @Override
    public Object parse(JSONObject json) {
        return json;
    }

    @Override
    public void onResult(Object result) {
        // 提示已发送并关闭反馈页面
        Toaster.show(activity, R.string.more_feedback_success);
        activity.finish();
    }
}
