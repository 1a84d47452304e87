package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * 科室
 */
public class ListItemRegisterDepartModel {
    public String id;
    public String name;

    public ListItemRegisterDepartModel(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }
}
