/*
 * Checks whether a string looks like an eleven-digit mobile number that starts with 1.
 */
package com.zendelia.miraclekeyboard.utils;

import android.text.TextUtils;

public final class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        // String.matches must match the whole string, so "13812345678" passes, "12812345678" fails
        // on the second digit, and a twelve-digit string fails on length.
        return phone.matches("[1][3456789]\\d{9}");
    }
}
