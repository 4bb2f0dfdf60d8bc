/*
 * Renders a chat message that starts a dice game, inside RongIM's conversation view. newView
 * inflates one layout that holds a right panel for sent messages and a left panel for received
 * ones, and stores their views in a ViewHolder kept as the view's tag. bindView shows one panel
 * and asks the local greenDAO table whether the current user has already thrown this dice. It also
 * wires the rule link to DiceRuleDialog and the dice image to ChatRepository.playDiceGame. A
 * successful throw writes a DiceGameInfo row, so later binds read the thrown state from the
 * database, and updates the views only if the holder still shows the same message.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.greendao.DiceGameInfoDao
import com.zhy.qianyan.im.bean.DiceGameInfo
import com.zhy.qianyan.im.bean.DiceGameSponsorMessage
import com.zhy.qianyan.im.ui.DiceRuleDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * Registers this provider for DiceGameSponsorMessage content, with the progress and warning
 * indicators turned off.
 */
@ProviderTag(messageContent = DiceGameSponsorMessage::class,showProgress = false,showWarning = false)
class DiceGameSponsorItemProvider : IContainerItemProvider.MessageProvider<DiceGameSponsorMessage>() {

    /**
     * Holds the context passed to the most recent newView call.
     */
    private var mContext: Context? = null
    /**
     * Reassigned from the application's greenDAO session on every bindView; success callbacks use
     * whatever value the field holds when they fire.
     */
    var mDao: DiceGameInfoDao? = null
    // Set while a dice request is pending, so repeated taps don't send another one
    var isRequest = false
    /**
     * Keeps both mirrored panels; each bind makes exactly one of them visible. isRequest belongs
     * to the provider rather than to a holder, so one pending request blocks dice taps on every
     * row this provider binds.
     */
    class ViewHolder {
        internal var clLeft: ConstraintLayout? = null
        internal var tvLeftTitle: TextView? = null
        internal var tvLeftRule: TextView? = null
        internal var tvLeftPlay: TextView? = null
        internal var ivLeftDice: ImageView? = null

        internal var clRight: ConstraintLayout? = null
        internal var tvRightTitle: TextView? = null
        internal var tvRightRule: TextView? = null
        internal var tvRightPlay: TextView? = null
        internal var ivRightDice: ImageView? = null

        // The message this holder's views currently show
        internal var boundMessage: DiceGameSponsorMessage? = null
    }


    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        // With a null parent, the layout params declared on the layout's root element are not
        // applied.
        val view = LayoutInflater.from(context).inflate(R.layout.im_dice_game_sponsor_item, null)
        val holder = ViewHolder()
        holder.clRight = view.findViewById<View>(R.id.clRight) as ConstraintLayout?
        holder.tvRightTitle = view.findViewById<View>(R.id.tvRightTitle) as TextView?
        holder.tvRightRule = view.findViewById<View>(R.id.tvRightRule) as TextView?
        holder.ivRightDice = view.findViewById<View>(R.id.ivRightDice) as ImageView?
        holder.tvRightPlay = view.findViewById<View>(R.id.tvRightPlay) as TextView?

        holder.clLeft = view.findViewById<View>(R.id.clLeft) as ConstraintLayout?
        holder.tvLeftTitle = view.findViewById<View>(R.id.tvLeftTitle) as TextView?
        holder.tvLeftRule = view.findViewById<View>(R.id.tvLeftRule) as TextView?
        holder.ivLeftDice = view.findViewById<View>(R.id.ivLeftDice) as ImageView?
        holder.tvLeftPlay = view.findViewById<View>(R.id.tvLeftPlay) as TextView?

        view.tag = holder

        return view
    }

    override fun bindView(view: View, i: Int, message: DiceGameSponsorMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder
        // Lets async callbacks detect recycling: if the holder is bound to message A, A's dice is
        // tapped, and the holder is rebound to B before success, boundMessage is B and A's result
        // leaves B's views alone.
        holder.boundMessage = message
        mDao = MainApplication.getInstances().greenDaoSession.diceGameInfoDao
        var diceGameInfo: DiceGameInfo? = null
        try {
            // Matches on both the dice id and the current user id, so a row saved by another
            // account on the device does not count. Any exception leaves diceGameInfo null and the
            // dice shows as not thrown.
            diceGameInfo = mDao?.queryBuilder()?.where(DiceGameInfoDao.Properties.DiceId.eq(message.id),DiceGameInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId))?.limit(1)?.unique()
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Only SEND uses the right panel; every other direction falls through to the left panel.
        if (uiMessage.messageDirection === Message.MessageDirection.SEND) {
            holder.clRight?.visibility = View.VISIBLE
            holder.clLeft?.visibility = View.GONE
            holder.tvRightTitle?.text = message.content

            // Listeners are replaced on each bind, so the closure always captures the message
            // currently shown.
            holder.tvRightRule?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MobClickAgentUtil.onEvent(view.context, "742", "查看规则")
                    // The dialog receives this panel's dice image and status label, along with the
                    // conversation type, target id and message id.
                    DiceRuleDialog(view.context,uiMessage.conversationType,uiMessage.targetId,message.id,holder.ivRightDice,holder.tvRightPlay).show()
                }
            })
            holder.ivRightDice?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The status label text doubles as the thrown flag, so a dice already marked
                    // in this holder ignores taps without a network call.
                    if ("已投掷" == holder.tvRightPlay?.text) {
                        return
                    }
                    if (isRequest) return
                    isRequest = true
                    MobClickAgentUtil.onEvent(view.context, "742", "点击玩一下")
                    // The request sends the message id and the conversation target id.
                    ChatRepository.getInstance().playDiceGame(message.id,uiMessage.targetId,object : OnRepositoryCallback<BaseApiBean>{
                        override fun onSuccess(response: BaseApiBean) {
                            // Writes the row before touching the views, so a later rebind shows
                            // the dice as thrown even if this holder has moved on. A null id
                            // leaves key assignment to the DAO.
                            mDao?.insertOrReplace(DiceGameInfo(null,message.id,UserInfo.getUserInfo().userId))
                            if (holder.boundMessage === message) {
                                holder.ivRightDice?.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                                holder.tvRightPlay?.text = "已投掷"
                            }
                            MobClickAgentUtil.onEvent(view.context, "742", "投掷成功")
                            // Cleared on both success and failure so the next tap can send a new
                            // request.
                            isRequest = false
                        }

                        override fun onFailure(throwable: Throwable) {
                            isRequest = false
                        }

                    })
                }
            })
            // Sets the initial state from the database lookup, overwriting whatever the recycled
            // holder showed before.
            if (diceGameInfo == null){
                holder.ivRightDice?.setImageResource(R.mipmap.dice_game_sponsor_normal_icon)
                holder.tvRightPlay?.text = "点击骰子玩一下"
            }else{
                holder.ivRightDice?.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                holder.tvRightPlay?.text = "已投掷"
            }
        } else {
            // The received-message branch mirrors the sent branch using the left panel's views.
            holder.clRight?.visibility = View.GONE
            holder.clLeft?.visibility = View.VISIBLE
            holder.tvLeftTitle?.text = message.content
            holder.tvLeftRule?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MobClickAgentUtil.onEvent(view.context, "742", "查看规则")
                    DiceRuleDialog(view.context,uiMessage.conversationType,uiMessage.targetId,message.id,holder.ivLeftDice,holder.tvLeftPlay).show()
                }
            })
            holder.ivLeftDice?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Same label-as-flag check as on the right panel.
                    if ("已投掷" == holder.tvLeftPlay?.text) {
                        return
                    }
                    if (isRequest) return
                    isRequest = true
                    MobClickAgentUtil.onEvent(view.context, "742", "点击玩一下")
                    ChatRepository.getInstance().playDiceGame(message.id,uiMessage.targetId,object : OnRepositoryCallback<BaseApiBean>{
                        override fun onSuccess(response: BaseApiBean) {
                            // Same write-before-view-update order as on the right panel.
                            mDao?.insertOrReplace(DiceGameInfo(null,message.id,UserInfo.getUserInfo().userId))
                            if (holder.boundMessage === message) {
                                holder.ivLeftDice?.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                                holder.tvLeftPlay?.text = "已投掷"
                            }
                            MobClickAgentUtil.onEvent(view.context, "742", "投掷成功")
                            isRequest = false
                        }

                        override fun onFailure(throwable: Throwable) {
                            // Releases the shared guard so a later tap can retry.
                            isRequest = false
                        }

                    })
                }
            })
            // Initial state from the lookup, as on the right panel.
            if (diceGameInfo == null){
                holder.ivLeftDice?.setImageResource(R.mipmap.dice_game_sponsor_normal_icon)
                holder.tvLeftPlay?.text = "点击骰子玩一下"
            }else{
                holder.ivLeftDice?.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                holder.tvLeftPlay?.text = "已投掷"
            }
        }
    }

    /**
     * Both summary overloads return the same fixed label, whatever the message content.
     */
    override fun getContentSummary(context: Context?, message: DiceGameSponsorMessage): Spannable {
        return SpannableString("[浅言-掷骰子]")
    }

    override fun getContentSummary(message: DiceGameSponsorMessage): Spannable {
        return SpannableString("[浅言-掷骰子]")
    }

    /**
     * Taps on the item body do nothing here; all interaction goes through the dice image and the
     * rule link.
     */
    override fun onItemClick(view: View, i: Int, message: DiceGameSponsorMessage, uiMessage: UIMessage) {
        if (view.context != null) {
            return
        }
    }


}
