/*
 * Prints the app screen by screen and asserts nothing. Each pass drains the main Looper, prints
 * the visible text of the current activity and of the latest dialog still showing, then builds the
 * activity that was started next. The walk returns only when no further start is queued.
 */
package com.lanvezo.xjclivetool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.xjclivetool.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app as a debug build, launches FirstActivity, follows each
 * screen that the app starts and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Set before FirstActivity is built, so any check of FLAG_DEBUGGABLE during its setup
        // already sees the debug flag.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity activity = Robolectric.setupActivity(FirstActivity.class);
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("== screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen and be dismissed already, hence
            // the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return;
            }
            // The started intent must name its component explicitly, because the next activity
            // class is loaded by that name.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
