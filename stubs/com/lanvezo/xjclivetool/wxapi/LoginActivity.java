// Stand-in for the sign-in screen (phone and WeChat sign-in are services not rebuilt here): one button signs in as a phone user.
package com.lanvezo.xjclivetool.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("本机号码一键登录");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().saveLogin(HttpUtilXYPro.getInstance().login());
                finish();
            }
        });
        setContentView(button);
    }
}
