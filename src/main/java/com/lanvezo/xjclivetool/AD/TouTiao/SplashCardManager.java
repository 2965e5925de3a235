package com.lanvezo.xjclivetool.AD.TouTiao;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The small card that a splash ad may show in the app after the splash. The ads served here
 * offer no card, so none is kept and the splash screen always goes on by itself.
 */
public class SplashCardManager {
    private static final SplashCardManager ourInstance = new SplashCardManager();

    public static SplashCardManager getInstance() {
        return ourInstance;
    }

    private SplashCardManager() {
    }

    /**
     * Keeps nothing, so no card is ever waiting (see canShowInnerActivityCard).
     */
    public void init(Activity activity, CSJSplashAd splashAd, View splashView, Callback callback) {
    }

    /**
     * True while a card is waiting to be shown in the splash activity.
     */
    public boolean canShowInnerActivityCard() {
        return false;
    }

    /**
     * Start and close of a card. No card is kept here, so nothing here calls it.
     */
    public interface Callback {
        void onStart();

        void onClose();
    }
}
