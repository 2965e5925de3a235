/*
 * Keeps the script lines in one SQLite table behind a singleton. initDbHelp must run before any
 * other call, because every method uses the helper it builds. add writes by word_id, and every
 * read goes through query, which maps rows to WordBean ordered by sort and then by _id.
 */
package com.lanvezo.xjclivetool.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the script lines; a line is identified by its wordID.
 */
public class WordBeanSqlUtil {
    private static final String TABLE = "word_bean";
    private static final WordBeanSqlUtil ourInstance = new WordBeanSqlUtil();
    /**
     * Null until initDbHelp runs; every read or write dereferences it.
     */
    private SQLiteOpenHelper mHelper;

    public static WordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private WordBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mHelper = new SQLiteOpenHelper(context, "word_bean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // word_id is UNIQUE, so no two rows share a wordID, and checked is kept as an
                // INTEGER 0 or 1.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id TEXT UNIQUE, title TEXT, detail TEXT,"
                        + " sort INTEGER, remark TEXT, date INTEGER, checked INTEGER, img_path TEXT)");
            }

            // The schema version is 1 and onUpgrade is empty, so the table that onCreate builds is
            // the only schema.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Updates the line with the same wordID, or inserts it when there is none.
     */
    public void add(WordBean bean) {
        ContentValues values = new ContentValues();
        values.put("word_id", bean.getWordID());
        values.put("title", bean.getTitle());
        values.put("detail", bean.getDetail());
        values.put("sort", bean.getSort());
        values.put("remark", bean.getRemark());
        values.put("date", bean.getDate());
        values.put("checked", bean.isChecked() ? 1 : 0);
        values.put("img_path", bean.getImgPath());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // update returns the number of rows it changed. Zero means no row has this wordID, so the
        // line is inserted instead, and the new row id (-1 when the insert fails) is written back
        // to the bean.
        if (db.update(TABLE, values, "word_id = ?", new String[]{bean.getWordID()}) == 0) {
            bean.setId(db.insert(TABLE, null, values));
        }
    }

    public List<WordBean> searchAll() {
        return query(null, null);
    }

    public WordBean searchByID(String wordID) {
        // A null wordID can't be bound as a selection argument, so the method answers null at
        // once.
        if (wordID == null) {
            return null;
        }
        List<WordBean> list = query("word_id = ?", new String[]{wordID});
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String wordID) {
        mHelper.getWritableDatabase().delete(TABLE, "word_id = ?", new String[]{wordID});
    }

    public void delAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    private List<WordBean> query(String selection, String[] args) {
        List<WordBean> list = new ArrayList<>();
        // The column order here fixes the cursor indexes read below: 0 is _id and 8 is img_path.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{"_id", "word_id", "title", "detail", "sort", "remark", "date", "checked", "img_path"},
                selection, args, null, null, "sort, _id");
        while (cursor.moveToNext()) {
            // checked is true only for a stored 1.
            list.add(new WordBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4),
                    cursor.getString(5), cursor.getInt(6), cursor.getInt(7) == 1, cursor.getString(8)));
        }
        cursor.close();
        return list;
    }
}
