/*
 * One micro item with name, result and sensitivity, parsed with optString; Serializable because
 * PhysicalMircoAssayModel keeps a list of these.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;

public class AssayMicroItemModel implements Serializable {
    public String name;
    public String result;
    public String sensitivity;

    public AssayMicroItemModel(JSONObject json) {
        name = json.optString("name");
        result = json.optString("result");
        sensitivity = json.optString("sensitivity");
    }
}
