/*
 * Shows a dialog telling the user a permission was refused and, when they press the open button,
 * sends them to this app's system settings page. Each preset method passes a fixed message plus
 * the index range of its bracketed permission name to the shared method, which builds the listener
 * and hands the highlighted text to CustomDialog.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CustomDialog;

public class PermissionUtil {

    /**
     * 百度语音 权限被拒绝
     */
    public static void showRequestPermissionFailedDialogForBaiduAsr(Context context) {
        // Indices 9 and 16 bound the bracketed part of the message: character 9 is the opening
        // bracket and 16 is the first character after the closing one.
        showRequestPermissionFailedDialog(context, "您需要在设置中打开[录音和读写]权限", 9, 16);
    }

    public static void showRequestPermissionFailedDialogForAudio(Context context){
        showRequestPermissionFailedDialog(context, "您需要在设置中打开[录音]权限", 9, 13);
    }

    public static void showRequestPermissionFailedDialogForRead(Context context){
        showRequestPermissionFailedDialog(context, "您需要在设置中打开[读写]权限", 9, 13);
    }

    public static void showRequestPermissionFailedDialogForLocation(Context context){
        showRequestPermissionFailedDialog(context, "您需要在设置中打开[定位]权限", 9, 13);
    }

    public static void showRequestPermissionFailedDialog(Context context, String text, int start, int end) {
        CustomDialog.DialogListener dialogListener = new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from this app's package name picks which app's details
                // screen Settings opens.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }

            @Override
            public void onNegativeListener() {

            }
        };
        CustomDialog.showDialog(context, StringUtils.getDialogSpannable(text, start, end), R.string.dialog_open, R.string.cancel, dialogListener);
    }

}
