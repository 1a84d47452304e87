/*
 * Builds a small JSON description of the running device and app (platform, OS release, model,
 * screen size, package name) and returns it as one string.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AndroidUtil {
    private AndroidUtil() {
    }

    public static String getClientInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            // Screen is width then height in pixels, joined by an x, for example 480x800.
            info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
            info.put("package", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
