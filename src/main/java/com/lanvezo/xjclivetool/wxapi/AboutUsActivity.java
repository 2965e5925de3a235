/*
 * Builds its only view in code: a single TextView holding the app name, a line break, then the
 * label and the version name from PhoneUtil.
 */
package com.lanvezo.xjclivetool.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvezo.xjclivetool.Activity.BaseActivity;
import com.lanvezo.xjclivetool.R;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.app_name) + "\n当前版本" + PhoneUtil.getVersion());
        setContentView(textView);
    }
}
