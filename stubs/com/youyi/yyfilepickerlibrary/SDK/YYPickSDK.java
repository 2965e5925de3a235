// Stand-in for the youyi file picker: lists matching files under external storage in a dialog, one pick.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YYPickSDK {
    private final Activity mActivity;

    public interface OnPickListener {
        void result(boolean success, String msg, List<String> paths);
    }

    private YYPickSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYPickSDK getInstance(Activity activity) {
        return new YYPickSDK(activity);
    }

    public void choseFileList(int max, boolean showAll, OnPickListener listener, String... endings) {
        pick(listener, endings);
    }

    public void choseFile(String ending, int max, boolean showAll, OnPickListener listener) {
        pick(listener, ending);
    }

    private void pick(final OnPickListener listener, String... endings) {
        final List<File> files = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), endings, files);
        if (files.isEmpty()) {
            listener.result(false, "没有找到文件", new ArrayList<String>());
            return;
        }
        Collections.sort(files);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) names[i] = files.get(i).getName();
        new AlertDialog.Builder(mActivity).setTitle("选择文件")
                .setItems(names, (d, which) -> {
                    List<String> paths = new ArrayList<>();
                    paths.add(files.get(which).getAbsolutePath());
                    listener.result(true, "", paths);
                })
                .setOnCancelListener(d -> listener.result(false, "已取消选择", new ArrayList<String>()))
                .show();
    }

    private static void find(File dir, String[] endings, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                find(f, endings, out);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String ending : endings) {
                if (name.endsWith("." + ending.toLowerCase(Locale.ROOT))) {
                    out.add(f);
                    break;
                }
            }
        }
    }
}
