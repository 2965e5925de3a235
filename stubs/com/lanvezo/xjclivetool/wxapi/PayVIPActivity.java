// Stand-in for the membership payment screen (billing is a service not rebuilt here): paying always answers unpaid.
package com.lanvezo.xjclivetool.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class PayVIPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("开通会员");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.warning("支付未完成");
            }
        });
        setContentView(button);
    }
}
