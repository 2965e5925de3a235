/*
 * Reads the screen size from the context's display metrics and turns pixels into dp by dividing by
 * the density; for example, 1080 px at density 3.0 gives 360 dp.
 */
package com.lanvezo.xjclivetool.AD.TouTiao;

import android.content.Context;

public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
