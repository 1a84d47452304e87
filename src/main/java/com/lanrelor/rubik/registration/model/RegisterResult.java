package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * 挂号结果
 */
public class RegisterResult {
    public String id;

    public RegisterResult(JSONObject json) {
        id = json.optString("id");
    }
}
