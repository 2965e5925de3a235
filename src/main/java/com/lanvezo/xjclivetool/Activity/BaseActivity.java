package com.lanvezo.xjclivetool.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvezo.xjclivetool.AD.MyApp;

/**
 * Base of the app's screens: registers each one so MyApp.exit can finish it.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only screens created through this onCreate are registered for MyApp.exit.
        MyApp.getInstance().addActivity(this);
    }
}
