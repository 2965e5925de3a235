package com.lanvezo.xjclivetool.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanvezo.xjclivetool.AD.TouTiao.TTAdManagerHolder;
import com.lanvezo.xjclivetool.AD.TouTiao.TTSplashActivity;
import com.lanvezo.xjclivetool.BuildConfig;
import com.lanvezo.xjclivetool.R;

/**
 * The app's ad entry: starts the ad SDK and shows splash ads through TTSplashActivity.
 */
public class ADSDK {
    /**
     * Web address of the app's pages (server.html, private.html); the system property
     * xjclivetool.host sets it, and runs point it at this machine.
     */
    public static String HOST = System.getProperty("xjclivetool.host", "http://localhost:8080");
    public static String nowCheckVersion = BuildConfig.VERSION_NAME;
    /**
     * When true, the main screen shows the ad-flag layout and hides the sign-in, user ID,
     * membership and account-deletion rows. The tests set it.
     */
    public static boolean mIsGDT = false;
    /**
     * Told by TTSplashActivity when a splash ad ends, fails or is closed.
     */
    public static OnBasicListener mOnADResultListener;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Starts the ad SDK unless it already reports success (see TTAdManagerHolder.init).
     */
    public void init(Context context) {
        TTAdManagerHolder.init(context);
    }

    /**
     * The splash slot ID comes from string resources, not from code.
     */
    public static String getT_SPLASH_ID(Context context) {
        return context.getString(R.string.t_splash_id);
    }

    /**
     * Readies the ad SDK and reports whether it started.
     */
    public void freshAD(OnADFinishListener listener) {
        // isInitSuccess is read right after initAD returns. If the SDK has not started by then,
        // the listener gets false.
        MyApp.getInstance().initAD();
        listener.result(TTAdSdk.isInitSuccess());
    }

    /**
     * Shows a splash ad; the listener runs when the ad ends.
     */
    public void showAD(Activity activity, boolean isFirst, final OnADFinishListener listener) {
        // Only one listener is kept. A second showAD before the first splash ends replaces it, so
        // only the last caller hears the result. The content text from the splash is dropped here.
        mOnADResultListener = new OnBasicListener() {
            @Override
            public void result(boolean success, String content) {
                listener.result(success);
            }
        };
        // The splash runs as its own activity on top of the caller. The caller goes on only
        // through the listener.
        activity.startActivity(new Intent(activity, TTSplashActivity.class));
    }

    public interface OnADFinishListener {
        void result(boolean b);
    }
}
