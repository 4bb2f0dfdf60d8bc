/*
 * Watches messages sent through RongIM and does two jobs after each send. For a club target whose
 * send did not fail, it reports the send to the server through ChatRepository, using a sender id
 * and day saved in SPUtils to decide whether to report again. For ordinary content it fetches the
 * conversation, then the user or group details through TasksRepository, and pushes a
 * ConversationModel with the last message summary and time to the React side. Gift messages are
 * posted on RxBus instead, and command, club and mic pay messages are not passed on.
 */
package com.zhy.qianyan.im.listener;

import android.net.Uri;
import android.text.TextUtils;

import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.im.bean.ChatGiftMessage;
import com.zhy.qianyan.im.bean.ClubMessage;
import com.zhy.qianyan.im.bean.ConversationModel;
import com.zhy.qianyan.im.bean.MicPayUserMessage;
import com.zhy.qianyan.im.conversation.ConversationEx;
import com.zhy.qianyan.im.conversation.NomalConversation;
import com.zhy.qianyan.im.data.OnTasksCallback;
import com.zhy.qianyan.im.data.TasksRepository;
import com.zhy.qianyan.im.data.local.TasksLocalDataSource;
import com.zhy.qianyan.im.data.remote.TasksRemoteDataSource;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MySendMessageListener implements RongIM.OnSendMessageListener {
    private boolean reportService = true;

    private TasksRepository mTasksRepository;

    public MySendMessageListener()
    {
        // One repository instance serves every user and group lookup in the callbacks below.
        mTasksRepository = TasksRepository.getInstance(TasksLocalDataSource.getInstance(),TasksRemoteDataSource.getInstance());
    }
    @Override
    public Message onSend(Message message) {
        // Outgoing messages are passed through unchanged.
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        LogUtil.d("TYUU", "onSent: ---" + message.getContent() + "---" + message.getSenderUserId() + "---" + message.getTargetId() + "---" + message.getConversationType().getName());
        // Failed sends are never reported to the server.
        if (ChatUtil.isClub(message.getTargetId()) && message.getSentStatus() != Message.SentStatus.FAILED) {
            // The numeric group id is what follows club_ in the target id, e.g. club_17 gives 17,
            // and its saved record uses the key club_chat_send_to_service17.
            int groupId = Integer.parseInt(message.getTargetId().replace("club_",""));
            String minutes = SPUtils.getString(MainActivity.currentActivity.get(),"club_chat_send_to_service"+groupId);
            //本地没有上报记录时直接上报
            if(minutes.equals("") || TextUtils.isEmpty(minutes)){
                if(!TextUtils.isEmpty(message.getSenderUserId())){
                    int senderUserId =Integer.parseInt(message.getSenderUserId());
                    sendChatMessage(groupId,senderUserId);
                }
            }else{
                // A saved record has the form senderId_yyyy-MM-dd written by sendChatMessage, so
                // it splits into the id and the day.
                String[] splits = minutes.split("_");
                if(splits.length > 1){
                    int lastId = Integer.parseInt(splits[0]);

                    // A report is repeated only when the saved sender matches this sender and
                    // CalendarUtil accepts the saved day; a record for a different sender leads to
                    // no report.
                    if(!TextUtils.isEmpty(message.getSenderUserId())
                            && lastId == Integer.parseInt(message.getSenderUserId())){
                        String lastFeedBackTime = splits[1];
                        if(!lastFeedBackTime.equals("") && !lastFeedBackTime.isEmpty()
                                && CalendarUtil.INSTANCE.getIntervalTime(lastFeedBackTime)){
                            int userId =Integer.parseInt(message.getSenderUserId());
                            sendChatMessage(groupId,userId);
                        }
                    }
                }
            }
        }

        if(message.getSentStatus() == Message.SentStatus.FAILED){
            if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) || (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) || (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {
            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {

            }
        }

        //发送的消息
        ConversationEx sendConversationEx = new ConversationEx(message);
        // Wraps the sent message so its summary and time can be read inside the async callbacks
        // below.
        NomalConversation sendConversationEx1 = new NomalConversation(sendConversationEx);

        MessageContent messageContent = message.getContent();
        // Command, club and mic pay messages end here without any update.
        if (messageContent instanceof CommandMessage || messageContent instanceof ClubMessage || messageContent instanceof MicPayUserMessage) {

        } else if(messageContent instanceof ChatGiftMessage){
            // Gift messages are posted as event 3018 with the gift and target id instead of a
            // conversation update.
            ChatGiftMessage chatGiftMessage = (ChatGiftMessage) messageContent;
            //修改礼物信息
            RxBus.getDefault().post(new RxBusEvent(3018,chatGiftMessage,message.getTargetId()));
        } else {
            // The conversation is fetched first because its type picks the private or group path;
            // a null result stops the update.
            RongIMClient.getInstance().getConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    if(conversation == null)
                        return;
                    if(conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE)){
                        // For a private chat the peer's user info is loaded, and the model sent on
                        // carries type 0 with unread count 0.
                        mTasksRepository.getUserInfo(message.getTargetId(), new OnTasksCallback<IMUser>() {
                            @Override
                            public void onSuccess(IMUser response, boolean isCache) {
                                ConversationModel conversationModel = new ConversationModel();
                                conversationModel.setUserModel(response);
                                ConversationModel.MessageModel messageModel = new ConversationModel.MessageModel();
                                messageModel.setContent(sendConversationEx1.getLastMessageSummary());
                                messageModel.setTime(String.valueOf(sendConversationEx1.getLastMessageTime()));
                                conversationModel.setMessageModel(messageModel);
                                conversationModel.setUnreadCount(0);
                                conversationModel.setConversationType(0);
                                IMConversationModule.nativeToReactUpdateConversation(conversationModel);

                            }

                            @Override
                            public void onFailure(Throwable t, boolean isCache) {

                            }
                        }, true, true);
                    }else if(conversation.getConversationType().equals(Conversation.ConversationType.GROUP)){
                        // For a group, details are loaded first and then the notification status,
                        // so the mute flag is set on the group model before it is sent.
                        mTasksRepository.getGroupInfo(sendConversationEx1.getTargetId(), new OnTasksCallback<GroupDetailBean>() {
                            @Override
                            public void onSuccess(GroupDetailBean response, boolean isCache) {

                                RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, sendConversationEx1.getTargetId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                        // DO_NOT_DISTURB maps to is_muted 1, and any other status
                                        // maps to 0.
                                        response.setIs_muted(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB?1:0);
                                        ConversationModel conversationModel = new ConversationModel();
                                        conversationModel.setGroupModel(response);
                                        ConversationModel.MessageModel messageModel = new ConversationModel.MessageModel();
                                        messageModel.setContent(sendConversationEx1.getLastMessageSummary());
                                        messageModel.setTime(String.valueOf(sendConversationEx1.getLastMessageTime()));
                                        conversationModel.setMessageModel(messageModel);
                                        conversationModel.setUnreadCount(0);
                                        conversationModel.setConversationType(1);
                                        // Refreshes Rong's cached group name and avatar from the
                                        // loaded details before the React side receives the model
                                        // with type 1.
                                        RongIM.getInstance().refreshGroupInfoCache(new Group(response.getGroup_id(),response.getGroup_name(), Uri.parse(response.getAvtar())));
                                        IMConversationModule.nativeToReactUpdateConversation(conversationModel);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable t, boolean isCache) {

                            }
                        }, true, true,true);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
        // Returns false once the async updates are started; they complete later in their own
        // callbacks.
        return false;

    }

    /**
     * The record is saved only after the server call succeeds, so a failed report leaves the saved
     * record unchanged.
     */
    private void sendChatMessage(int groupId,int sendUserId){
        ChatRepository.getInstance().clubChatSendRecord(groupId, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean bean) {

                // The saved value joins the sender id and today's date in yyyy-MM-dd with the
                // default locale, e.g. sender 5 gives 5_ followed by the date, which onSent later
                // splits on the underscore.
                SimpleDateFormat formatter   =   new SimpleDateFormat   ("yyyy-MM-dd", Locale.getDefault());
                Date date =new Date();
                String str = formatter.format(date);
                SPUtils.put(MainActivity.currentActivity.get(),"club_chat_send_to_service"+groupId,sendUserId+"_"+str);
            }
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
