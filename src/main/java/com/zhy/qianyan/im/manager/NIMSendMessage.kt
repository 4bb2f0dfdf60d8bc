/*
 * Handles an outgoing NIM message after it is sent. It resolves the conversation account, may
 * report a club chat to the server, and refreshes the conversation list on the React side. onSent
 * maps the session to an account: the P2P session id, or the group id cached for a team tid. It
 * then drops microphone custom messages, posts gift messages over RxBus, and otherwise turns the
 * recent contact into a ConversationModel. onSent and sendChatMessage share one preferences key
 * per club, whose value is "<userId>_<yyyy-MM-dd>" and is written only after a successful report.
 */
package com.zhy.qianyan.im.manager

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.MainActivity
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.bean.ConversationModel
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.desc
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.module.IMConversationModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import java.util.Date
import java.util.Locale

/**
 * 网易云信 消息发送
 */
object NIMSendMessage {

    private val TAG: String by lazy { javaClass.simpleName }
    fun onSent(message: IMMessage) {
        LogUtil.d(TAG, "发送消息:" + JSONObject.toJSON(message))
         // Stays empty for session types other than P2P and Team, so a gift event from such a
         // session carries an empty account.
         var account = ""
        when (message.sessionType) {
            SessionTypeEnum.P2P -> {
                account = message.sessionId
            }
            SessionTypeEnum.Team -> {
                
                
                
                //发俱乐部消息
                val clubID = IMUserAndTeamCache.getGroupIdByTid(message.sessionId)
                
                // When the cache returns the tid itself, the club check is skipped and account
                // ends up as the tid.
                if(clubID != message.sessionId){
                    
                    // Messages whose status is fail never trigger the club report.
                    if (ChatUtil.isClub(clubID) && message.status != MsgStatusEnum.fail){
                        // The id is the group id with "club_" removed, e.g. "club_42" gives 42;
                        // the remainder must parse as an Int or toInt throws.
                        val clubId = clubID.replace("club_", "").toInt()
                        //指定俱乐部发送客服检测
                        val instance = MainActivity.currentActivity
                        instance?.let {
                            //缓存 获取是否检测过 AccountId + 日期
                            var record = SPUtils.getString(instance.get(),"club_chat_send_to_service${clubId}")
                            if(record == "" || TextUtils.isEmpty(record) ){
                                
                                if(!TextUtils.isEmpty(message.fromAccount)){
                                    sendChatMessage(clubId,message.fromAccount.toInt())
                                }
                            
                            }else{
                                
                                // Splitting "1024_<yyyy-MM-dd>" gives ["1024", the day]; a value
                                // with no underscore yields one element and no report.
                                val elements = record.split("_".toRegex()).toTypedArray()
                                if(elements.size > 1){
                                    val userId = elements[0].toInt()
                                    if(!TextUtils.isEmpty(message.fromAccount)){
                                        // If another user reported last for this club, nothing is
                                        // sent and the record stays as it is.
                                        if(userId == message.fromAccount.toInt()){
                                            val day = elements[1]
                                            if(day != "" && day.isNotEmpty() ){
                                                
                                                //时间差
                                                if(CalendarUtil.getIntervalTime(day)){
                                                    sendChatMessage(clubId,message.fromAccount.toInt())
                                                }
                                                
                                            }
                                        }
                                    }
                                }
                                
                                
                            }
                             
                        }
                        
                        
                    }
                    
                }
                account = clubID
            }
            else -> {
            }
        }
         // 自定义消息：麦克风消息不处理，礼物消息通过 RxBus 发出
        if (message.msgType == MsgTypeEnum.custom &&
            (message.attachment as CustomAttachment).type == CustomAttachmentType.UserMicrophoneMessage
        ) {
            return
        }
        if (message.msgType == MsgTypeEnum.custom &&
            (message.attachment as CustomAttachment).type == CustomAttachmentType.ChatGift) {
            // Gift messages also skip the conversation refresh; the event carries the raw
            // attachment plus the resolved account, which for a team is the group id rather than
            // the tid.
            RxBus.getDefault().post(RxBusEvent(3018, message.attachment,account))
            return
        }
        
        // The lookup uses the original session id and type, not the mapped account; a null result
        // means no list update at all.
        val service =
            NIMClient.getService(MsgService::class.java).queryRecentContact(message.sessionId, message.sessionType)
        if (service != null) {
            LogUtil.d(TAG, "最近会话:" + JSONObject.toJSON(service))
            when (service.sessionType) {
                SessionTypeEnum.P2P -> {
                    // The model is filled inside the user-info callback, so the React update
                    // happens only when that callback runs.
                    IMUserAndTeamCache.getUserInfo(account, { userInfo ->

                        val userModel = ConversationModel()
                        userModel.userInfo = userInfo
                        val messageModel = ConversationModel.MessageModel()
                        messageModel.content = service.desc
                        messageModel.time = service.time.toString()
                        userModel.messageModel = messageModel
                        userModel.unreadCount = 0
                        // conversationType 0 marks a user conversation, against 1 for groups
                        // below.
                        userModel.conversationType = 0
                        LogUtil.d(TAG, "更新会话列表1:" + JSONObject.toJSON(userModel))
                        IMConversationModule.nativeToReactUpdateConversation(userModel)
                    })
                }
                SessionTypeEnum.Team -> {
                    // Group info is fetched by the mapped group id, while the description and time
                    // still come from the tid's recent contact.
                    Repository.getInstance()
                        .getNIMGroupInfo(account, { groupInfo, _ ->
                            val groupModel = ConversationModel()
                            groupModel.groupModel = groupInfo
                            val message2 = ConversationModel.MessageModel()
                            message2.content = service.desc
                            message2.time = service.time.toString()
                            groupModel.messageModel = message2
                            groupModel.unreadCount = 0
                            groupModel.conversationType = 1
                            LogUtil.d(TAG, "更新会话列表2:" + JSONObject.toJSON(groupModel))
                            IMConversationModule.nativeToReactUpdateConversation(groupModel)
                        })
                }
                else -> {
                }
            }
        }
    }
    
    
    
    /**
     * Reports that uId sent in club clubId; only a successful call writes the record that onSent
     * checks.
     */
    private fun sendChatMessage(clubId :Int,uId :Int ){
        ChatRepository.getInstance().clubChatSendRecord(clubId, object :OnRepositoryCallback<BaseApiBean>{
            override fun onSuccess(data: BaseApiBean?) {
                // The yyyy-MM-dd day becomes the second field that onSent splits out and passes to
                // CalendarUtil.getIntervalTime.
                val currentDate = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                SPUtils.put(MainActivity.currentActivity.get(),"club_chat_send_to_service$clubId",uId.toString()+"_"+currentDate)
            }

            // Errors are dropped; the unchanged record makes a later send try the report again.
            override fun onFailure(throwable: Throwable) {

            }

        })
        
        
    }
}
