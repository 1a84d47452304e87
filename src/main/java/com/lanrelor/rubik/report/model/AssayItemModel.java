/*
 * One assay result line, parsed with optString so a missing key never throws; Serializable because
 * the Serializable PhysicalMircoAssayModel holds lists of it.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;

public class AssayItemModel implements Serializable {
    public String name;
    public String result;
    public String unit;
    public String range;
    public String flag;

    public AssayItemModel(JSONObject json) {
        name = json.optString("name");
        result = json.optString("result");
        unit = json.optString("unit");
        range = json.optString("range");
        flag = json.optString("flag");
    }
}
