package com.lanvezo.xjclivetool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings and flags, plus the line that the prompter shows now.
 */
public class DataUtil {
    private static final String NAME = "DataUtil";

    /**
     * The line the prompter shows now. It is static, so it lasts only as long as the process.
     */
    public static String nowID;
    public static String nowTitle;
    public static String nowDetail;

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the user accepts the agreement.
     */
    public static boolean getFirstTip(Context context) {
        // The stored key is "fisrtTip"; renaming it would bring the agreement back for every user.
        return getSP(context).getBoolean("fisrtTip", true);
    }

    public static void setFirstTip(Context context, boolean value) {
        getSP(context).edit().putBoolean("fisrtTip", value).apply();
    }

    /**
     * True until the demo line has been stored.
     */
    public static boolean getFirst(Context context) {
        // The key is "fisrt"; renaming it would store the demo line again.
        return getSP(context).getBoolean("fisrt", true);
    }

    public static void setFirst(Context context, boolean value) {
        getSP(context).edit().putBoolean("fisrt", value).apply();
    }

    /**
     * Scroll speed, 0..10.
     */
    public static int getReadSpeed(Context context) {
        // Key "readSeed", default 3.
        return getSP(context).getInt("readSeed", 3);
    }

    public static void setReadSpeed(Context context, int value) {
        getSP(context).edit().putInt("readSeed", value).apply();
    }

    /**
     * Text size step of the prompter, 0..100.
     */
    public static int getReadSize(Context context) {
        // Default 50, the middle of the range.
        return getSP(context).getInt("readSize", 50);
    }

    public static void setReadSize(Context context, int value) {
        getSP(context).edit().putInt("readSize", value).apply();
    }

    /**
     * Off unless true has been stored.
     */
    public static boolean getMirrorShow(Context context) {
        return getSP(context).getBoolean("mirrorShow", false);
    }
}
