package com.velteza.helpmehelpyou.utils.hx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's own preferences file: the chat user's name and password and the peer's nickname and
 * avatar that the chat screen shows.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "hx_share_data";

    /**
     * Stores value under key by its type: String, Integer, Boolean, Float or Long; anything else is
     * stored as its text.
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
