package com.lanvezo.xjclivetool.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {

    /**
     * True for a debug build (the app is debuggable).
     */
    public static boolean isDebugVersion(Context context) {
        // Reads the runtime debuggable flag, so a test can clear it to act as a release build.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
