package com.lanvezo.xjclivetool;

import android.view.ViewGroup;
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
import static org.junit.Assert.assertTrue;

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
    public void closingAShownAdOpensTheMainScreen() {
        TTSplashActivity splash = showAD().get();
        idle();
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
        assertEquals("跳过", ((TextView) ad.getChildAt(0)).getText().toString());
        ad.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(mResults.isEmpty());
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
