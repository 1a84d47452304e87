// Stand-in for the yaming HTTP client library, which no registry serves: one API request sent in
// an AsyncTask; the answer's return_params go to callback.parse then onSuccess, a refusal or a
// network failure to onError, and onFinish comes last.
package com.yaming.httpclient.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.yaming.httpclient.RequestCallback;
import com.yaming.httpclient.abs.AbsHttpContext;
import com.yaming.httpclient.client.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHttpRequest {
    public String api;
    protected final Context context;
    protected final RequestCallback callback;
    protected final JSONObject params = new JSONObject();

    public AppHttpRequest(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public AppHttpRequest add(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public void request() {
        send();
    }

    public void execute() {
        send();
    }

    public void send() {
        final HttpClient client = ((AbsHttpContext) context.getApplicationContext()).getHttpClient();
        final String body = params.toString();
        int loadingRes = callback.getLoadingResId();
        final ProgressDialog dialog = loadingRes != 0 && context instanceof Activity
                ? ProgressDialog.show(context, null, context.getString(loadingRes)) : null;
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return client.post(api, new JSONObject(body));
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object answer) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    Message msg = Message.obtain();
                    if (answer instanceof Exception) {
                        msg.what = -1;
                        msg.obj = answer.toString();
                        callback.onError(msg);
                        return;
                    }
                    JSONObject json = (JSONObject) answer;
                    msg.what = json.optInt("return_code", -1);
                    if (msg.what == 0) {
                        JSONObject result = json.optJSONObject("return_params");
                        if (result == null) {
                            result = new JSONObject();
                        }
                        answered(result);
                        callback.onSuccess(callback.parse(result));
                    } else {
                        msg.obj = json.optString("return_msg");
                        callback.onError(msg);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 收到成功应答时调用 (分页请求记录页码)
    protected void answered(JSONObject result) {
    }
}
