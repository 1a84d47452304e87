/*
 * Shows short-duration toasts from either a string resource id or ready text, so callers need not
 * repeat the Toast call.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {
    }

    public static void show(Context context, int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
