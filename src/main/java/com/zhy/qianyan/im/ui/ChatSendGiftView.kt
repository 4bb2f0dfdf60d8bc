/*
 * Shows a bottom panel for picking a gift and a count, then sending it to people on numbered mic
 * seats in a group chat room. The constructors inflate the layout and load the gift list into a
 * curved, snapping horizontal carousel. The host supplies the group id, the owner, the manager,
 * the mic user list and a seat listener. Choosing a seat records the target in
 * chooseUserId/isChooseAll and draws a line from the send circle to that seat. Sending either
 * charges chosen users through sendChatGift and posts an IM gift message, or, with no target,
 * creates a gift red packet for the team.
 */
package com.zhy.qianyan.im.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.GiftBean
import com.zhy.qianyan.bean.GiftBeans
import com.zhy.qianyan.bean.UserCustomData
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.adapter.ChatSendGiftAdapter
import com.zhy.qianyan.im.bean.CreateGiftRedPacketResponseBean
import com.zhy.qianyan.im.bean.MakUserBean
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import app.signing.DensityUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.ProgressLoading
import com.zhy.qianyan.view.chatmc.TurnLayoutManager

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Acts as its own click listener for the count, recharge, seat and send controls; rlBottom is
 * registered but its click does nothing.
 */
class ChatSendGiftView : RelativeLayout, View.OnClickListener {
    /**
     * Each of these getters calls findViewById on every access, so they only return views after
     * initView has inflated chat_send_gift_view into this layout.
     */
    private val drawSendGiftLineView: DrawSendGiftLineView get() = findViewById(R.id.drawSendGiftLineView)
    private val ivBg: ImageView get() = findViewById(R.id.ivBg)
    private val ivCircleIndicator: ImageView get() = findViewById(R.id.ivCircleIndicator)
    private val ivSend: ImageView get() = findViewById(R.id.ivSend)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val rlBottom: RelativeLayout get() = findViewById(R.id.rlBottom)
    private val rlChooseUser: RelativeLayout get() = findViewById(R.id.rlChooseUser)
    private val rlRecharge: RelativeLayout get() = findViewById(R.id.rlRecharge)
    private val tvAddGift: TextView get() = findViewById(R.id.tvAddGift)
    private val tvCoinNum: TextView get() = findViewById(R.id.tvCoinNum)
    private val tvGiftNum: TextView get() = findViewById(R.id.tvGiftNum)
    private val tvName: TextView get() = findViewById(R.id.tvName)
    private val tvSubGift: TextView get() = findViewById(R.id.tvSubGift)
    /**
     * Both constructors run the same three steps in order: initOperate creates the list and
     * adapter, initView inflates and wires views, and initData requests gifts that fill the
     * adapter.
     */
    constructor(context: Context) : super(context) {
        initOperate()
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initOperate()
        initView()
        initData()
    }

    /**
     * Besides changing visibility, this refreshes the coin balance on any non-GONE value, clears
     * the seat selection on GONE, and on the first VISIBLE re-aligns the carousel.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == VISIBLE) {
            if (isFirst) {
                isFirst = false
                // The 10 ms delay lets the RecyclerView lay out before a fresh, unattached snap
                // helper measures how far the centred item is from its snap point.
                Handler().postDelayed(
                    Runnable {
                    val helper = LinearSnapHelper()
                    val view = helper.findSnapView(mRecyclerView.layoutManager)
                    view?.let {
                        val helper1 = LinearSnapHelper()
                        val distance = helper1.calculateDistanceToFinalSnap(
                            mRecyclerView.layoutManager!!,
                            view
                        ) as IntArray
                        // Scrolls only when an offset exists, so an already aligned carousel is
                        // left alone.
                        if (distance[0] != 0 || distance[1] != 0) {
                            mRecyclerView.smoothScrollBy(distance[0], distance[1])
                        }
                    }
                },10)

            }
        }

        // Hiding the panel drops any line and chosen user, so the next opening starts with no
        // target.
        if (visibility == GONE) {
            hideLine()

            MobClickAgentUtil.onEvent(context, "400", "赠送礼物-取消赠送")
        }else{
            // Runs for both VISIBLE and INVISIBLE, so the balance is re-fetched whenever the panel
            // is not GONE.
            getCoinNum()
            MobClickAgentUtil.onEvent(context, "400", "进入赠送礼物列表页")
        }
    }

    /**
     * Per-recipient count, kept at 1 or more by subGift; setGiftNum multiplies it by the recipient
     * count when sending to all seats.
     */
    private var giftNum = 1
    private val screenWidth = ScreenUtils.getScreenWidth(context)
    private val screenHeight = ScreenUtils.getScreenHeight(context)
    /**
     * Centre of the send circle, 1 dp left of mid-screen; all line angles and start points are
     * measured from here.
     */
    private var startX = (screenWidth / 2).toFloat() - DensityUtils.dp2px(context, 1f)
    /**
     * The circle sits screenWidth / 2 above the bottom, matching the height given to ivBg and the
     * carousel, minus 12 dp; initOperate later adds the status bar height.
     */
    private var startY = (screenHeight  - screenWidth / 2 - DensityUtils.dp2px(context, 12f)).toFloat()
    /**
     * Guards the one-time snap alignment in setVisibility.
     */
    private var isFirst = true
    /**
     * These three flags record which kind of seat the line points to, so setOwner and setManager
     * can clear the line when that seat becomes empty.
     */
    private var isLineToOwner = false
    private var isLineToManager = false
    private var isLineToOther = false
    private var isChooseAll = false
    /**
     * User id of the single chosen recipient; 0 means no single target, which sendGift treats as
     * the red-packet path unless isChooseAll is set.
     */
    private var chooseUserId = 0
    private lateinit var chooseUserAvatar: String
    private lateinit var popupWindow: SelectMicrophoneUserPopupWindow
    private lateinit var mListener: SelectMicrophoneUserPopupWindow.OnPopClickListener
    private lateinit var mAdapter: ChatSendGiftAdapter
    private lateinit var makUserList: MutableList<MakUserBean>
    private lateinit var gifts: List<GiftBean>
    private var managerUser: NIMUserInfo? = null
    private var ownerUser: NIMUserInfo? = null
    private var selectUser: MakUserBean? = null

    /**
     * Runs before initView, so the adapter and list exist when the RecyclerView is set up and when
     * setGiftNum reads makUserList.
     */
    private fun initOperate() {
        // Shifts startY into the same coordinate space as the line end points, which
        // calculateDrawLine also offsets by the status bar height.
        startY += ScreenUtils.getStatusHeight(context)
        makUserList = ArrayList()
        mAdapter = ChatSendGiftAdapter(context)
    }

    /**
     * Inflates into this view, builds the seat popup, registers clicks and sets up the carousel
     * sized from the screen width.
     */
    private fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.chat_send_gift_view,
            this
        )

        // The popup's callbacks set the seat label, forward to mListener and dismiss; mListener
        // must be set through setOnPopClickListener before any popup click, or the lateinit access
        // throws.
        popupWindow = SelectMicrophoneUserPopupWindow(context)
        popupWindow.setOnPopClickListener(object : SelectMicrophoneUserPopupWindow.OnPopClickListener {
            override fun onClickManager() {
                tvName.text = "2号麦"
                mListener.onClickManager()
                popupWindow.dismiss()
            }

            // hideLine runs first because it clears chooseUserId and the label; the all-seats
            // label and isChooseAll are then set, and setGiftNum shows the multiplied total.
            override fun onClickAll() {
                hideLine()
                tvName.text = "全麦送礼"
                isChooseAll = true
                mListener.onClickAll()
                popupWindow.dismiss()
                setGiftNum()
            }

            override fun onClickOwner() {
                tvName.text = "1号麦"
                mListener.onClickOwner()
                popupWindow.dismiss()
            }

            override fun onClickOther(position: Int) {
                tvName.text = "${position + 3}号麦"
                mListener.onClickOther(position)
                popupWindow.dismiss()
            }
        })

        rlBottom.setOnClickListener(this)
        tvAddGift.setOnClickListener(this)
        tvSubGift.setOnClickListener(this)
        rlRecharge.setOnClickListener(this)
        rlChooseUser.setOnClickListener(this)
        ivSend.setOnClickListener(this)

        // Gives the background and carousel the same height of half the screen width, which the
        // startY formula assumes.
        QYBitmapUtil.setViewHeight(ivBg, screenWidth / 2)
        QYBitmapUtil.setViewHeight(mRecyclerView, screenWidth / 2)
        // TurnLayoutManager gets the screen width and half the width minus 115 dp as its sizing
        // arguments for the curved horizontal layout.
        val manager = TurnLayoutManager(
            context,
            Gravity.END,
            LinearLayoutManager.HORIZONTAL,
            screenWidth,
            (screenWidth / 2 - DensityUtils.dp2px(context, 115f)),
            false
        )
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = mAdapter

        // Attaching a snap helper makes flings settle with one gift centred, which is the item
        // sendGift reads.
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(mRecyclerView)

    }

    /**
     * Receives seat selections from the popup; the host is expected to answer with lineToOwner,
     * lineToManager or lineToOther.
     */
    fun setOnPopClickListener(mListener: SelectMicrophoneUserPopupWindow.OnPopClickListener) {
        this.mListener = mListener
    }

    /**
     * Loads gifts once at construction; on failure the gifts list stays uninitialized, and a send
     * would then throw on access.
     */
    private fun initData() {
        ScrapRepository.getInstance().getGiftList(object : OnRepositoryCallback<GiftBeans> {
            override fun onSuccess(response: GiftBeans) {
                gifts = response.gifts
                mAdapter.updateData(gifts)
                // Starts far into the adapter's positions: with 8 gifts it scrolls to 8 × 10000 −
                // 2 = 79998.
                mRecyclerView.scrollToPosition(gifts.size * 10000 - 2)
            }

            override fun onFailure(throwable: Throwable) {
                ToastUtil.showShort(context, "礼物列表加载失败")
            }
        })
    }

    /**
     * Refreshes the balance text; failures leave the old text in place.
     */
    private fun getCoinNum(){
        CommonRepository.getInstance().getMineCoin(object : OnRepositoryCallback<UserCustomData?>{
            override fun onSuccess(response: UserCustomData?) {
                tvCoinNum.text = response?.data?.userPurse.toString()
            }

            override fun onFailure(throwable: Throwable?) {
            }

        })
    }

    /**
     * Dispatches on view id; clicks on unlisted views fall through with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlBottom -> {

            }
            R.id.tvAddGift -> {
                addGift()
            }
            R.id.tvSubGift -> {
                subGift()
            }
            R.id.rlRecharge -> {
                recharge(false)
            }
            R.id.rlChooseUser -> {
                chooseUser()
            }
            R.id.ivSend -> {
                sendGift()
            }
        }
    }

    private fun addGift() {
        MobClickAgentUtil.onEvent(context, "400", "赠送礼物-加")
        giftNum++
        setGiftNum()
    }

    /**
     * The count never drops below 1, and no analytics event is sent when the tap is ignored.
     */
    private fun subGift() {
        if (giftNum <= 1) {
            return
        }
        MobClickAgentUtil.onEvent(context, "400", "赠送礼物-减")
        giftNum--
        setGiftNum()
    }

    private fun recharge(showToast: Boolean) {
        MobClickAgentUtil.onEvent(context, "400", "赠送礼物-点击充值")

        if (showToast) {
            ToastUtil.showShort(context, "浅币不足，请充值~")
        }
        RechargeCoinDialog(context).show()
    }

    /**
     * Reads the centred gift and picks one of three paths: red packet when no seat is chosen,
     * otherwise a server gift to one user or to all seat users.
     */
    private fun sendGift() {
        MobClickAgentUtil.onEvent(context, "400", "赠送礼物-点击赠送")
        val helper = LinearSnapHelper()
        val view = helper.findSnapView(mRecyclerView.layoutManager)

        // The snapped item's name carries its index into gifts as its tag. That index, not the
        // adapter position, selects the gift.
        val index = view?.findViewById<View>(R.id.tv_name)?.tag as? Int ?: return
        val gift = gifts[index]

        // With no chosen user and not all seats, the gift becomes a red packet whose total is
        // value × count, e.g. value 10 and count 3 gives 30.
        if (chooseUserId == 0 && !isChooseAll) {
            gift.chooseNum = giftNum
            sendGiftPacket(arrayListOf(gift), giftNum, gift.`val` * giftNum)
            return
        }

        // Self-gifting is refused for the single-target path; in all-seats mode chooseUserId is 0
        // here, so the check passes.
        val userInfo = UserInfo.getUserInfo()
        if (userInfo.userId == chooseUserId) {
            ToastUtil.showShort(context, "不能给自己送礼物")
            return
        }

        // Checks the displayed total, which in all-seats mode is count × recipients, e.g. 2500 × 4
        // = 10000 is rejected.
        if (tvGiftNum.text.toString().toInt() > 9999) {
            ToastUtil.showShort(context, "送礼数量最多9999")
            return
        }

        val userIds = ArrayList<Int>()
        val userAvatars = ArrayList<String>()
        // This local shadows the field: the server call gets the numeric id without its club_
        // prefix, which must parse as an Int, while sendGiveGiftMessage still uses the full field
        // value.
        val groupId = groupId.replace("club_", "")
        gift.let {
            // In all-seats mode, recipients are every mic user plus owner and manager, each
            // skipped when it is the current user; otherwise the single chosen user.
            if (isChooseAll) {
                makUserList?.let {
                    for (bean in it) {
                        if (bean.userId.toInt() == UserInfo.getUserInfo().userId) {
                            continue
                        }
                        userIds.add(bean.userId.toInt())
                        userAvatars.add(bean.avatar)
                    }
                }

                // A null owner id becomes 0 in the list rather than being dropped.
                ownerUser?.let {
                    if (it.userId?.toInt() != UserInfo.getUserInfo().userId) {
                        userIds.add(it.userId?.toInt() ?: 0)
                        userAvatars.add(it.avatar ?: "")
                    }
                }

                managerUser?.let {
                    if (it.userId?.toInt() != UserInfo.getUserInfo().userId) {
                        userIds.add(it.userId?.toInt() ?: 0)
                        userAvatars.add(it.avatar ?: "")
                    }
                }
            } else {
                userIds.add(chooseUserId)
                userAvatars.add(chooseUserAvatar)
            }

            // If filtering left no recipients, e.g. the current user is the only one seated, the
            // gift falls back to a red packet.
            if (userIds.size == 0) {
                it.chooseNum = giftNum
                sendGiftPacket(arrayListOf(it), giftNum, it.`val` * giftNum)
            } else {
                showDialogLoading()
                // The ids and avatars lists are built in step, so index i of each describes the
                // same recipient in the later message.
                ChatRepository.getInstance().sendChatGift(
                    userIds,
                    groupId.toInt(),
                    it.gift_id,
                    giftNum,
                    object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean?) {
                            sendGiveGiftMessage(it, userIds, userAvatars, giftNum)
                            getCoinNum()
                            ToastUtil.showShort(context, "礼物赠送成功")
                            hideDialogLoading()
                        }
                        override fun onFailure(throwable: Throwable?) {
                            hideDialogLoading()
                            // Status 14 opens the recharge dialog with a toast; any other failure
                            // only shows a failure toast.
                            if (throwable is ResponseException && throwable.statusCode == 14) {
                                recharge(true)
                            } else {
                                ToastUtil.showShort(context, "礼物赠送失败")
                            }
                        }
                    })
            }
        }
    }

    /**
     * Builds a JSON array of {userId, userAvatar} pairs by shared index and sends it with the gift
     * count, icon and name to the group's IM session.
     */
    private fun sendGiveGiftMessage(gift: GiftBean, userIds: ArrayList<Int>, userAvatars: java.util.ArrayList<String>, giftNum: Int) {
        val array = JSONArray()
        for (index in userIds.indices) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("userId", userIds[index])
                jsonObject.put("userAvatar", userAvatars[index])
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            array.put(jsonObject)
        }

        NIMClientMsgEx.sendChatGiftMessage(
            groupId, array.toString(), giftNum, gift.icon, gift.name
        )
    }

    /**
     * Raw group id as set by the host; sendGift strips a club_ prefix for the server, and the team
     * lookup uses it unchanged.
     */
    private var groupId: String = ""

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    /**
     * Created on first use and reused for every later send.
     */
    private var mProgressLoading: ProgressLoading? = null

    /**
     * Lazily creates the single loading view; each show is paired with a hide in every callback of
     * the send paths.
     */
    private fun showDialogLoading() {
        if (mProgressLoading == null) {
            mProgressLoading = ProgressLoading(context)
        }
        mProgressLoading?.showLoading()
    }

    /**
     * 关闭加载动画
     */
    private fun hideDialogLoading() {
        mProgressLoading?.hideLoading()
    }

    /**
     * Creates a gift red packet in the team found for groupId, then posts its message through
     * createGiftRedSuccess.
     */
    private fun sendGiftPacket(giftBeans: List<GiftBean>, giftNum: Int, totalPrices: Int) {
        showDialogLoading()
        // Maps the group id to the IM team id used by both the request and the red-packet message.
        val nimTid = IMUserAndTeamCache.getTidByGroupId(groupId)
        ChatRepository.getInstance().createRedGift(
            giftBeans,
            1,
            nimTid,
            giftNum,
            totalPrices,
            object : OnRepositoryCallback<CreateGiftRedPacketResponseBean> {
                override fun onSuccess(response: CreateGiftRedPacketResponseBean) {
                    createGiftRedSuccess(response)
                }

                override fun onFailure(throwable: Throwable?) {
                    hideDialogLoading()
                    // Only status 3 leads to the balance toast and recharge dialog; other failures
                    // just hide the loading view.
                    if (throwable is ResponseException){
                        if (throwable.statusCode == 3) {
                            ToastUtil.showShort(context, "浅币不足，请充值~")
                            RechargeCoinDialog(context).show()
                        }
                    }
                }
            }
        )
    }

    /**
     * Posts the red-packet message with the server's red id and content; both the success and
     * failure callbacks hide the loading view.
     */
    private fun createGiftRedSuccess(response: CreateGiftRedPacketResponseBean) {
        MobClickAgentUtil.onEvent(context, "291", "红包礼物-赠送成功")

        val nimTid = IMUserAndTeamCache.getTidByGroupId(groupId)
        NIMClientMsgEx.sendGiftRedPacketMessage(
            nimTid,
            SessionTypeEnum.Team,
            response.redId.toString(),
            response.content,
            { hideDialogLoading() }, { hideDialogLoading() }
        )
    }

    /**
     * Returns silently when no seat is occupied, so the popup never opens empty.
     */
    private fun chooseUser() {
        if (ownerUser == null && managerUser == null && makUserList.size == 0) {
            return
        }

        MobClickAgentUtil.onEvent(context, "400", "赠送礼物-选择麦位");
        popupWindow.showPopupWindow(rlChooseUser)
    }

    /**
     * Updates the owner on the panel and popup; a null owner clears the line only if it pointed to
     * the owner, and the all-seats total is recomputed.
     */
    fun setOwner(ownerUser: NIMUserInfo?) {
        this.ownerUser = ownerUser
        this.popupWindow.setOwner(ownerUser)
        if (ownerUser == null) {
            if (isLineToOwner) {
                hideLine()
            }
        }
        setGiftNum()
    }

    /**
     * Same rule as setOwner, applied to the manager seat and isLineToManager.
     */
    fun setManager(managerUser: NIMUserInfo?) {
        this.managerUser = managerUser
        this.popupWindow.setManager(managerUser)
        if (managerUser == null) {
            if (isLineToManager) {
                hideLine()
            }
        }
        setGiftNum()
    }

    /**
     * Keeps the caller's list instance, so removeUserFromMak edits the same list the caller passed
     * in.
     */
    fun setMakUserList(makUserList: MutableList<MakUserBean>) {
        this.makUserList = makUserList
        this.popupWindow.setMakUserList(this.makUserList)
        setGiftNum()
    }

    /**
     * Removes a user from the seat list and redraws the line to the chosen user's new index, since
     * positions after the removed one shift down.
     */
    fun removeUserFromMak(userId: String) {
        if (StringUtils.isEmpty(userId)) {
            return
        }

        // If the removed user was the target, hideLine resets chooseUserId to 0, so the redraw
        // below is skipped.
        if (userId.toInt() == chooseUserId) {
            hideLine()
        }

        // Removes only the first match and breaks at once, so the for loop never continues over
        // the modified list.
        for (user in makUserList) {
            if (user.userId != userId) {
                continue
            }
            makUserList.remove(user)
            break
        }

        popupWindow.setMakUserList(makUserList)
        setGiftNum()

        // No single target means no line to redraw.
        if (chooseUserId == 0) {
            return
        }

        // Example: the target at index 3 moves to index 2 after index 1 is removed, and the line
        // is redrawn to seat 2's spot.
        makUserList.forEachIndexed { index, makUserBean ->
            if (makUserBean.userId.toInt() == chooseUserId) {
                lineToOther(index, makUserBean)
            }
        }
    }

    /**
     * Shows the total count: giftNum alone for one target, or giftNum times the number of other
     * users on seats in all-seats mode.
     */
    private fun setGiftNum() {
        if (isChooseAll) {
            var count = 0
            makUserList?.let {
                for (user in it) {
                    if (user.userId.toInt() == UserInfo.getUserInfo().userId) {
                        continue
                    }
                    count++
                }
            }
            ownerUser?.let {
                if (it.userId?.toInt() != UserInfo.getUserInfo().userId) {
                    count++
                }
            }

            managerUser?.let {
                if (it.userId?.toInt() != UserInfo.getUserInfo().userId) {
                    count++
                }
            }

            // With no other recipients the total shows giftNum instead of 0; e.g. giftNum 3 with
            // three mic users besides self, plus an owner who is not self, shows 12.
            if (count == 0) {
                count = 1
            }

            // This displayed value is the one sendGift compares against 9999.
            tvGiftNum.text = (giftNum * count).toString()
        } else {
            tvGiftNum.text = giftNum.toString()
        }
    }

    /**
     * Targets the owner; when ownerUser is null the previous chooseUserId stays, yet the line and
     * label still switch.
     */
    fun lineToOwner() {
        ownerUser?.let {
            chooseUserId = it.userId?.toInt() ?: 0
            chooseUserAvatar = it.avatar ?: ""
        }
        isLineToOwner = true
        isLineToManager = false
        isLineToOther = false
        isChooseAll = false
        // Owner seat sits 43 dp left of centre and 117 dp from the top; lineToManager uses 43 dp
        // right of centre.
        calculateDrawLine(screenWidth / 2 - DensityUtils.dp2px(context, 43f),DensityUtils.dp2px(context, 117f))
        tvName.text = "1号麦"
        setGiftNum()
    }

    fun lineToManager() {
        managerUser?.let {
            chooseUserId = it.userId?.toInt() ?: 0
            chooseUserAvatar = it.avatar ?: ""
        }
        isLineToOwner = false
        isLineToManager = true
        isLineToOther = false
        isChooseAll = false
        calculateDrawLine(screenWidth / 2 + DensityUtils.dp2px(context, 43f),DensityUtils.dp2px(context, 117f))
        tvName.text = "2号麦"
        setGiftNum()
    }

    /**
     * Targets the mic user at a list position; the label adds 3 because positions start after the
     * owner and manager seats.
     */
    fun lineToOther(position: Int, selectUser: MakUserBean) {
        isLineToOwner = false
        isLineToManager = false
        isLineToOther = true
        isChooseAll = false
        this.selectUser = selectUser
        chooseUserId = selectUser.userId.toInt()
        chooseUserAvatar = selectUser.avatar
        val space = DensityUtils.dp2px(context, 40f)
        // Splits the width into six columns and uses the centre of column position: with width
        // 1080 this is 90 × (2p + 1), so p = 2 gives 450.
        calculateDrawLine( screenWidth / 12 * (position * 2 + 1), DensityUtils.dp2px(context, 158f) + space / 2)
        tvName.text = "${position + 3}号麦"
        setGiftNum()
    }

    /**
     * 画线
     */
    private fun calculateDrawLine(stopX: Int, stopY: Int) {

        // The end point is shifted by the status bar height to match startY before the angle is
        // computed.
        val angle = rotationCircle(stopX, stopY + ScreenUtils.getStatusHeight(context))

        val space = DensityUtils.dp2px(context, 46f)

        val startX1 : Float
        val startY1 : Float
        // Both branches use the same formula, so the start x is startX − 46dp·sin(angle) on either
        // side.
        if (stopX < startX) {
            startX1 = (startX - space * sin(angle * Math.PI / 180)).toFloat()
        } else {
            startX1 = (startX - space * sin(angle * Math.PI / 180)).toFloat()
        }
        // Moves the start point onto the edge of the 46 dp circle: at 0° it stays at startY, at
        // 90° it drops by the full 46 dp.
        startY1 = (startY + space - abs(space * cos(angle * Math.PI / 180))).toFloat()

        LogUtil.d("xyw", abs(cos(angle * Math.PI / 180)).toString())
        LogUtil.d("xyw", space.toString())

        // Draws from the point on the circle to the seat, in the same status-bar-shifted
        // coordinates.
        drawSendGiftLineView.drawLine(
            startX1,
            startY1,
            stopX,
            stopY + ScreenUtils.getStatusHeight(context)
        )
    }

    /**
     * atan2(dx, dy) measures the angle from straight up: a seat straight above gives 0° and a seat
     * to the left gives a positive angle; the indicator rotates by the negative angle to face the
     * seat.
     */
    private fun rotationCircle(x: Int, y: Int): Double {
        val angle = Math.toDegrees(atan2((startX - x).toDouble(), (startY - y).toDouble()))
        ivCircleIndicator.rotation = -angle.toFloat()
        return angle
    }

    /**
     * Clears the line, the target and the line flags, and resets the label; isChooseAll is left as
     * is, so onClickAll sets it afterwards.
     */
    private fun hideLine() {
        drawSendGiftLineView.hideLine()

        // Setting 0 here is what returns sendGift to the red-packet path when isChooseAll is
        // false.
        chooseUserId = 0
        chooseUserAvatar = ""

        isLineToOwner = false
        isLineToManager = false
        isLineToOther = false
        tvName.text = "发送群聊红包"
    }
}
