package com.lanvezo.xjclivetool.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvezo.xjclivetool.Util.ActivityUtil;
import com.lanvezo.xjclivetool.Util.LayoutDialogUtil;

/**
 * The stored account: session, sign-in kind, membership and its end, and the account dialogs.
 */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();
    /**
     * Null until init runs, and saveLogin and loginOut use it. The static singleton holds this
     * context for the life of the process.
     */
    private Context mContext;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    public void init(Context context) {
        mContext = context;
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the session that the user server issued at sign-in.
     */
    public void saveLogin(String sessionID) {
        // apply writes in the background; getSessionID sees the new value at once.
        getSP(mContext).edit().putString("sessionID", sessionID).apply();
    }

    public void loginOut() {
        // Clears every stored field, not only the session: membership, sign-in kind, name, image
        // and expiry too.
        getSP(mContext).edit().clear().apply();
    }

    /**
     * Opens the sign-in screen and answers true when nobody is signed in.
     */
    public boolean checkLogin(Activity activity) {
        // Only the session counts, and any non-empty value is taken as signed in. true tells the
        // caller to stop, because the sign-in screen is opening.
        if (TextUtils.isEmpty(getSessionID(activity))) {
            ActivityUtil.skipActivity(activity, LoginActivity.class);
            return true;
        }
        return false;
    }

    /**
     * The membership prompt: its sure button leads to the membership offer, after sign-in.
     */
    public static void checkVIP(final Activity activity, String msg) {
        LayoutDialogUtil.showSureDialog(activity, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                // Cancel does nothing. Sure opens the offer only for a signed-in user; otherwise
                // the sign-in screen opens.
                if (isTrue && !getInstance().checkLogin(activity)) {
                    ActivityUtil.skipActivity(activity, PayVIPActivity.class);
                }
            }
        });
    }

    /**
     * These read the stored account and give false or "" when nothing is stored or after loginOut.
     */
    public static boolean getVip(Context context) {
        return getSP(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return getSP(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return getSP(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return getSP(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return getSP(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return getSP(context).getString("offTime", "");
    }

    /**
     * The plain confirm dialog; the first flag is the pay library's dialog style, of which the
     * plain dialog has one.
     */
    public void showSureDialog(Activity activity, boolean style, String title, String msg, boolean showCancel, boolean cancelable,
                               String cancelText, String sureText, final OnResultClickListener listener) {
        // Wrapped so callers use this class's listener type; the answer is passed on unchanged.
        LayoutDialogUtil.showSureDialog(activity, title, msg, showCancel, cancelable, cancelText, sureText, new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                listener.result(isTrue);
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isTrue);
    }
}
