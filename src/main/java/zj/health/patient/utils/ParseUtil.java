/*
 * Fills a caller's list by turning each element of a JSON array into an object through that type's
 * public constructor taking one JSONObject.
 */
package zj.health.patient.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public final class ParseUtil {
    private ParseUtil() {
    }

    public static <T> void parseList(List<T> list, JSONArray array, Class<T> type) {
        // A null array leaves the list unchanged.
        if (array == null) {
            return;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(type.getConstructor(JSONObject.class).newInstance(array.optJSONObject(i)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a public (JSONObject) constructor", e);
        }
    }
}
