/*
 * Tests the three ways a stored line is prompted from the main screen's start button: a floating
 * overlay window (mode 0), the landscape Tici_LanTiCiActivity (mode 1) and the portrait
 * Tici_ProTiCiActivity (mode 2). Overlays are found by reading the views held by the shadow window
 * manager and keeping those with id id_drap_view. The tests cover the overlay permission check,
 * play and pause with an elapsed-time clock, and speed and size settings stored in DataUtil. They
 * also cover resizing and moving the window, editing the line from a prompter, and mirror mode
 * starting at the bottom. playOneSecond sleeps real time before idling the looper and reading the
 * clock.
 */
package com.lanvezo.xjclivetool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.xjclivetool.Activity.AddTaiciActivity;
import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.Activity.Tici_LanTiCiActivity;
import com.lanvezo.xjclivetool.Activity.Tici_ProTiCiActivity;
import com.lanvezo.xjclivetool.Bean.WordBean;
import com.lanvezo.xjclivetool.Bean.WordBeanSqlUtil;
import com.lanvezo.xjclivetool.Util.DataUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PrompterTest extends AppTest {

    /**
     * Uses the first row of the grid.
     */
    private void startPrompter(int mode) {
        startPrompter(0, mode);
    }

    /**
     * Grants membership, opens a new main screen on each call, taps the start button in the given
     * row and picks the mode from the dialog.
     */
    private void startPrompter(int row, int mode) {
        vip();
        MainActivity main = main();
        GridView grid = main.findViewById(R.id.id_gridview);
        grid.getAdapter().getView(row, null, grid).findViewById(R.id.bt_start).performClick();
        chooseItem(mode);
    }

    /**
     * Edits the shown line through the prompter's edit control, saves it with a new title, and
     * answers the titles of all lines.
     */
    private List<String> editAndSave(View tip) {
        // The edit control opens the editor for the shown line; only the title is changed before
        // saving.
        tip.findViewById(R.id.id_edit).performClick();
        AddTaiciActivity edit = started(AddTaiciActivity.class);
        ((EditText) edit.findViewById(R.id.editText_name)).setText("新标题");
        save(edit);
        // Titles are read in store order, so callers can compare them with the expected order of
        // lines.
        List<String> titles = new ArrayList<>();
        for (WordBean line : WordBeanSqlUtil.getInstance().searchAll()) {
            titles.add(line.getTitle());
        }
        return titles;
    }

    /**
     * The floating prompter windows on screen.
     */
    private List<View> overlays() {
        // The shadow window manager lists every view added to the window, and views other than the
        // prompter are dropped by id.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = new ArrayList<>(wm.getViews());
        views.removeIf(view -> view.getId() != R.id.id_drap_view);
        return views;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps the text to play, lets the elapsed time count one second, and taps again to pause.
     */
    private static void playOneSecond(View tip) throws InterruptedException {
        // A tap on the text starts playing and hides the play icon. 1.3 s leaves a margin over one
        // second before the looper is idled to deliver the tick.
        tip.findViewById(R.id.id_scroll).performClick();
        assertEquals(View.GONE, tip.findViewById(R.id.id_play).getVisibility());
        Thread.sleep(1300);
        idle();
        assertEquals("00:00:01", text(tip, R.id.id_time));
        // A second tap pauses, and the play icon shows again.
        tip.findViewById(R.id.id_scroll).performClick();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.id_play).getVisibility());
    }

    @Test
    public void theFloatingPrompterShowsAndPlaysTheLine() throws Exception {
        // With the overlay permission granted, mode 0 shows the window instead of opening the
        // settings.
        ShadowSettings.setCanDrawOverlays(true);
        startPrompter(0);
        View tip = overlays().get(0);
        assertEquals("软件简介", text(tip, R.id.t_title));
        // The text shows the title, then a newline and the detail.
        assertTrue(text(tip, R.id.id_text).startsWith("软件简介\n直播提示器"));
        playOneSecond(tip);
        // × while the line plays; opened again, one tap plays.
        tip.findViewById(R.id.id_scroll).performClick();
        tip.findViewById(R.id.id_back).performClick();
        assertTrue(overlays().isEmpty());
        startPrompter(0);
        tip = overlays().get(0);
        playOneSecond(tip);
        tip.findViewById(R.id.id_back).performClick();
    }

    @Test
    public void withoutTheOverlayPermissionItsSettingsOpen() {
        // Without the permission, a toast asks for it, the overlay settings screen starts and no
        // window is added.
        ShadowSettings.setCanDrawOverlays(false);
        startPrompter(0);
        assertEquals("请先打开悬浮权限！", toast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        assertTrue(overlays().isEmpty());
    }

    /**
     * Under xxhdpi the scaled density is not 1, so comparing with 26 sp times scaledDensity tells
     * a size applied once from one applied twice or not at all.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theControlsStoreTheirSettingsAndLeadOn() {
        ShadowSettings.setCanDrawOverlays(true);
        startPrompter(0);
        View tip = overlays().get(0);
        View settings = tip.findViewById(R.id.id_setting_layout);
        // The settings button toggles the settings panel between visible and gone.
        tip.findViewById(R.id.id_setting).performClick();
        assertEquals(View.VISIBLE, settings.getVisibility());
        tip.findViewById(R.id.id_setting).performClick();
        assertEquals(View.GONE, settings.getVisibility());

        ((SeekBar) tip.findViewById(R.id.seekbar_seed)).setProgress(10);
        // A seek bar change is stored through DataUtil.
        assertEquals(10, DataUtil.getReadSpeed(app));
        ((SeekBar) tip.findViewById(R.id.seekbar_text)).setProgress(100);
        // Queued work runs before the stored size and the text sizes are read back.
        idle();
        assertEquals(100, DataUtil.getReadSize(app));
        // 100 is 26 sp, scaled to pixels once.
        float px = 26 * app.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) tip.findViewById(R.id.id_text)).getTextSize(), 0.5f);
        assertEquals(px, ((TextView) tip.findViewById(R.id.t_title)).getTextSize(), 0.5f);

        // Editing from the overlay closes it and opens the editor with the line's word ID as the
        // tipID extra.
        tip.findViewById(R.id.id_edit).performClick();
        assertTrue(overlays().isEmpty());
        AddTaiciActivity edit = started(AddTaiciActivity.class);
        assertEquals(WordBeanSqlUtil.getInstance().searchAll().get(0).getWordID(), edit.getIntent().getStringExtra("tipID"));

        startPrompter(0);
        // The full control closes the overlay and opens the portrait prompter.
        overlays().get(0).findViewById(R.id.id_full).performClick();
        assertTrue(overlays().isEmpty());
        started(Tici_ProTiCiActivity.class);
    }

    @Test
    public void theHandleResizesAndADragMovesTheWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        startPrompter(0);
        View tip = overlays().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) tip.getLayoutParams();
        // The starting x and width, so the change made by each gesture can be measured.
        int x = params.x, width = tip.getWidth();
        long now = SystemClock.uptimeMillis();
        // Dragging across the window body moves it: 20 px to the right adds 20 to params.x.
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 5, 0));
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 5, 0));
        assertEquals(x + 20, ((WindowManager.LayoutParams) tip.getLayoutParams()).x);

        View handle = tip.findViewById(R.id.id_drap);
        // Dragging the handle 30 px to the right and lifting widens the window by 30.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 130, 100, 0));
        assertEquals(width + 30, tip.getLayoutParams().width);
        tip.findViewById(R.id.id_back).performClick();
    }

    @Test
    public void theLandscapePrompterPlaysTheLine() throws Exception {
        startPrompter(1);
        // Driven through its controller so the screen can be paused later.
        ActivityController<Tici_LanTiCiActivity> screen = startedController(Tici_LanTiCiActivity.class);
        Tici_LanTiCiActivity lan = screen.get();
        // The landscape orientation is read from the activity's declared info.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lan.getPackageManager().getActivityInfo(lan.getComponentName(), 0).screenOrientation);
        View tip = lan.getWindow().getDecorView();
        assertEquals("软件简介", text(tip, R.id.t_title));
        playOneSecond(tip);
        // Only the demo line exists, so the edit leaves a single line with the new title.
        assertEquals(Collections.singletonList("新标题"), editAndSave(tip));
        // × while the line plays closes the screen, and leaving it stops the time.
        tip.findViewById(R.id.id_scroll).performClick();
        tip.findViewById(R.id.id_back).performClick();
        assertTrue(lan.isFinishing());
        // After pause, the time text must not change over another 1.3 s.
        screen.pause();
        String time = text(tip, R.id.id_time);
        Thread.sleep(1300);
        idle();
        assertEquals(time, text(tip, R.id.id_time));
    }

    @Test
    public void thePortraitPrompterPlaysTheLine() throws Exception {
        // A floating prompter of another line shows first.
        main();
        // Added after the main screen opens, so the demo line stays at row 0 and this line becomes
        // row 1.
        WordBeanSqlUtil.getInstance().add(new WordBean(null, "w2", "开场白", "大家好", 2, "", 20260101, false, ""));
        ShadowSettings.setCanDrawOverlays(true);
        startPrompter(1, 0);
        assertEquals(1, overlays().size());
        // Opening the portrait prompter for row 0 removes the overlay that was already showing.
        startPrompter(0, 2);
        Tici_ProTiCiActivity pro = started(Tici_ProTiCiActivity.class);
        assertTrue(overlays().isEmpty());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, pro.getPackageManager().getActivityInfo(pro.getComponentName(), 0).screenOrientation);
        View tip = pro.getWindow().getDecorView();
        // The portrait text starts with the detail, without the title line the overlay shows, and
        // the full control is hidden.
        assertTrue(text(tip, R.id.id_text).startsWith("直播提示器"));
        assertEquals(View.GONE, tip.findViewById(R.id.id_full).getVisibility());
        playOneSecond(tip);
        // Only the demo line at row 0 is renamed; the other line keeps its title and place.
        assertEquals(Arrays.asList("新标题", "开场白"), editAndSave(tip));
        tip.findViewById(R.id.id_back).performClick();
        assertTrue(pro.isFinishing());
    }

    @Test
    public void inMirrorModeTheLineScrollsUpFromTheBottom() throws Exception {
        main();
        // Three hundred lines, so the text is taller than the scroll view.
        WordBeanSqlUtil.getInstance().add(new WordBean(null, "w2", "开场白", String.join("", Collections.nCopies(300, "大家好\n")), 2, "", 20260101, false, ""));
        // Mirror mode is turned on in the DataUtil preferences file before the prompter opens.
        app.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putBoolean("mirrorShow", true).apply();
        startPrompter(1, 2);
        View tip = started(Tici_ProTiCiActivity.class).getWindow().getDecorView();
        idle();
        ScrollView text = tip.findViewById(R.id.id_scroll_layout);
        // In mirror mode the text starts scrolled to the bottom, so scrollY is above zero.
        int bottom = text.getScrollY();
        assertTrue(bottom > 0);
        tip.findViewById(R.id.id_scroll).performClick();
        Thread.sleep(300);
        idle();
        assertEquals(View.GONE, tip.findViewById(R.id.id_play).getVisibility());
        // Playing scrolls the text up, so scrollY falls below its starting value.
        assertTrue(text.getScrollY() < bottom);
        tip.findViewById(R.id.id_back).performClick();
    }
}
