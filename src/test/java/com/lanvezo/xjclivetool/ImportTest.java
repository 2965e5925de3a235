/*
 * Checks importing a line from a Word or text file. Picking a file from external storage builds an
 * AddTaiciActivity intent with the file's name as title and its text as detail. The intent arrives
 * from background work, so the tests poll with awaitNext. The static converters doc2String and
 * docx2String are also called directly, to show that each format needs its own reader and that
 * unreadable input returns the error string rather than throwing.
 */
package com.lanvezo.xjclivetool;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.lanvezo.xjclivetool.Activity.AddTaiciActivity;
import com.lanvezo.xjclivetool.Activity.MainActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImportTest extends AppTest {

    /**
     * Shared setup for both pickers: membership and the storage permission come first so neither
     * check intervenes, then the import button is tapped and its dialog confirmed. The file list
     * is the next dialog.
     */
    private MainActivity pickFrom(int button) {
        vip();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = main();
        main.findViewById(button).performClick();
        sure();
        return main;
    }

    @Test
    public void aWordFileOpensTheEditorWithItsNameAndText() throws Exception {
        // sample.doc comes from the test resources and is copied to external storage, where the
        // picker lists files.
        try (InputStream in = getClass().getResourceAsStream("/sample.doc")) {
            Files.copy(in, new File(Environment.getExternalStorageDirectory(), "sample.doc").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        pickFrom(R.id.bt_word);
        chooseItem(0);
        Intent intent = awaitNext();
        assertEquals(AddTaiciActivity.class.getName(), intent.getComponent().getClassName());
        // The title is the file name without its extension.
        assertEquals("sample", intent.getStringExtra("title"));
        // Trimmed so any whitespace around the extracted text does not matter.
        assertEquals("导入测试", intent.getStringExtra("detail").trim());
    }

    @Test
    public void docxIsReadAsXmlAndAnUnreadableFileAnswersAnError() throws Exception {
        File docx = new File(app.getFilesDir(), "a.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("第一段");
            doc.createParagraph().createRun().setText("第二段");
            doc.write(out);
        }
        // Each paragraph ends with a newline, the last one included.
        assertEquals("第一段\n第二段\n", MainActivity.docx2String(docx));
        // A .docx handed to the .doc reader gives the error string, so the two formats are not
        // interchangeable.
        assertEquals("识别错误", MainActivity.doc2String(docx));

        File bad = new File(app.getFilesDir(), "bad.doc");
        Files.write(bad.toPath(), "not a word file".getBytes(StandardCharsets.UTF_8));
        // Plain text fails both readers in the same way.
        assertEquals("识别错误", MainActivity.doc2String(bad));
        assertEquals("识别错误", MainActivity.docx2String(bad));
    }

    @Test
    public void aTxtFileIsReadAsUtf8LineByLine() throws Exception {
        // Written with CRLF line endings and no final newline.
        Files.write(new File(Environment.getExternalStorageDirectory(), "台词.txt").toPath(), "第一行\r\n第二行".getBytes(StandardCharsets.UTF_8));
        pickFrom(R.id.bt_txt);
        chooseItem(0);
        Intent intent = awaitNext();
        assertEquals(AddTaiciActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("台词", intent.getStringExtra("title"));
        // CR is dropped, and every line, the last one included, is followed by \n.
        assertEquals("第一行\n第二行\n", intent.getStringExtra("detail"));
    }
}
