/*
 * Shows a full-screen splash ad and then ends itself, reporting completion through ADSDK's result
 * listener. onCreate creates the ad client, and loadSplashAd asks it for an ad sized to the screen
 * with a 3000 ms timeout. A successful load shows the ad in the container; a successful render
 * attaches SplashAdListener and hands the view to SplashCardManager. Load or render failure, ad
 * close, card close and a resume after the activity was stopped all call goToMainActivity. That
 * method is debounced through lastTriggerTime and skipped whenever the card manager says it can
 * show an in-activity card.
 */
package com.lanvezo.xjclivetool.AD.TouTiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.R;

import java.lang.ref.WeakReference;

public class TTSplashActivity extends Activity {
    /**
     * Passed to loadSplashAd as the load timeout, in milliseconds.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final String TAG = "TTSplashActivity";

    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    private CSJSplashAd mSplashAd;

    /**
     * Once the activity has been stopped, for example by leaving it for another screen, the next
     * onResume closes the splash instead of going back to the ad.
     */
    private boolean mForceGoMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_splash_tt);
        mSplashContainer = findViewById(R.id.splash_container);
        // Must be created before loadSplashAd, which returns without loading anything when this is
        // null.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        getExtraInfo();
        loadSplashAd();

    }

    private void getExtraInfo() {
        getIntent();

    }

    @Override
    protected void onResume() {
        // Checked before super.onResume so a returning user is sent on rather than shown the
        // splash container again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Width is already in dp, and the pixel height is converted to dp, so the express size
        // uses dp for both values; setImageAcceptedSize takes the raw pixel pair.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int iw = UIUtils.getScreenWidthInPx(this);
        int ih = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, ih);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext()))
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(iw, ih)
                .build();

        // Without an ad client nothing is requested, so none of the callbacks below will run.
        if (mTTAdNative == null) {
            return;
        }

        // Created once before the request; it holds the activity only weakly and is attached in
        // onSplashRenderSuccess.
        final SplashAdListener listener = new SplashAdListener(this);

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");
                if (ad == null) {
                    return;
                }
                // Stored here because onSplashRenderSuccess works on mSplashAd rather than its own
                // argument, so a render callback relies on this load callback having run first.
                mSplashAd = ad;
                mSplashAd.showSplashView(mSplashContainer);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                mSplashAd.setSplashAdListener(listener);
                if (ad.getInteractionType() == 4) {
                    // Download-type ad: track download progress
                    mSplashAd.setDownloadListener(new SplashDownloadListener());
                }
                // The card manager takes over the rendered view; its onClose reports the result
                // through goToMainActivity.
                SplashCardManager.getInstance().init(TTSplashActivity.this, mSplashAd, mSplashAd.getSplashView(), new SplashCardManager.Callback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onClose() {
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashRenderFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    private void startMainActivity() {
        if (SplashCardManager.getInstance().canShowInnerActivityCard()) {
            return;
        }

        Intent intent = new Intent(TTSplashActivity.this, MainActivity.class);
        startActivity(intent);

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        this.finish();
    }

    /**
     * Starts at 0, so the first call always passes the one-second check below.
     */
    private long lastTriggerTime = 0;

    private void goToMainActivity() {
        // Returns before the debounce, so a blocked call does not update lastTriggerTime and a
        // later call can still go through.
        if (SplashCardManager.getInstance().canShowInnerActivityCard()) {
            return;
        }

        // Ignore repeated triggers within one second
        long mTime = System.currentTimeMillis();
        // Example: calls at t and t+400 ms run only the first; a call at t+1200 ms runs again.
        if (mTime - lastTriggerTime < 1000) {
            return;
        }
        lastTriggerTime = mTime;

        // The same true result with an empty message is sent whether the ad closed, failed to load
        // or failed to render.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }

        // Detaches the ad view before finishing so the container no longer holds it.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        this.finish();
    }

    private void showToast(String msg) {
    }

    public static class SplashDownloadListener implements TTAppDownloadListener {

        /**
         * Per listener instance, so the progress log is written only on the first active-download
         * callback after each render.
         */
        private boolean hasShow = false;

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG, "\u4e0b\u8f7d\u4e2d...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "\u4e0b\u8f7d\u6682\u505c...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "\u4e0b\u8f7d\u5931\u8d25...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "\u4e0b\u8f7d\u5b8c\u6210...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "\u5b89\u88c5\u5b8c\u6210...");
        }
    }

    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {

        /**
         * Weak, so a late SDK callback does not keep a finished activity alive; get() may return
         * null.
         */
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context) {
            mContextRef = new WeakReference<>(context);
        }

        private void showToast(Context context, String msg) {
            if (context != null) {
                TextUtils.isEmpty(msg);
            }
        }

        /**
         * The activity given to the constructor must be a TTSplashActivity, because the cast below
         * assumes it.
         */
        private void goToMainActivity() {
            if (mContextRef.get() == null) {
                return;
            }

            if (SplashCardManager.getInstance().canShowInnerActivityCard()) {
                return;
            }

            // Closing the ad reports the result, as a failure does, so the caller goes on.
            ((TTSplashActivity) mContextRef.get()).goToMainActivity();
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
            showToast(mContextRef.get(), "\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef.get(), "\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            Log.d(TAG, "onSplashAdClose closeType: " + closeType);
            // closeType only selects which message is passed to showToast; every value, including
            // ones not listed, ends in goToMainActivity.
            if (closeType == 1) {
                showToast(mContextRef.get(), "\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb\u8df3\u8fc7 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(), "\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb\u5012\u8ba1\u65f6\u7ed3\u675f");
            } else if (closeType == 3) {
                showToast(mContextRef.get(), "\u70b9\u51fb\u8df3\u8f6c");
            }
            goToMainActivity();
        }
    }
}
