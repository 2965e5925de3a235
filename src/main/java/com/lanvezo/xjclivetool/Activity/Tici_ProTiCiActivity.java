package com.lanvezo.xjclivetool.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.R;
import com.lanvezo.xjclivetool.TiciFloatTip.CoverViewSDK;

/**
 * Full-screen prompter in portrait: the floating prompter's view and controls on a whole screen.
 */
public class Tici_ProTiCiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole prompter screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The screen takes the prompter over from a floating window, as the window's own
        // full-screen control does.
        CoverViewSDK.getInstance().hide();
        // This is the same view object the floating window used. hide() must run first, because a
        // view can have only one parent.
        setContentView(MyApp.getInstance().getTipView());
        // Here × closes the screen, and no second full-screen prompter opens on top of this one.
        findViewById(R.id.id_back).setOnClickListener(v -> finish());
        findViewById(R.id.id_full).setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the scroll and time timers.
        if (isFinishing()) {
            MyApp.getInstance().stopMove();
        }
    }
}
