// Stand-in for the account deletion screen: asks, then the stand-in user server forgets the account and the app signs out.
package com.lanvezo.xjclivetool.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvezo.xjclivetool.Util.LayoutDialogUtil;

public class DelUserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("注销账号");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.showSureDialog(DelUserActivity.this, "温馨提示", "注销后账号信息将被删除，是否继续？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isTrue) {
                        if (isTrue) {
                            HttpUtilXYPro.getInstance().delUser(YYPaySDK.getSessionID(DelUserActivity.this));
                            YYPaySDK.getInstance().loginOut();
                            finish();
                        }
                    }
                });
            }
        });
        setContentView(button);
    }
}
