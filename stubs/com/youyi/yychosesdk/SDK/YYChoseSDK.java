// Stand-in for the youyi photo chooser: a placeholder camera shot, or an image picked from a list of storage files.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YYChoseSDK {
    private static final String[] IMAGE_ENDINGS = {".jpg", ".jpeg", ".png", ".webp", ".bmp"};
    private final Activity mActivity;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private YYChoseSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    /** No real camera: writes a new solid-colour 480x480 JPEG into the cache dir and returns it. */
    public void camera(OnSelectListener listener) {
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file;
        try {
            file = File.createTempFile("camera_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            listener.onCancel();
            return;
        }
        result(listener, file);
    }

    /** Lists the images under external storage in a dialog; one pick is returned. */
    public void chosePic(boolean showCamera, int max, final OnSelectListener listener) {
        final List<File> files = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), files);
        if (files.isEmpty()) {
            listener.onCancel();
            return;
        }
        Collections.sort(files);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) names[i] = files.get(i).getName();
        new AlertDialog.Builder(mActivity).setTitle("选择图片")
                .setItems(names, (d, which) -> result(listener, files.get(which)))
                .setOnCancelListener(d -> listener.onCancel())
                .show();
    }

    private static void result(OnSelectListener listener, File file) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getAbsolutePath()));
        listener.onResult(photos, false);
    }

    private static void find(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                find(f, out);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String ending : IMAGE_ENDINGS) {
                if (name.endsWith(ending)) {
                    out.add(f);
                    break;
                }
            }
        }
    }
}
