/*
 * Holds an assay report header that both the paged list answer and the detail answer parse the
 * same way, and may also hold rows of ordinary and micro results. Header fields use optString, so
 * a missing key never throws.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import zj.health.patient.utils.ParseUtil;

public class PhysicalMircoAssayModel implements Serializable {
    public String assayNo;
    public String name;
    public String auditName;
    public String sendTime;
    public String auditTime;
    public ArrayList<AssayItemModel> items;
    public ArrayList<AssayMicroItemModel> microItems;

    public PhysicalMircoAssayModel(JSONObject json) {
        assayNo = json.optString("assay_no");
        name = json.optString("name");
        auditName = json.optString("audit_name");
        sendTime = json.optString("send_time");
        auditTime = json.optString("audit_time");
        // Only the detail answer carries the rows; a list entry leaves both lists null.
        if (json.has("items")) {
            // If "items" holds an empty array the result is an empty list, not null, so a detail
            // answer with no rows can be told apart from a list entry.
            items = new ArrayList<AssayItemModel>();
            ParseUtil.parseList(items, json.optJSONArray("items"), AssayItemModel.class);
        }
        if (json.has("micro_items")) {
            microItems = new ArrayList<AssayMicroItemModel>();
            ParseUtil.parseList(microItems, json.optJSONArray("micro_items"), AssayMicroItemModel.class);
        }
    }
}
