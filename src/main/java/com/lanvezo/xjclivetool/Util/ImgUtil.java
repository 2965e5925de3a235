package com.lanvezo.xjclivetool.Util;

import android.graphics.Bitmap;

import com.lanvezo.xjclivetool.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    /**
     * Saves the bitmap as a PNG in the app's files; returns its path, or "" when it can't.
     */
    public static String saveBitmapToAPPFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        // An existing file with the same name is overwritten.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure returns "" instead of throwing, so callers must check for it.
            e.printStackTrace();
            return "";
        }
    }
}
