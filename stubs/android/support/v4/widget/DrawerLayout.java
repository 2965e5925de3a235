// Stand-in for the support library's DrawerLayout: a FrameLayout whose start child shows or hides.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private View mDrawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = ((LayoutParams) child.getLayoutParams()).gravity
                    & (Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.RELATIVE_LAYOUT_DIRECTION);
            if (g == Gravity.START || g == Gravity.LEFT) {
                mDrawer = child;
                mDrawer.setVisibility(GONE);
                mDrawer.setClickable(true); // touches on the drawer do not fall through to the content
            }
        }
    }

    /**
     * The gravity argument is ignored and the start drawer appears at once, whereas the support
     * library's DrawerLayout opens the drawer matching the gravity and slides it in.
     */
    public void openDrawer(int gravity) {
        if (mDrawer != null) {
            mDrawer.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDownOutsideDrawer(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isDownOutsideDrawer(ev)) {
            mDrawer.setVisibility(GONE);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isDownOutsideDrawer(MotionEvent ev) {
        if (mDrawer == null || mDrawer.getVisibility() != VISIBLE
                || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Rect r = new Rect();
        mDrawer.getHitRect(r);
        return !r.contains((int) ev.getX(), (int) ev.getY());
    }
}
