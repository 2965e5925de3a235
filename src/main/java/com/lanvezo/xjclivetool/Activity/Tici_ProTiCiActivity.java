package com.lanvezo.xjclivetool.Activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.lanvezo.xjclivetool.AD.MyApp;

/**
 * Full-screen prompter in portrait: the floating prompter's view and controls on a whole screen.
 */
public class Tici_ProTiCiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(MyApp.getInstance().getTipView());
    }
}
