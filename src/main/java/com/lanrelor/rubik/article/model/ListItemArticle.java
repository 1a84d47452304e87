/*
 * Article list entry read from one JSON object. Missing keys give the optLong and optString
 * defaults instead of an exception.
 */
package com.lanrelor.rubik.article.model;

import org.json.JSONObject;

public class ListItemArticle {
    public long id;
    public String title;
    public String url;

    public ListItemArticle(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        url = json.optString("url");
    }
}
