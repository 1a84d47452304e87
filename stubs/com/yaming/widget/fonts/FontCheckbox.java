// Stand-in for the yaming widget library, which no registry serves: a CheckBox used from layouts
// (the library's custom font is not part of the app, so the system font is kept).
package com.yaming.widget.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class FontCheckbox extends CheckBox {
    public FontCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
