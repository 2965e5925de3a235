// Stand-in for the ByteDance ad SDK's splash ad: a plain panel with 跳过, not a real ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {
    private final FrameLayout mView;
    private SplashAdListener mListener;

    CSJSplashAd(Context context) {
        mView = new FrameLayout(context);
        mView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mView.setBackgroundColor(Color.WHITE);
        TextView skip = new TextView(context);
        skip.setText("跳过");
        mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A tap anywhere on the panel, the label included, closes the ad as a skip.
        View.OnClickListener close = v -> close();
        mView.setOnClickListener(close);
        skip.setOnClickListener(close);
    }

    private void close() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        if (mListener != null) {
            mListener.onSplashAdClose(this, 1);
        }
    }

    public void showSplashView(ViewGroup container) {
        container.addView(mView);
        if (mListener != null) {
            mListener.onSplashAdShow(this);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    // 4 would mean a download ad; the plain ad is not one.
    public int getInteractionType() {
        return 2;
    }

    // The plain ad never downloads anything.
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public View getSplashView() {
        return mView;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
