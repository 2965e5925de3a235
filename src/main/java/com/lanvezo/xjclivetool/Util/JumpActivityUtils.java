/*
 * Another name for ActivityUtil.skipActivity; it starts the class from the given activity.
 */
package com.lanvezo.xjclivetool.Util;

import android.app.Activity;

public class JumpActivityUtils {

    public static void JumpToActivity(Activity activity, Class<?> cls) {
        ActivityUtil.skipActivity(activity, cls);
    }
}
