/*
 * Saves the home page's top banner entries from a JSON array into the "pictrue_config"
 * preferences. It later rebuilds them as pager items, using built-in pictures wherever nothing
 * usable was stored.
 */
package com.lanrelor.rubik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.lanrelor.qdyk.R;
import com.lanrelor.rubik.adapter.HomePagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageConfig {

    /**
     * Number of built-in banners shown when no count has been saved.
     */
    private static int defaultCount = 3;

    public static void saveTopPictures(Context context, JSONArray array) {
        if (array == null || context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("pictrue_config", Context.MODE_PRIVATE).edit();
        // Old entries are cleared so that a shorter array leaves no stale indexes behind.
        editor.clear();
        // The count includes array elements that are not objects; their indexes get no keys and
        // fall back to built-in pictures when loaded.
        editor.putInt("count", array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                // optString gives an empty string for a missing field, so an object without
                // "imgurl" still stores a non-null url and is later loaded as a stored entry, not
                // a built-in one.
                editor.putString("top_pic" + Integer.toString(i),
                        object.optString("imgurl"));
                editor.putString("top_text" + Integer.toString(i),
                        object.optString("title"));
                editor.putString("top_article" + Integer.toString(i),
                        object.optString("article_url"));
            }
        }
        editor.commit();
    }

    public static void loadTopPictures(Context context, SparseArray items) {
        if (context == null || items == null) {
            return;
        }
        items.clear();
        SharedPreferences preferences = context.getSharedPreferences("pictrue_config", Context.MODE_PRIVATE);
        int count = preferences.getInt("count", 0);
        // A count of 0 means nothing was saved or an empty array was saved; both fall back to the
        // three built-in banners.
        if (count == 0) {
            count = defaultCount;
        }
        for (int i = 0; i < count; i++) {
            HomePagerAdapter.HomePagerItem item = new HomePagerAdapter.HomePagerItem();
            String url = preferences.getString("top_pic" + Integer.toString(i), null);
            if (url != null) {
                item.imageUrl = url;
                item.title = preferences.getString("top_text" + Integer.toString(i), null);
                item.articleUrl = preferences.getString("top_article" + Integer.toString(i), null);
            } else {
                // Example: with count 5 and nothing stored at index 1, index 1 gets bg_header_2,
                // while indexes 3 and up have no built-in picture and stay blank items.
                switch (i) {
                    case 0:
                        item.imageRes = R.drawable.bg_header_1;
                        item.title = context.getString(R.string.head_text);
                        break;
                    case 1:
                        item.imageRes = R.drawable.bg_header_2;
                        item.title = context.getString(R.string.head_text);
                        break;
                    case 2:
                        item.imageRes = R.drawable.bg_header_3;
                        item.title = context.getString(R.string.head_text);
                        break;
                    default:
                        break;
                }
            }
            // Keys run from 0 to count-1, matching the positions HomePagerAdapter reads.
            items.put(i, item);
        }
    }

}
