/*
 * Result of a registration request; it keeps only the returned id.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterResult {
    public String id;

    public RegisterResult(JSONObject json) {
        id = json.optString("id");
    }
}
