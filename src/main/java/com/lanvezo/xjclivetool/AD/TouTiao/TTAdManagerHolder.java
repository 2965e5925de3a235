/*
 * get runs init with the app context before asking TTAdSdk for its manager, so callers need not
 * call init first. The app ID comes from the t_app_id string resource.
 */
package com.lanvezo.xjclivetool.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.R;

/**
 * Starts the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        init(MyApp.getContext());
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // The isInitSuccess check skips the call once a start has succeeded; after a failed start
        // the next call tries again.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context, context.getString(R.string.t_app_id));
        }
    }
}
