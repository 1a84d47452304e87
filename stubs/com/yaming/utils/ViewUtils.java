// Stand-in for the yaming utility library, which no registry serves: view visibility helpers.
package com.yaming.utils;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }
}
