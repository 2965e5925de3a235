package com.lanvezo.xjclivetool.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanvezo.xjclivetool.BuildConfig;

import java.util.UUID;

/**
 * Facts of the phone and of this app.
 */
public class PhoneUtil {

    /**
     * The device ID, shown as the user ID: Android's ID, or one made and kept for this install.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Android ID may be null or empty. In that case an ID is made once and stored.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE);
            id = sp.getString("deviceID", "");
            if (TextUtils.isEmpty(id)) {
                // 32 hex characters: a UUID without its four dashes. It lasts until the app's data
                // is cleared.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("deviceID", id).apply();
            }
        }
        return id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
