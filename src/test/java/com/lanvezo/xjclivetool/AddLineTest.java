/*
 * Drives the line editor through Robolectric: adding a line from the main screen, rejecting blank
 * fields, asking for membership at the sixth line, editing a line in place, and setting a picture
 * from the camera, the album or the default image. Each test reads the stored lines back through
 * WordBeanSqlUtil.searchAll and checks toasts, finishing state and started screens through the
 * AppTest helpers. A test that opens the main screen first finds one demo line already stored. A
 * test that builds the editor directly starts from an empty store, so its first saved line is at
 * index 0.
 */
package com.lanvezo.xjclivetool;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvezo.xjclivetool.Activity.AddTaiciActivity;
import com.lanvezo.xjclivetool.Activity.MainActivity;
import com.lanvezo.xjclivetool.Bean.WordBean;
import com.lanvezo.xjclivetool.Bean.WordBeanSqlUtil;
import com.lanvezo.xjclivetool.wxapi.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddLineTest extends AppTest {

    /**
     * Only fills the editor's title and detail fields, so a call to save must follow for anything
     * to be stored.
     */
    private static void type(AddTaiciActivity add, String title, String detail) {
        ((EditText) add.findViewById(R.id.editText_name)).setText(title);
        ((EditText) add.findViewById(R.id.editText_detail)).setText(detail);
    }

    /**
     * Reads every stored line from the database on each call, so assertions see what was persisted
     * rather than what a screen holds.
     */
    private static List<WordBean> lines() {
        return WordBeanSqlUtil.getInstance().searchAll();
    }

    @Test
    public void aNewLineIsStoredAndTheEditorCloses() {
        // Membership is granted before the main screen opens, so the line-count check cannot stop
        // the add button from opening the editor.
        vip();
        main().findViewById(R.id.bt_add).performClick();
        AddTaiciActivity add = started(AddTaiciActivity.class);
        type(add, "开场白", "大家好");
        save(add);
        assertEquals("添加成功！", toast());
        assertTrue(add.isFinishing());
        // Two lines: the demo line stored when the main screen opened, with the new line after it
        // at index 1.
        assertEquals(2, lines().size());
        assertEquals("开场白", lines().get(1).getTitle());
        assertEquals("大家好", lines().get(1).getDetail());
    }

    @Test
    public void anEmptyTitleOrContentIsNotSaved() {
        // The editor is built without the main screen, so no demo line exists and the final
        // isEmpty check proves that neither rejected save stored anything.
        AddTaiciActivity add = Robolectric.setupActivity(AddTaiciActivity.class);
        // A title of one space is rejected like an empty one.
        type(add, " ", "大家好");
        save(add);
        assertEquals("标题不能为空", toast());
        type(add, "开场白", "  ");
        save(add);
        assertEquals("内容不能为空", toast());
        // Both rejected saves leave the editor open.
        assertFalse(add.isFinishing());
        assertTrue(lines().isEmpty());
    }

    @Test
    public void withoutMembershipTheSixthLineAsksForIt() {
        MainActivity main = main();
        // Together with the demo line this makes four stored lines, and the click below still
        // opens the editor without membership.
        for (int i = 0; i < 3; i++) {
            WordBeanSqlUtil.getInstance().add(new WordBean(null, "w" + i, "t", "d", i, "", 20260101, false, ""));
        }
        main.findViewById(R.id.bt_add).performClick();
        started(AddTaiciActivity.class);
        // With five lines now stored, the click that would add a sixth shows the membership dialog
        // instead of the editor.
        WordBeanSqlUtil.getInstance().add(new WordBean(null, "w5", "t", "d", 5, "", 20260101, false, ""));
        main.findViewById(R.id.bt_add).performClick();
        assertEquals("请开通会员后再使用哦！", shadowOf(dialog()).getMessage().toString());
        // No screen starts while the dialog is open; confirming it is what starts the login
        // screen.
        assertNull(next());
        sure();
        started(LoginActivity.class);
    }

    @Test
    public void editingUpdatesTheSameLine() {
        MainActivity main = main();
        // The demo line is captured before editing, so its ID can be compared after the save.
        WordBean demo = lines().get(0);
        ((android.widget.GridView) main.findViewById(R.id.id_gridview)).getAdapter().getView(0, null, null).performClick();
        // Tapping the first grid cell opens the editor prefilled with that line's title and
        // detail.
        AddTaiciActivity add = started(AddTaiciActivity.class);
        assertEquals(demo.getTitle(), ((EditText) add.findViewById(R.id.editText_name)).getText().toString());
        assertEquals(demo.getDetail(), ((EditText) add.findViewById(R.id.editText_detail)).getText().toString());
        type(add, "新标题", "新内容");
        save(add);
        assertEquals("保存成功！", toast());
        // Still one line with the same ID, so saving an edit overwrites the row rather than
        // inserting a copy.
        assertEquals(1, lines().size());
        assertEquals(demo.getWordID(), lines().get(0).getWordID());
        assertEquals("新标题", lines().get(0).getTitle());
    }

    @Test
    public void aPhotoIsCroppedSavedShownAndStored() {
        AddTaiciActivity add = Robolectric.setupActivity(AddTaiciActivity.class);
        ImageView img = add.findViewById(R.id.img);
        img.performClick();
        // Item 0 of the picture dialog asks for the camera permission; when it is denied, the
        // default taicibg drawable stays shown.
        chooseItem(0);
        assertEquals(Manifest.permission.CAMERA, answerPermission(add, false));
        assertEquals(R.drawable.taicibg, shadowOf(img.getDrawable()).getCreatedFromResId());

        img.performClick();
        chooseItem(0);
        // Once the permission is granted, the camera path runs and the shown bitmap is square, so
        // the picture was cropped to equal sides.
        answerPermission(add, true);
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());
        type(add, "开场白", "大家好");
        save(add);
        String path = lines().get(0).getImgPath();
        // The saved line's image path lies under the app's private files directory, and the file
        // exists.
        assertTrue(path.startsWith(app.getFilesDir().getPath()));
        assertTrue(new File(path).exists());
    }

    @Test
    public void anAlbumPictureOrTheDefaultImageCanBeCropped() throws Exception {
        // A picture 40 wide and 20 tall, written to external storage for the album picker.
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "p.png"))) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddTaiciActivity add = Robolectric.setupActivity(AddTaiciActivity.class);
        ImageView img = add.findViewById(R.id.img);
        img.performClick();
        // Item 1 opens the album, then item 0 picks the first entry of the list that follows.
        chooseItem(1);
        chooseItem(0);
        // The crop is a square of the shorter side, so a 40×20 picture gives width 20.
        assertEquals(20, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());

        AddTaiciActivity other = Robolectric.setupActivity(AddTaiciActivity.class);
        ImageView otherImg = other.findViewById(R.id.img);
        otherImg.performClick();
        // Item 2 crops the default image, which then shows as a bitmap instead of the resource
        // drawable.
        chooseItem(2);
        assertTrue(otherImg.getDrawable() instanceof BitmapDrawable);
        // the album crop, the default image written for the cropper, and its crop
        assertEquals(3, app.getFilesDir().listFiles((dir, name) -> name.endsWith(".png")).length);
    }
}
