/*
 * Launch screen that shows a terms agreement dialog while DataUtil's first-tip flag is set, and
 * otherwise continues at once. Both paths call MyApp.init and then ADSDK.freshAD, whose callback
 * opens MainActivity and finishes this screen. Back and home key events are consumed, so the
 * screen is left only through the dialog buttons or that jump.
 */
package com.lanvezo.xjclivetool.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.Activity.WebViewActivity;
import com.lanvezo.xjclivetool.R;
import com.lanvezo.xjclivetool.Util.DataUtil;
import com.lanvezo.xjclivetool.Util.LayoutDialogUtil;

public class FirstActivity extends Activity {

    private static final String TAG = "SplashActivity00";
    private Dialog mDialog;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.att_splash);
        showTip();
    }

    private void showTip() {
        // The flag is cleared only when the user accepts, so the dialog returns on every launch
        // until then.
        boolean hastip = DataUtil.getFirstTip(this);
        if (hastip) {
            // Any earlier dialog is dismissed before mDialog is replaced, so no window is left
            // showing.
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_first_tip_agreement);
            // Back and outside taps cannot close the dialog; only the cancel and confirm buttons
            // end it.
            mDialog.setCancelable(false);
            TextView id_content = mDialog.findViewById(R.id.id_content);
            TextView tv_server = mDialog.findViewById(R.id.tv_server);
            TextView tv_private = mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            CheckBox id_checkbox = mDialog.findViewById(R.id.id_checkbox);
            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            // Opens the agreement page in WebViewActivity from ADSDK.HOST plus a path; the dialog
            // stays open underneath.
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });
            // Cancel closes the app screen but leaves the flag set, so the next launch asks again.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming needs the checkbox ticked; otherwise a toast is shown and nothing
                    // else happens.
                    if (!id_checkbox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The flag is cleared and MyApp is initialised before leaving, so the next
                        // launch takes the else branch.
                        DataUtil.setFirstTip(FirstActivity.this, false);
                        MyApp.getInstance().init();
                        mDialog.dismiss();
                        freshADThenJumpMain();
                    }
                }
            });
        } else {
            MyApp.getInstance().init();
            freshADThenJumpMain();
        }
    }

    private void freshADThenJumpMain() {
        // The callback's success value is ignored: MainActivity opens whether the refresh
        // succeeded or not.
        ADSDK.getInstance().freshAD(new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean b) {
                jumpMain();
            }
        });
    }

    private void jumpMain() {
        startActivity(new Intent(FirstActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
