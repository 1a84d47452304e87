/*
 * One examination report read with optString, so absent keys never throw. Unlike the assay models,
 * it is not Serializable.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

public class ExaminationModel {
    public String no;
    public String name;
    public String date;
    public String dept;
    public String result;

    public ExaminationModel(JSONObject json) {
        no = json.optString("no");
        name = json.optString("name");
        date = json.optString("date");
        dept = json.optString("dept");
        result = json.optString("result");
    }
}
