/*
 * Asks the U001 api for the newest app version and compares its version_code with the installed
 * one. A larger server code opens a dialog whose confirm button opens the returned url with
 * ACTION_VIEW. The manual flag decides whether the user is told about the no-update case and about
 * request errors.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanrelor.qdyk.R;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

public final class UpdateUitl {

    private UpdateUitl() {}

    /**
     * @param manual true from the More screen: a notice when none is newer and server errors shown;
     *               false at home start: silent unless there is a newer version
     */
    public static void checkUpdate(final Activity activity, final boolean manual) {
        AppHttpRequest request = new AppHttpRequest(activity, new RequestCallBackAdapter(activity, activity) {
            @Override
            public Object parse(JSONObject json) {
                return json;
            }

            @Override
            public void onResult(Object result) {
                final JSONObject json = (JSONObject) result;
                // If the package lookup fails, the installed code stays 0, so any positive server
                // code counts as newer.
                int versionCode = 0;
                try {
                    versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // With server 12 and installed 11 the dialog shows; with 11 and 11 the update_none
                // toast appears only when manual is true.
                if (json.optInt("version_code") > versionCode) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.update_new, json.optString("version_name")))
                            .setMessage(json.optString("description"))
                            .setPositiveButton(R.string.tip_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url"))));
                                }
                            })
                            .setNegativeButton(R.string.tip_cancel, null)
                            .show();
                } else if (manual) {
                    Toaster.show(activity, R.string.update_none);
                }
            }

            @Override
            public int errorStyle() {
                // A value of -1 makes the inherited onError skip its toast, and getErrorResId also
                // reports it to the request.
                return manual ? 0 : -1;
            }
        });
        request.api = "U001";
        request.request();
    }
}
