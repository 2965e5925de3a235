/*
 * A singleton holds the current overlay view and the WindowManager it was added to. show first
 * removes any earlier overlay, so at most one prompter window exists at a time. hide clears the
 * view field, so calling it again does nothing.
 */
package com.lanvezo.xjclivetool.TiciFloatTip;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanvezo.xjclivetool.AD.MyApp;

/**
 * Puts the prompter view in a floating window over other apps, and takes it away.
 */
public class CoverViewSDK {
    private static final CoverViewSDK ourInstance = new CoverViewSDK();
    private WindowManager mWindowManager;
    private View mView;

    public static CoverViewSDK getInstance() {
        return ourInstance;
    }

    private CoverViewSDK() {
    }

    public void show(Context context) {
        hide();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = MyApp.getInstance().getTipView();
        // The window is four fifths of the screen wide and a third of it high, placed a tenth in
        // from the left and a fifth down. With MyApp.mWidth 1080 and mHeight 2400 that gives
        // 864x800 at (108, 480). It is not focusable, so key input goes to the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(MyApp.mWidth * 4 / 5, MyApp.mHeight / 3,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = MyApp.mWidth / 10;
        params.y = MyApp.mHeight / 5;
        mWindowManager.addView(mView, params);
    }

    /**
     * Removes the floating window; does nothing when none shows.
     */
    public void hide() {
        if (mView != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }
    }
}
