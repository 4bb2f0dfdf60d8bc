/*
 * Draws a red-versus-blue topic vote card and sends the user's vote. inflateContentView fills the
 * right (sent) or left (received) card with a shortened title, the two side titles and the
 * per-vote coin cost, and hides the other card. onItemChildClick wires all four vote buttons to
 * vote, passing the red or blue option id and which side was chosen. vote is guarded by the shared
 * isRequest flag and calls ChatRepository.topicPkVote. On success it shows a toast, logs an event
 * and posts a tip message with the user's nickname and chosen side to the same session. On failure
 * it shows a recharge prompt or a generic error.
 */
package com.zhy.qianyan.im.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.TopicPkMessage
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil

/**
 * 话题PK投票消息
 */
class TopicPkMessageItemProvider: MessageBaseItemProvider() {
    /**
     * The tag is the runtime class's simple name and is computed once, on first use.
     */
    private val TAG by lazy { javaClass.simpleName }
    override val itemViewType get() = CustomAttachmentType.TopicPkMessage.value
    override fun getContentLayoutId() = R.layout.im_item_msg_topic_pk
    private lateinit var clRight: ConstraintLayout
    private lateinit var tvRightTitle: TextView
    private lateinit var tvRightRedTitle: TextView
    private lateinit var tvRightBlueTitle: TextView
    private lateinit var tvRightQbVal: TextView
    private lateinit var ivRightRedVote: ImageView
    private lateinit var ivRightBlueVote: ImageView
    private lateinit var clLeft: ConstraintLayout
    private lateinit var tvLeftTitle: TextView
    private lateinit var tvLeftRedTitle: TextView
    private lateinit var tvLeftBlueTitle: TextView
    private lateinit var tvLeftQbVal: TextView
    private lateinit var ivLeftRedVote: ImageView
    private lateinit var ivLeftBlueVote: ImageView
    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        tvRightTitle = holder.getView(R.id.tvRightTitle)
        tvRightRedTitle = holder.getView(R.id.tvRightRedTitle)
        tvRightBlueTitle = holder.getView(R.id.tvRightBlueTitle)
        tvRightQbVal = holder.getView(R.id.tvRightQbVal)
        ivRightRedVote = holder.getView(R.id.ivRightRedVote)
        ivRightBlueVote = holder.getView(R.id.ivRightBlueVote)
        clLeft = holder.getView(R.id.clLeft)
        tvLeftTitle = holder.getView(R.id.tvLeftTitle)
        tvLeftRedTitle = holder.getView(R.id.tvLeftRedTitle)
        tvLeftBlueTitle = holder.getView(R.id.tvLeftBlueTitle)
        tvLeftQbVal = holder.getView(R.id.tvLeftQbVal)
        ivLeftRedVote = holder.getView(R.id.ivLeftRedVote)
        ivLeftBlueVote = holder.getView(R.id.ivLeftBlueVote)

        val msg = message?.attachment as TopicPkMessage

        if(!isReceivedMessage){
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            // Titles longer than 27 characters become the first 25 plus "...". For example, a
            // 30-character title shows as 28 characters, while a 27-character title is shown
            // whole.
            if(msg.title.length > 27){
                tvRightTitle.text = msg.title.subSequence(0,25).toString() + "..."
            }else{
                tvRightTitle.text = msg.title
            }
            tvRightRedTitle.text = msg.redTitle
            tvRightBlueTitle.text = msg.blueTitle
            // The cost label is the attachment's qbVal followed by the unit. For example, qbVal 5
            // gives "5浅币/次".
            tvRightQbVal.text = "${msg.qbVal}浅币/次"
        }else{
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            if(msg.title.length > 27){
                tvLeftTitle.text = msg.title.subSequence(0,25).toString() + "..."
            }else{
                tvLeftTitle.text = msg.title
            }
            tvLeftRedTitle.text = msg.redTitle
            tvLeftBlueTitle.text = msg.blueTitle
            tvLeftQbVal.text = "${msg.qbVal}浅币/次"
        }
    }

    /**
     * Listeners are attached to both sides' buttons, whichever card is visible. setOnClickListener
     * replaces any earlier listener, so calling this again does not stack handlers.
     */
    override fun onItemChildClick(holder: BaseViewHolder, data: IMMessage) {
        // Option ids and qbVal come from the provider's current `message`, while the session for
        // the tip message comes from `data`.
        val msg = message?.attachment as TopicPkMessage
        holder.getView<ImageView>(R.id.ivRightRedVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:${data.uuid}")
                vote(msg.qbVal,msg.redId,data,true,msg.pkId)
            }
        })
        holder.getView<ImageView>(R.id.ivRightBlueVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:${data.uuid}")
                vote(msg.qbVal,msg.blueId,data,false,msg.pkId)
            }
        })
        holder.getView<ImageView>(R.id.ivLeftRedVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:${data.uuid}")
                vote(msg.qbVal,msg.redId,data,true,msg.pkId)
            }
        })
        holder.getView<ImageView>(R.id.ivLeftBlueVote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d(TAG, "话题PK投票:${data.uuid}")
                vote(msg.qbVal,msg.blueId,data,false,msg.pkId)
            }
        })
    }
    /**
     * There is one flag per provider instance. While any vote request is pending, taps on every
     * vote button this provider wired are ignored.
     */
    private var isRequest = false
    /**
     * optionId is the value sent to the server, `message` supplies the session that receives the
     * tip, and isRed chooses the analytics labels and tip wording. qbVal appears only in the
     * success toast.
     */
    private fun vote(qbVal: Int, optionId: Int, message: IMMessage, isRed: Boolean, pkId: Int){
        if(isRequest){
            return
        }
        if(isRed){
            MobClickAgentUtil.onEvent(context,"740","红方-点击投票")
        }else{
            MobClickAgentUtil.onEvent(context,"740","蓝方-点击投票")
        }
        // The flag is set before the network call, so a second tap before a callback arrives
        // returns early at the check above.
        isRequest = true
        ChatRepository.getInstance().topicPkVote(optionId,object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                // The flag is cleared first in both callbacks, so a later vote is allowed whatever
                // else the callback does.
                isRequest = false
                // With qbVal 5 the toast reads "投票成功，-5浅币".
                ToastUtil.showShort(context,"投票成功，-${qbVal}浅币")
                if(isRed){
                    MobClickAgentUtil.onEvent(context,"740","红方-投票成功")
                }else{
                    MobClickAgentUtil.onEvent(context,"740","蓝方-投票成功")
                }
                // The tip is the current user's nickname followed by the chosen side, e.g. a
                // nickname "A" voting red gives "A投票成功，选择红方".
                var tip = if(isRed){
                    UserInfo.getUserInfo().nickname + "投票成功，选择红方"
                }else{
                    UserInfo.getUserInfo().nickname + "投票成功，选择蓝方"
                }
                // The tip goes to the voted message's own session id and type, so the result is
                // announced in the conversation that holds the card.
                NIMClientMsgEx.sendTopicPkTipMessage(message.sessionId,message.sessionType,tip)
            }
            override fun onFailure(throwable: Throwable) {
                isRequest = false
                // Status 560300 is handled as not enough coins: an event, a toast and the recharge
                // dialog. Any other failure is logged and shows a short failure toast.
                if(throwable is ResponseException  && throwable.statusCode == 560300){
                    MobClickAgentUtil.onEvent(context,"740","浅币不足弹窗-去充值")
                    ToastUtil.showShort(context,"浅币不足，请充值~")
                    RechargeCoinDialog(context).show()
                }else{
                    LogUtil.d(TAG, "话题PK投票失败:${throwable.message}")
                    ToastUtil.showShort(context,"投票失败，请稍后重试")
                }
            }
        })
    }

    /**
     * The card draws its own background, so the standard chat bubble is turned off.
     */
    override fun isShowBubble() = false
}
