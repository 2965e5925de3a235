package com.lanvezo.xjclivetool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupMenu;

import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.Activity.AddTaiciActivity;
import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test as a debug build of the app hosted by Robolectric, with MyApp as the Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void debugBuild() {
        app = RuntimeEnvironment.getApplication();
        // The app is marked debuggable so it behaves as a debug build. The search long-press grid
        // test relies on this.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @After
    public void newEventBus() throws Exception {
        // The bus is static, so each test starts with one that holds only its own subscribers.
        ADSDK.mIsGDT = false;
        // The field is cleared so the next EventBus.getDefault() builds a new bus.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void idle() {
        // Runs everything queued on the main looper, so posted work is done before a test asserts
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity main() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Builds the screen that the app started last, as the host would.
     */
    protected <T extends Activity> T started(Class<T> cls) {
        return startedController(cls).get();
    }

    /**
     * As started, with the controller that drives the screen's lifecycle as the host would.
     */
    protected <T extends Activity> ActivityController<T> startedController(Class<T> cls) {
        // Takes the next started intent off the queue and fails if it names another screen. The
        // same intent builds the screen, so its extras reach it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Waits for work that the app runs on a background thread to start a screen.
     */
    protected Intent awaitNext() throws InterruptedException {
        // Polls for at most 200 rounds of 50 ms, about ten seconds. Returns null if no screen
        // started by then.
        for (int i = 0; i < 200; i++) {
            idle();
            Intent intent = next();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void chooseItem(int index) {
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    protected static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static void sure() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    protected static void choosePopup(int index) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
        idle();
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Answers the system's permission dialog that the screen asked for, as the user would; returns
     * the permission asked for.
     */
    protected String answerPermission(Activity activity, boolean granted) {
        // The screen's permission request shows up as an activity started for a result.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (granted) {
            shadowOf(app).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idle();
        return names[0];
    }

    /**
     * Saves the editor's line through its title bar menu.
     */
    protected static void save(AddTaiciActivity add) {
        ((TitleBarView) add.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    protected void vip() {
        // commit writes synchronously, so the flag is stored before any screen built afterwards
        // reads it.
        app.getSharedPreferences("YYPaySDK", 0).edit().putBoolean("vip", true).commit();
    }
}
