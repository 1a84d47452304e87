// Stand-in for the yaming validation library, which no registry serves: checks of a Chinese
// mobile number, an e-mail address and an 18-character Chinese id card number.
package com.yaming.valid;

import android.widget.EditText;

public final class ValidUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    private ValidUtils() {
    }

    public static boolean isPhone(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    // 18位身份证: 17位数字加校验位
    public static boolean isIdCard(EditText edit) {
        String id = edit.getText().toString().trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == id.charAt(17);
    }
}
