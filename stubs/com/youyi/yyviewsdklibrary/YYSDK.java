// Stand-in for the youyi view library's entry point: keeps the app context, shows menus and the info-list dialogs.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The context kept by init (used by ToastUtil). */
    public Context getContext() {
        return mContext;
    }

    /** No signing key is held here, so the check never passes. */
    public boolean isRightSign(SignEnum sign) {
        return false;
    }

    /** Icons are not shown; item id = index. */
    public void showPopup(Activity activity, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) {
            popup.getMenu().add(0, i, i, items[i]);
        }
        popup.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popup.show();
    }

    public void showBottomListMenu(Activity activity, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(items, (d, which) -> listener.onSelect(which, items[which])).show();
    }

    public void jumpShareList(Activity activity) {
        showInfo(activity, "个人信息收集清单", "1. 设备ID：作为用户ID显示\n"
                + "2. 手机品牌和型号\n"
                + "3. Android系统版本\n"
                + "4. 您选择的文件和图片\n"
                + "5. 您用相机拍摄的照片");
    }

    public void jumpShareSDK(Activity activity) {
        showInfo(activity, "第三方SDK共享清单", "SDK名称：字节跳动广告SDK\n"
                + "包名：com.bytedance.sdk.openadsdk\n"
                + "共享信息：设备ID、设备型号、网络状态\n"
                + "使用目的：展示开屏广告");
    }

    private void showInfo(Activity activity, String title, String msg) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
