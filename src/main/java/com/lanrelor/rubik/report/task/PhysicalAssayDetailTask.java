/*
 * Fetches one assay report from the R002 api and parses the answer into a PhysicalMircoAssayModel.
 * The inherited onResult passes that model to the target only when the target is a
 * BaseLoadingActivity.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PhysicalAssayDetailTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public PhysicalAssayDetailTask(Activity c, Object callback) {
        super(c, callback);

        request = new AppHttpRequest(c, this);
        request.api = "R002";
    }

    @Override
    public final Object parse(JSONObject json) {
        return new PhysicalMircoAssayModel(json);
    }
}
