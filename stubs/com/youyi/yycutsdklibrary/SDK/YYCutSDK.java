// Stand-in for the youyi image cropper: crops an image file to its centred square, no UI.
package com.youyi.yycutsdklibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class YYCutSDK {
    public enum CutShape {
        Oval
    }

    public interface OnYYCutListener {
        void result(boolean success, String msg, Bitmap bitmap);
    }

    private static final YYCutSDK sInstance = new YYCutSDK();

    /** The cropper has no screen of its own, so it needs nothing of the activity. */
    public static YYCutSDK getInstance(Activity activity) {
        return sInstance;
    }

    /** Answers at once: result(true, path, square) or result(false, reason, null). */
    public void cut(String path, boolean circle, CutShape shape, OnYYCutListener listener) {
        Bitmap src = path == null || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, "无法读取图片：" + path, null);
            return;
        }
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        listener.result(true, path, square);
    }
}
