/*
 * Returns the stored user id as an int, giving ParseUtils -1 as fallback.
 */
package com.velteza.helpmehelpyou.utils;

public class UserUtils {
    public static int getUserId() {
        return ParseUtils.parseInt(MySharedPreferences.getUserId(), -1);
    }
}
