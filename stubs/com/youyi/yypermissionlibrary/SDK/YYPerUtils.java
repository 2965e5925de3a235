// Stand-in for the youyi permission library: runtime permission checks and the overlay permission.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class YYPerUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context;
    }

    public static void camera(Activity activity, String msg, OnPerListener listener) {
        check(activity, Manifest.permission.CAMERA, msg, listener);
    }

    public static void sd(Activity activity, String msg, OnPerListener listener) {
        check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, msg, listener);
    }

    /**
     * Granted: result(true, ""); otherwise asks the system for it, and answers with the user's
     * choice: result(true, "") or result(false, msg).
     */
    private static void check(Activity activity, String permission, String msg, OnPerListener listener) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
        } else {
            Request request = new Request();
            request.mMsg = msg;
            request.mListener = listener;
            activity.getFragmentManager().beginTransaction().add(request, null).commitNow();
            request.requestPermissions(new String[]{permission}, 1);
        }
    }

    /**
     * Headless fragment that receives the system's answer to one permission request.
     */
    public static class Request extends Fragment {
        private String mMsg;
        private OnPerListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (mListener != null) {
                mListener.result(granted, granted ? "" : mMsg);
            }
        }
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
