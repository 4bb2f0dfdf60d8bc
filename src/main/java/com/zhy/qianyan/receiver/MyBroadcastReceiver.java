/*
 * Handles a single broadcast carrying a "Uri" string extra: it asks the media scanner to index
 * that file, shows a toast, then unregisters itself, so each registration serves one broadcast.
 */
package com.zhy.qianyan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MyBroadcastReceiver extends BroadcastReceiver {

    public static String REFRESH_ALBUM = "REFRESH_ALBUM";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = Uri.parse(intent.getStringExtra("Uri"));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Toast.makeText(context, "已保存至相册", Toast.LENGTH_LONG).show();
        context.unregisterReceiver(this);
    }

}
