/*
 * Department entry read from one JSON object; the id is kept as a string, the same type
 * RegisterDepartEvent carries.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class ListItemRegisterDepartModel {
    public String id;
    public String name;

    public ListItemRegisterDepartModel(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }
}
