// Stand-in for Umeng push (U-Push) message handler (push: a plain stand-in by rule): a notification message is shown as a
// notification. A message that says what its tap does (after_open: U-Push's own channel) goes on a tap to the agent's click
// handler; one without (a vendor channel's) opens the app's UmengNotifyClickActivity (the manifest's); each with the message
// as its "body".
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static int shown;

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        int icon = context.getApplicationInfo().icon;
        Notification.Builder builder = new Notification.Builder(context, "push")
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true);
        boolean ownChannel = msg.after_open != null && !msg.after_open.isEmpty();
        Intent click = ownChannel ? new Intent(PushAgent.CLICK).setPackage(context.getPackageName()) : clickIntent(context);
        int id = ++shown;
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        if (click != null) {
            click.putExtra("body", msg.getRaw().toString());
            builder.setContentIntent(ownChannel ? PendingIntent.getBroadcast(context, id, click, flags)
                    : PendingIntent.getActivity(context, id, click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags));
        }
        manager.notify(id, builder.build());
    }

    private static Intent clickIntent(Context context) {
        try {
            ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities == null ? new ActivityInfo[0] : activities) {
                if (UmengNotifyClickActivity.class.isAssignableFrom(Class.forName(activity.name))) {
                    return new Intent().setClassName(context, activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
