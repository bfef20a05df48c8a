/*
 * Stand-in for xUtils 2's ViewUtils (com.lidroid.xutils, not served by a registry): injection of
 * views and click methods marked with xUtils's own view annotations. Its one caller,
 * WelcomeActivity, carries none of those (its fields and click method have ButterKnife's
 * annotations, which BaseMvpActivity binds), so inject has nothing to inject and does nothing.
 */
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {

    public static void inject(Activity activity) {
    }
}
