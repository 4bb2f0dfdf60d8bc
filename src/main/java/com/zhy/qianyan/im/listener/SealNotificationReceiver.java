package com.zhy.qianyan.im.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zhy.qianyan.R;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.im.bean.QYSystemPushContent;
import com.zhy.qianyan.im.manager.QYNotificationManager;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.StringUtils;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.Random;

public class SealNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtil.d("RongIm", "onNotificationMessageArrived" + JSONUtils.toJSONString(pushNotificationMessage));
        // Xiaomi pushes leave before the conversation type is looked at, so even a system or group
        // push on that channel is not handled here.
        if (pushType.equals(PushType.XIAOMI)) {
            return false;
        }
        // System pushes are not shown by QYNotificationManager; sendNotification builds them
        // locally instead.
        if (RongPushClient.ConversationType.SYSTEM.equals(pushNotificationMessage.getConversationType())) {
            sendNotification(context, pushNotificationMessage);
            return true;
        }

        // 单聊、群聊通知处理
        if (RongPushClient.ConversationType.PRIVATE.equals(pushNotificationMessage.getConversationType())
                || RongPushClient.ConversationType.GROUP.equals(pushNotificationMessage.getConversationType())) {
            QYNotificationManager.Companion.get().createGroupOrPrivateNotification(context, pushNotificationMessage);
            return true;
        }
        // Any other conversation type, or a null one, reaches here.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtil.d("RongIm", "onNotificationMessageClicked" + JSONUtils.toJSONString(pushNotificationMessage));
        if (RongPushClient.ConversationType.SYSTEM.equals(pushNotificationMessage.getConversationType())) {
            QYSystemPushContent qySystemPushContent = null;
            // A parse error is only logged, which leaves the content null and sends the user to
            // the bare app link below.
            try {
                qySystemPushContent = JSONUtils.parseObject(pushNotificationMessage.getPushData(), QYSystemPushContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent activityIntent = new Intent(Intent.ACTION_VIEW);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Missing or unparseable push data opens the app's root link. This is the only routed
            // case that returns false; every parsed case returns true.
            if (qySystemPushContent == null) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
                context.startActivity(activityIntent);
                return false;
            }
            String type = qySystemPushContent.getType();
            if (QYEnum.QYSystemPushType.QY_COMMENT_PUSH.getValue().equals(type)) {
                if (qySystemPushContent.getMsgType() == 0) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DiaryDetailPage&id=" + qySystemPushContent.getProjectId()));
                    context.startActivity(activityIntent);
                    return true;
                } else if (qySystemPushContent.getMsgType() == 1) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=TopicDetailPage&id=" + qySystemPushContent.getProjectId()));
                    context.startActivity(activityIntent);
                    return true;
                } else if (qySystemPushContent.getMsgType() == 2) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=ScrapDetailPage&id=" + qySystemPushContent.getProjectId()));
                    context.startActivity(activityIntent);
                    return true;
                } else {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
                    context.startActivity(activityIntent);
                    return true;
                }
            } else if (QYEnum.QYSystemPushType.QY_GUARD_PUSH.getValue().equals(type)) {
                if (qySystemPushContent.getMsgType() == 0) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + qySystemPushContent.getMsgType() + "&nickname=" + Uri.encode(qySystemPushContent.getNickname()) + "&ownerId=" + qySystemPushContent.getOwnerId() + "&msgId=" + qySystemPushContent.getMsgId() + "&overDate=" + qySystemPushContent.getMsgId()));
                    context.startActivity(activityIntent);
                    return true;
                } else if (qySystemPushContent.getMsgType() == 1) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + qySystemPushContent.getMsgType() + "&nickname=" + Uri.encode(qySystemPushContent.getNickname()) + "&ownerId=" + qySystemPushContent.getOwnerId() + "&msgId=" + qySystemPushContent.getMsgId() + "&overDate=" + qySystemPushContent.getMsgId()));
                    context.startActivity(activityIntent);
                    return true;
                } else if (qySystemPushContent.getMsgType() == 2) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + qySystemPushContent.getMsgType() + "&nickname=" + Uri.encode(qySystemPushContent.getNickname()) + "&ownerId=" + qySystemPushContent.getOwnerId() + "&msgId=" + qySystemPushContent.getMsgId() + "&overDate=" + qySystemPushContent.getMsgId()));
                    context.startActivity(activityIntent);
                    return true;
                } else {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
                    context.startActivity(activityIntent);
                    return true;
                }
            } else if (QYEnum.QYSystemPushType.QY_VIP_MSG.getValue().equals(type)) {
                if (qySystemPushContent.getMessage() != null) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=" + Uri.encode(qySystemPushContent.getMessage()) + "&type=" + type));
                    context.startActivity(activityIntent);
                    return true;
                } else {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
                    context.startActivity(activityIntent);
                    return true;
                }
            } else if (QYEnum.QYSystemPushType.QY_TOPICPK_MSG.getValue().equals(type)) {
                if (qySystemPushContent.getMessage() != null) {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=" + Uri.encode(qySystemPushContent.getMessage()) + "&type=" + type + "&status=" + qySystemPushContent.getStatus() + "&projectId=" + qySystemPushContent.getProjectId()));
                    context.startActivity(activityIntent);
                    return true;
                } else {
                    activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
                    context.startActivity(activityIntent);
                    return true;
                }
            } else {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
                context.startActivity(activityIntent);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String s, long l) {
        LogUtil.d("RongIm", "onThirdPartyPushState=" + s);
        super.onThirdPartyPushState(pushType, s, l);
    }

    //发送通知
    private void sendNotification(Context context, PushNotificationMessage pushNotificationMessage) {
        Random random = new Random();
        int notificationId = random.nextInt(10000);
        String title = pushNotificationMessage.getPushTitle();
        // A null or empty push title falls back to the fixed app title.
        if (StringUtils.isEmpty(title)) {
            title = "浅言";
        }
        // From API 26, notifications must name a channel. This method posts to channel id
        // "qianyan" but never creates it, and Android does not display a notification posted to a
        // channel that has not been created.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;
            Notification.Builder builder = new Notification.Builder(context, "qianyan");
            builder.setCategory(Notification.CATEGORY_MESSAGE);
            builder.setSmallIcon(R.mipmap.logo);
            builder.setContentTitle(title);
            builder.setContentText(pushNotificationMessage.getPushContent());
            builder.setContentIntent(getContentIntent(context, pushNotificationMessage));
            builder.setAutoCancel(true);
            //从8.0开始必须给每个通知分配对应的渠道
            builder.setChannelId("qianyan");
            notification = builder.build();
            notificationManager.notify(notificationId, notification);
        } else {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Below API 26 there are no channels, so the compat builder sets only icon, intent,
            // title, text and auto-cancel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentIntent(getContentIntent(context, pushNotificationMessage))
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(pushNotificationMessage.getPushContent()) //设置通知栏显示内容
                    .setAutoCancel(true);
            // If the notification service is unavailable, nothing is posted.
            if (nm == null) {
                return;
            }
            nm.notify(notificationId, builder.build()); //发送通知
        }
    }

    //通知跳转
    public PendingIntent getContentIntent(Context context, PushNotificationMessage pushNotificationMessage) {
        QYSystemPushContent qySystemPushContent = null;
        try {
            qySystemPushContent = JSONUtils.parseObject(pushNotificationMessage.getPushData(), QYSystemPushContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent activityIntent = new Intent(Intent.ACTION_VIEW);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unparseable push data produces a PendingIntent for the root link.
        if (qySystemPushContent == null) {
            activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
            return PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String type = qySystemPushContent.getType();
        // The comment, guard, VIP and topic PK branches build exactly the URIs that the click
        // handler builds for the same content.
        if (QYEnum.QYSystemPushType.QY_COMMENT_PUSH.getValue().equals(type)) {
            if (qySystemPushContent.getMsgType() == 0) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DiaryDetailPage&id=" + qySystemPushContent.getProjectId()));
            } else if (qySystemPushContent.getMsgType() == 1) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=TopicDetailPage&id=" + qySystemPushContent.getProjectId()));
            } else if (qySystemPushContent.getMsgType() == 2) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=ScrapDetailPage&id=" + qySystemPushContent.getProjectId()));
            } else {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
            }
        } else if (QYEnum.QYSystemPushType.QY_GUARD_PUSH.getValue().equals(type)) {
            if (qySystemPushContent.getMsgType() == 0) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + qySystemPushContent.getMsgType() + "&nickname=" + Uri.encode(qySystemPushContent.getNickname()) + "&ownerId=" + qySystemPushContent.getOwnerId() + "&msgId=" + qySystemPushContent.getMsgId() + "&overDate=" + qySystemPushContent.getMsgId()));
            } else if (qySystemPushContent.getMsgType() == 1) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + qySystemPushContent.getMsgType() + "&nickname=" + Uri.encode(qySystemPushContent.getNickname()) + "&ownerId=" + qySystemPushContent.getOwnerId() + "&msgId=" + qySystemPushContent.getMsgId() + "&overDate=" + qySystemPushContent.getMsgId()));

            } else if (qySystemPushContent.getMsgType() == 2) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + qySystemPushContent.getMsgType() + "&nickname=" + Uri.encode(qySystemPushContent.getNickname()) + "&ownerId=" + qySystemPushContent.getOwnerId() + "&msgId=" + qySystemPushContent.getMsgId() + "&overDate=" + qySystemPushContent.getMsgId()));
            } else {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
            }
        } else if (QYEnum.QYSystemPushType.QY_VIP_MSG.getValue().equals(type)) {
            if (qySystemPushContent.getMessage() != null) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=" + Uri.encode(qySystemPushContent.getMessage()) + "&type=" + type));
            } else {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
            }
        } else if (QYEnum.QYSystemPushType.QY_TOPICPK_MSG.getValue().equals(type)) {
            if (qySystemPushContent.getMessage() != null) {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=" + Uri.encode(qySystemPushContent.getMessage()) + "&type=" + type + "&status=" + qySystemPushContent.getStatus() + "&projectId=" + qySystemPushContent.getProjectId()));
            } else {
                activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
            }
        } else {
            activityIntent.setData(Uri.parse("qianyan://com.zhy.qianyan"));
        }

        // All PendingIntents use request code 0 with FLAG_UPDATE_CURRENT. Android matches
        // PendingIntents on their intent data too, so notifications with different links keep
        // separate targets, while identical links share one PendingIntent whose extras get
        // updated.
        return PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
