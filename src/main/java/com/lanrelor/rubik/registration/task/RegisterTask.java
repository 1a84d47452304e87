/*
 * Submits a registration and returns the server's answer as a RegisterResult built from the
 * response JSON.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.RegisterResult;
import com.yaming.httpclient.adapter.AppHttpRequest;

import java.util.Map;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class RegisterTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public RegisterTask(Activity c, Object callback) {
        super(c, callback);

        request = new AppHttpRequest(c, this);
        request.api = "G002006";
    }

    /**
     * Copies every map entry into the request as a field, in the map's iteration order. Call it
     * before request.request() so the fields go out with the request. An empty map adds nothing.
     */
    public final void setParams(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.add(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        return new RegisterResult(jsonObject);
    }
}
