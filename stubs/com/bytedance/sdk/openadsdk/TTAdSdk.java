// Stand-in for the ByteDance ad SDK's entry point: init succeeds for any non-empty app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static void init(Context context, String appId) {
        sManager = TextUtils.isEmpty(appId) ? null : new TTAdManager();
    }

    public static boolean isInitSuccess() {
        return sManager != null;
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
