// Stand-in for the yaming HTTP client library, which no registry serves: the callback of one
// request (parse and the result callbacks run on the main thread).
package com.yaming.httpclient;

import android.os.Message;

import org.json.JSONObject;

public interface RequestCallback {
    void onFinish();

    void onError(Message msg);

    Object parse(JSONObject json);

    int getLoadingResId();

    int getErrorResId(int code);

    void onSuccess(Object output);
}
