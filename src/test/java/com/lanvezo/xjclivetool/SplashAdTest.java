/*
 * Tests that the app goes on after its splash ad under Robolectric. showAD asks ADSDK for an ad
 * with a listener that records each result in mResults, then builds TTSplashActivity from the
 * started intent. The first test instead reaches the ad by pressing the first grid item's start
 * button, taps the ad panel and checks the menu dialog that follows.
 */
package com.lanvezo.xjclivetool;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.AD.TouTiao.TTSplashActivity;
import com.lanvezo.xjclivetool.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashAdTest extends AppTest {
    private final List<Boolean> mResults = new ArrayList<>();

    private ActivityController<TTSplashActivity> showAD() {
        MainActivity main = main();
        ADSDK.getInstance().showAD(main, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean b) {
                mResults.add(b);
            }
        });
        return Robolectric.buildActivity(TTSplashActivity.class, next()).setup();
    }

    @Test
    public void closingAShownAdLetsTheCallerGoOn() {
        MainActivity main = main();
        GridView grid = main.findViewById(R.id.id_gridview);
        View start = grid.getAdapter().getView(0, null, grid).findViewById(R.id.bt_start);
        // Without a membership, about one press of 开始提词 in four shows an ad first.
        Intent shown = null;
        // Bounded at 200 presses so a run that never starts the ad ends instead of looping on
        // forever.
        for (int i = 0; i < 200 && shown == null; i++) {
            start.performClick();
            shown = next();
        }
        // Read before the splash runs, so the later assertNotSame proves that a new dialog opened
        // after the ad closed.
        AlertDialog menuBefore = dialog();
        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class, shown).setup().get();
        idle();
        // The stub splash ad adds its panel as the container's first child and the 跳过 label as the
        // panel's first child, which these index lookups rely on.
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
        assertEquals("跳过", ((TextView) ad.getChildAt(0)).getText().toString());
        ad.performClick();
        assertTrue(splash.isFinishing());
        assertNull(next());
        assertNotSame(menuBefore, dialog());
        assertEquals("横屏提词", shadowOf(dialog()).getItems()[1].toString());
    }

    @Test
    public void comingBackAfterAStopReportsSoTheCallerGoesOn() {
        ActivityController<TTSplashActivity> controller = showAD();
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(1, mResults.size());
        assertTrue(mResults.get(0));
    }
}
