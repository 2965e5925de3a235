/*
 * Handles touches by itself. A down records the raw screen point, and each move applies the change
 * since the last point either to the size or to the position. It then pushes the new params to the
 * window manager or to the parent layout. After every move a listener, if one is set, receives the
 * resulting position and size.
 */
package com.lanvezo.xjclivetool.TiciFloatTip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The prompter's frame: a drag moves it, or resizes it while scaling is enabled. In a floating
 * window the window itself moves.
 */
public class YYDrapView extends FrameLayout {
    private boolean mScale;
    private float mLastX, mLastY;
    private OnDrapListener mOnDrapListener;

    public YYDrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enAbleScale(boolean scale) {
        mScale = scale;
    }

    public void setOnDrapListener(OnDrapListener onDrapListener) {
        mOnDrapListener = onDrapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are measured on the screen, so the deltas stay correct while the
                // view itself moves under the finger.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each delta is truncated to an int, while the last point keeps the exact float.
                int dx = (int) (event.getRawX() - mLastX);
                int dy = (int) (event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                ViewGroup.LayoutParams params = getLayoutParams();
                boolean inWindow = params instanceof WindowManager.LayoutParams;
                if (mScale) {
                    // The size grows or shrinks with the drag and never falls below 1 pixel; for
                    // example, a 300 px wide frame dragged 40 px to the left becomes 260 px wide.
                    params.width = Math.max(getWidth() + dx, 1);
                    params.height = Math.max(getHeight() + dy, 1);
                } else if (inWindow) {
                    ((WindowManager.LayoutParams) params).x += dx;
                    ((WindowManager.LayoutParams) params).y += dy;
                } else {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                }
                // A view added through WindowManager moves or resizes only through
                // updateViewLayout; setLayoutParams is used for a view inside an ordinary layout.
                if (inWindow) {
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
                } else {
                    setLayoutParams(params);
                }
                if (mOnDrapListener != null) {
                    // In a floating window the reported position is the window's x/y. Otherwise it
                    // is getX/getY, which include the translation.
                    int x = inWindow ? ((WindowManager.LayoutParams) params).x : (int) getX();
                    int y = inWindow ? ((WindowManager.LayoutParams) params).y : (int) getY();
                    mOnDrapListener.result(x, y, params.width, params.height);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDrapListener {
        void result(int x, int y, int width, int height);
    }
}
