/*
 * Exercises the first-run consent dialog shown by FirstActivity. The dialog cannot be cancelled
 * and refuses to continue until its checkbox is ticked. Its links open the privacy and service
 * pages, and its buttons either start MainActivity or finish the screen. Agreement is remembered
 * through DataUtil.getFirstTip, so a second launch skips the dialog and goes straight to the main
 * screen.
 */
package com.lanvezo.xjclivetool;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.AD.FirstActivity;
import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.Activity.WebViewActivity;
import com.lanvezo.xjclivetool.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstActivityTest extends AppTest {

    @Test
    public void agreeingWithTheTickOpensTheMainScreenOnce() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // It is not cancellable, so back or an outside tap cannot dismiss it without a choice.
        assertFalse(shadowOf(dialog).isCancelable());

        // Confirming without the tick only shows a toast: the dialog stays and no screen starts.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先勾选同意按钮才可继续！", toast());
        assertTrue(dialog.isShowing());
        assertNull(next());

        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Agreeing clears the first-run flag and sets MyApp.mHasInit before the main screen
        // starts.
        assertFalse(DataUtil.getFirstTip(app));
        assertTrue(MyApp.mHasInit);
        assertTrue(first.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        Robolectric.setupActivity(FirstActivity.class);
        // The latest dialog is still the first one, so the second launch showed no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cancellingClosesTheAppAndTheLinksOpenTheTerms() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_private).performClick();
        // The privacy link opens WebViewActivity with its title and a page under ADSDK.HOST.
        WebViewActivity web = started(WebViewActivity.class);
        assertEquals("《隐私政策》", ((TextView) web.findViewById(R.id.id_title)).getText().toString());
        assertEquals(ADSDK.HOST + "/private.html", shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_server).performClick();
        // The service link's intent is checked through its url and title extras, without building
        // the screen.
        Intent server = next();
        assertEquals(ADSDK.HOST + "/server.html", server.getStringExtra("url"));
        assertEquals("《服务协议》", server.getStringExtra("title"));

        // Cancel finishes the screen and starts nothing, and it leaves the first-run flag set so
        // the dialog comes back at the next launch.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertTrue(DataUtil.getFirstTip(app));
        assertNull(next());
    }
}
