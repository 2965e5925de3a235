/*
 * Covers the main screen's grid of stored lines. Tests check what each cell shows and the total
 * and empty views. They cover refreshing on resume and on a ChangeData event, search filtering
 * with a highlighted title, long-press copy and delete, and clear-all from the title bar menu.
 * They also check that a long press on the search label opens yctipMenuActivity001 in a debug
 * build. The store is read through WordBeanSqlUtil and the adapter from the GridView, so each test
 * can compare what is persisted with what is shown.
 */
package com.lanvezo.xjclivetool;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.Activity.yctipMenuActivity001;
import com.lanvezo.xjclivetool.Bean.ChangeData;
import com.lanvezo.xjclivetool.Bean.WordBean;
import com.lanvezo.xjclivetool.Bean.WordBeanSqlUtil;
import com.lanvezo.xjclivetool.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LineListTest extends AppTest {

    /**
     * Fetched on each call, so counts reflect the latest filter and refresh.
     */
    private static ListAdapter adapter(MainActivity main) {
        return ((GridView) main.findViewById(R.id.id_gridview)).getAdapter();
    }

    /**
     * Builds a new cell view for the position with the grid as parent, so it shows the adapter's
     * current data rather than a recycled view.
     */
    private static View row(MainActivity main, int position) {
        return adapter(main).getView(position, null, main.findViewById(R.id.id_gridview));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<WordBean> lines() {
        return WordBeanSqlUtil.getInstance().searchAll();
    }

    @Test
    public void theListShowsTheStoredLinesAndFollowsChanges() {
        // Built through a controller so the same screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(1, lines().size());
        View row = row(main, 0);
        assertEquals("软件简介", text(row, R.id.id_title));
        assertEquals(lines().get(0).getDetail(), text(row, R.id.id_detail));
        assertEquals(R.drawable.taicibg, shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals("当前台词数量：1", text(main.getWindow().getDecorView(), R.id.id_total));
        assertEquals(View.GONE, main.findViewById(R.id.id_empty).getVisibility());

        // Opening a second main screen does not store the demo line again, so the count stays at
        // one.
        main();
        assertEquals(1, lines().size());

        WordBeanSqlUtil.getInstance().add(new WordBean(null, "w2", "第二条", "内容", 2, "", 20260101, false, ""));
        // A line added directly to the store shows in the grid only after pause and resume reload
        // the list.
        controller.pause().resume();
        assertEquals(2, adapter(main).getCount());
        WordBeanSqlUtil.getInstance().delAll();
        // After the store is cleared, a ChangeData event on the default bus refreshes the grid;
        // idle runs any work it queued on the main looper.
        EventBus.getDefault().post(new ChangeData(true));
        idle();
        assertEquals(0, adapter(main).getCount());
        assertEquals("当前台词数量：0", text(main.getWindow().getDecorView(), R.id.id_total));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void searchFiltersByTitleOrDetailAndHighlightsTheTitle() {
        MainActivity main = main();
        WordBeanSqlUtil.getInstance().add(new WordBean(null, "w2", "开场白", "欢迎来到直播间", 2, "", 20260101, false, ""));
        // onResume is called directly to reload the list, so the new line can be found by search.
        main.onResume();
        // Child 1 of MySearchView is the text field the query is typed into.
        EditText field = (EditText) ((MySearchView) main.findViewById(R.id.id_search_view)).getChildAt(1);

        // The query matches the start of the title, so the red span covers characters 0 to 2.
        field.setText("开场");
        assertEquals(1, adapter(main).getCount());
        Spanned title = (Spanned) ((TextView) row(main, 0).findViewById(R.id.id_title)).getText();
        ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, span.getForegroundColor());
        assertEquals(0, title.getSpanStart(span));
        assertEquals(2, title.getSpanEnd(span));

        // A query found only in the detail still keeps the row, and its title is shown unchanged.
        field.setText("直播间");
        assertEquals(1, adapter(main).getCount());
        assertEquals("开场白", text(row(main, 0), R.id.id_title));
        field.setText("没有这句");
        assertEquals(0, adapter(main).getCount());
        // An empty query restores the full list.
        field.setText("");
        assertEquals(2, adapter(main).getCount());
    }

    @Test
    public void longPressCopiesOrDeletesALine() {
        MainActivity main = main();
        // Item 0 of the long-press menu copies the line, giving it a new ID and a title with the
        // _副本 suffix.
        row(main, 0).performLongClick();
        chooseItem(0);
        assertEquals(2, lines().size());
        assertEquals("软件简介_副本", lines().get(1).getTitle());
        assertNotEquals(lines().get(0).getWordID(), lines().get(1).getWordID());
        assertEquals(2, adapter(main).getCount());
        // Copying the first cell again gives three stored lines, two of them copies.
        row(main, 0).performLongClick();
        chooseItem(0);

        // A line deleted from search results leaves the full list, and the count follows.
        EditText field = (EditText) ((MySearchView) main.findViewById(R.id.id_search_view)).getChildAt(1);
        field.setText("副本");
        assertEquals(2, adapter(main).getCount());
        row(main, 0).performLongClick();
        // Item 1 deletes: the store drops to two and the filtered list to one, while the total
        // follows the store rather than the filtered view.
        chooseItem(1);
        assertEquals(2, lines().size());
        assertEquals(1, adapter(main).getCount());
        assertEquals("当前台词数量：2", text(main.getWindow().getDecorView(), R.id.id_total));
        field.setText("");
        assertEquals(2, adapter(main).getCount());

        // Back on the full list, the copy at position 1 is deleted, leaving only the original.
        row(main, 1).performLongClick();
        chooseItem(1);
        assertEquals(1, lines().size());
        assertEquals("软件简介", lines().get(0).getTitle());
        assertEquals(1, adapter(main).getCount());

        row(main, 0).performLongClick();
        chooseItem(1);
        assertTrue(lines().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());
        assertEquals("当前台词数量：0", text(main.getWindow().getDecorView(), R.id.id_total));
    }

    @Test
    public void clearAllAsksFirstAndWarnsWhenEmpty() {
        MainActivity main = main();
        // Child 2 of the title bar is its menu button, and item 0 of the popup is clear all.
        View menu = ((TitleBarView) main.findViewById(R.id.id_title_bar)).getChildAt(2);
        menu.performClick();
        choosePopup(0);
        // Declining the confirmation keeps the line.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, lines().size());

        menu.performClick();
        choosePopup(0);
        sure();
        assertTrue(lines().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());

        menu.performClick();
        choosePopup(0);
        // With nothing stored, choosing clear all shows this toast.
        assertEquals("当前台词数量为空", toast());
    }

    @Test
    public void debugBuildLongPressOnSearchOpensTheImageGrid() {
        MainActivity main = main();
        // A finger held on the search box's label.
        View label = ((MySearchView) main.findViewById(R.id.id_search_view)).getChildAt(0);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN at the label's centre in window coordinates, sent from the root view so the
        // hierarchy routes it to the label.
        label.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + label.getWidth() / 2f, at[1] + label.getHeight() / 2f, 0));
        // Moving the looper on by the long-press timeout with no ACTION_UP fires the long press.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        yctipMenuActivity001 grid = started(yctipMenuActivity001.class);
        GridView gridView = grid.findViewById(R.id.id_gridview);
        // 233 cells; cell 32 is the 33rd, labelled with that number and showing yctip50.
        assertEquals(233, gridView.getAdapter().getCount());
        View cell = gridView.getAdapter().getView(32, null, gridView);
        assertEquals("这是当前第33个", text(cell, R.id.id_title));
        assertEquals(R.drawable.yctip50, shadowOf(((ImageView) cell.findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId());
        // Tapping a cell changes its label.
        cell.performClick();
        assertEquals("点击当前33个", text(cell, R.id.id_title));

        // The menu button finishes the screen only after a delay: not at once, but within 200 ms
        // of looper time.
        grid.findViewById(R.id.id_menu).performClick();
        assertFalse(grid.isFinishing());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(grid.isFinishing());
        yctipMenuActivity001 again = Robolectric.setupActivity(yctipMenuActivity001.class);
        // The back button finishes the screen at once.
        again.findViewById(R.id.id_back).performClick();
        assertTrue(again.isFinishing());
    }
}
