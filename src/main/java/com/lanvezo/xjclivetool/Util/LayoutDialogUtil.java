/*
 * Holds two dialog helpers. One puts a layout into an untitled Dialog and shows it at once. The
 * other builds an AlertDialog whose buttons report true or false to a single listener.
 */
package com.lanvezo.xjclivetool.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

/**
 * Dialogs built from a layout, and the plain confirm dialog.
 */
public class LayoutDialogUtil {

    /**
     * Creates a dialog showing the layout and shows it.
     */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because asking for a window feature after the
        // content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // The dialog is shown before it is returned, so callers get a visible dialog whose views
        // they can look up or which they can dismiss.
        dialog.show();
        return dialog;
    }

    /**
     * Asks the message; the sure button answers true, the cancel button false.
     */
    public static void showSureDialog(Activity activity, String title, String msg, boolean showCancel, boolean cancelable,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // Without the cancel button the listener hears only true, or nothing at all if a
        // cancelable dialog is dismissed some other way.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean isTrue);
    }
}
