/*
 * Robolectric tests that drive the main screen's account drawer and the screens it leads to. The
 * account state is written straight into the YYPaySDK preferences. Each test builds the screen,
 * clicks views by ID, and checks texts, visibility, started screens, dialogs, toasts or the
 * clipboard. Exit paths run inside exits, which installs a SecurityManager so that System.exit is
 * recorded instead of ending the test JVM.
 */
package com.lanvezo.xjclivetool;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.Activity.AddTaiciActivity;
import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.Activity.WebViewActivity;
import com.lanvezo.xjclivetool.wxapi.AboutUsActivity;
import com.lanvezo.xjclivetool.wxapi.DelUserActivity;
import com.lanvezo.xjclivetool.wxapi.HttpUtilXYPro;
import com.lanvezo.xjclivetool.wxapi.LoginActivity;
import com.lanvezo.xjclivetool.wxapi.PayVIPActivity;
import com.lanvezo.xjclivetool.wxapi.PhoneUtil;
import com.lanvezo.xjclivetool.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Reads the text of a TextView on the main screen, found by ID.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /**
     * Writes the session, the membership flag and the end date under the file and keys that
     * YYPaySDK reads. commit stores them at once, before the screen reads them.
     */
    private void account(String session, boolean vip, String offTime) {
        app.getSharedPreferences("YYPaySDK", 0).edit().putString("sessionID", session).putBoolean("vip", vip).putString("offTime", offTime).commit();
    }

    /**
     * Runs the action with System.exit blocked, so the test JVM lives on; answers whether it exited.
     */
    private static boolean exits(Runnable action) {
        // A one-element array lets the anonymous SecurityManager set the flag.
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is intercepted.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing refuses the exit, so the JVM keeps running after the flag is set.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } finally {
            // The default is restored even when the action throws, so later tests run without the
            // blocking manager.
            System.setSecurityManager(null);
        }
        return exited[0];
    }

    @Test
    public void signingInShowsTheAccountAndSigningOutHidesIt() {
        MainActivity main = main();
        // When signed out, the name field shows the sign-in prompt and the user ID row is hidden.
        assertEquals("登录账号", text(main, R.id.id_user_name));
        assertEquals(View.GONE, visibility(main, R.id.id_user_id_layout));
        main.findViewById(R.id.id_login_layout).performClick();
        // Clicking the first view under the sign-in screen's content signs in, as the checks that
        // follow show, and finishes that screen.
        LoginActivity login = started(LoginActivity.class);
        ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(login.isFinishing());

        // onResume is called by hand so that the main screen rereads the stored account after
        // sign-in.
        main.onResume();
        assertEquals(PhoneUtil.getIMEI(app), text(main, R.id.id_user_id));
        // The name shows the brand and the model joined by a carriage return.
        assertEquals(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel(), text(main, R.id.id_user_name));
        assertEquals("普通用户", text(main, R.id.id_offtime));
        main.findViewById(R.id.id_vip_layout).performClick();
        // Clicking the payment screen's first view ends in an unfinished-payment toast and leaves
        // the vip flag false.
        PayVIPActivity pay = started(PayVIPActivity.class);
        ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("支付未完成", toast());
        assertFalse(YYPaySDK.getVip(app));

        main.findViewById(R.id.id_login_out).performClick();
        // Signing out asks for confirmation. After confirming, the session is empty and the name
        // shows the sign-in prompt again.
        sure();
        assertEquals("登录账号", text(main, R.id.id_user_name));
        assertEquals("", YYPaySDK.getSessionID(app));
    }

    @Test
    public void membersSeeTheirExpiryAndTheAdFlagHidesTheAccount() {
        // A session from HttpUtilXYPro.login with a far-off end date is shown as a lifetime
        // membership, while a nearer end date is shown as it stands.
        account(HttpUtilXYPro.getInstance().login(), true, "2199-12-31");
        MainActivity main = main();
        assertEquals("到期时间：永久会员", text(main, R.id.id_offtime));
        assertEquals(View.VISIBLE, visibility(main, R.id.id_vip_yes));
        assertEquals(View.GONE, visibility(main, R.id.id_vip_layout));
        account(YYPaySDK.getSessionID(app), true, "2027-01-01");
        main.onResume();
        assertEquals("到期时间：2027-01-01", text(main, R.id.id_offtime));

        // With mIsGDT set, the gdt layout shows, and the sign-in and account deletion entries are
        // hidden.
        ADSDK.mIsGDT = true;
        main.onResume();
        assertEquals(View.VISIBLE, visibility(main, R.id.id_gdt_layout));
        assertEquals(View.GONE, visibility(main, R.id.id_login_layout));
        assertEquals(View.GONE, visibility(main, R.id.id_del_user));
        // A screen built with the flag already set also hides the user ID and membership rows.
        MainActivity gdt = main();
        assertEquals(View.GONE, visibility(gdt, R.id.id_user_id_layout));
        assertEquals(View.GONE, visibility(gdt, R.id.id_vip_layout));
    }

    @Test
    public void anExpiredSessionAsksToSignInAgainOrExit() {
        // The stored session "expired" brings up the expired-sign-in dialog. Confirming it opens
        // the sign-in screen, while the negative button on a fresh main screen exits.
        account("expired", false, "");
        main();
        assertEquals("您的登录信息已过期，请重新登录！", shadowOf(dialog()).getMessage().toString());
        sure();
        started(LoginActivity.class);

        main();
        assertTrue(exits(() -> answer(DialogInterface.BUTTON_NEGATIVE)));
    }

    @Test
    public void deletingTheAccountSignsOut() {
        // Deleting the account goes through DelUserActivity and a confirmation, then finishes that
        // screen with the session cleared.
        account(HttpUtilXYPro.getInstance().login(), false, "");
        main().findViewById(R.id.id_del_user).performClick();
        // The deletion screen's first content view starts the delete, and the confirmation follows
        // it.
        DelUserActivity del = started(DelUserActivity.class);
        ((ViewGroup) del.findViewById(android.R.id.content)).getChildAt(0).performClick();
        sure();
        assertTrue(del.isFinishing());
        assertEquals("", YYPaySDK.getSessionID(app));
    }

    @Test
    public void theUserIdIsCopied() {
        account("s", false, "");
        main().findViewById(R.id.id_user_id_copy).performClick();
        // The copy button puts the device ID from PhoneUtil.getIMEI on the clipboard and shows a
        // toast.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PhoneUtil.getIMEI(app), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", toast());
    }

    @Test
    public void theDrawerEntriesLeadOn() {
        MainActivity main = main();
        ((TitleBarView) main.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // Clicking child 0 of the title bar opens the left drawer that holds the entries tested
        // below.
        assertEquals(View.VISIBLE, visibility(main, R.id.id_left));

        main.findViewById(R.id.id_about_us).performClick();
        AboutUsActivity about = started(AboutUsActivity.class);
        assertTrue(((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().endsWith("当前版本V1.0.6"));

        main.findViewById(R.id.id_bt_quetion).performClick();
        // Feedback builds a SENDTO intent whose subject carries the version and whose body holds
        // the model and the device ID.
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("【意见反馈】V1.0.6", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(PhoneUtil.getModel()));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(PhoneUtil.getIMEI(app)));
        // With checkActivities(true), Robolectric fails to start an intent that no activity can
        // resolve, so the second feedback click reaches the no-mail toast; the setting is switched
        // off again afterwards.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals("此手机不支持发送邮件", toast());
        shadowOf(app).checkActivities(false);

        main.findViewById(R.id.id_bt_share).performClick();
        // Share wraps its text intent in a chooser. The inner intent is read from EXTRA_INTENT,
        // and its text ends with the package name.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        main.findViewById(R.id.bt_share_list).performClick();
        assertEquals("个人信息收集清单", shadowOf(dialog()).getTitle().toString());
        main.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals("第三方SDK共享清单", shadowOf(dialog()).getTitle().toString());
        main.findViewById(R.id.id_server).performClick();
        // Both pages are built from ADSDK.HOST, so the test uses the same host property as the
        // app.
        assertEquals(ADSDK.HOST + "/server.html", next().getStringExtra("url"));
        main.findViewById(R.id.id_private).performClick();
        assertEquals(ADSDK.HOST + "/private.html", started(WebViewActivity.class).getIntent().getStringExtra("url"));

        MyNameDetailView update = main.findViewById(R.id.id_bt_update);
        assertEquals("当前版本V1.0.6", ((TextView) update.getChildAt(1)).getText().toString());
        // The update row shows the current version, and clicking it reports that the app is up to
        // date.
        update.performClick();
        assertEquals("已经是最新版本！", toast());
    }

    @Test
    public void exitFinishesEveryScreen() {
        MainActivity main = main();
        // A second registered screen lets the exit be seen finishing more than the main screen.
        AddTaiciActivity add = Robolectric.setupActivity(AddTaiciActivity.class);
        ((TitleBarView) main.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        // Child 2 of the title bar opens a popup, and its second choice exits after finishing
        // every registered screen.
        assertTrue(exits(() -> choosePopup(1)));
        assertTrue(main.isFinishing());
        assertTrue(add.isFinishing());
        // The drawer's exit button also reaches System.exit.
        assertTrue(exits(() -> main().findViewById(R.id.id_bt_exit).performClick()));
    }

    @Test
    public void aReleaseBuildFailsTheSignatureCheckAndExits() {
        // Clearing FLAG_DEBUGGABLE makes DebugUtil.isDebugVersion false, so the main screen runs
        // its release-only check. The test expects that check to exit and to finish the screen.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // An array lets the lambda hand the built screen back out.
        final MainActivity[] main = new MainActivity[1];
        assertTrue(exits(() -> main[0] = main()));
        assertTrue(main[0].isFinishing());
        // After the failed check, a long click on the search view is not handled.
        assertFalse(main[0].findViewById(R.id.id_search_view).performLongClick());
    }
}
