/*
 * A gift-sending panel for a group voice chat. It shows a snapping gift carousel, a count selector
 * and a recipient picker that can target the owner seat, one seat or every seat. With no recipient
 * chosen it sends a gift red packet to the group instead of a direct gift. The gift list loads
 * once at construction, and the coin balance reloads whenever the view is shown. Choosing a seat
 * stores chooseUserId and chooseUserAvatar, rotates the pointer and draws a line to that seat, and
 * hideLine clears that state. The host must call setGroupId and setOnPopClickListener before
 * sending or choosing, because sending reads groupId and the popup callbacks forward to mListener.
 */
package com.zhy.qianyan.im.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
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
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class GroupSendGiftView : RelativeLayout, View.OnClickListener {
    /**
     * Each of these properties calls findViewById on every access instead of caching the view, so
     * they work only after initView has inflated the layout into this view.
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
     * This is the count per recipient. subGift keeps it at 1 or more, and addGift has no upper
     * bound here.
     */
    private var giftNum = 1
    private val screenWidth = ScreenUtils.getScreenWidth(context)
    private val screenHeight = ScreenUtils.getScreenHeight(context)
    /**
     * startX and startY are the pointer pivot, at the centre of the half-width-tall bottom panel.
     * On a 1080x2340 screen at density 3, startX = 540 - 3 = 537 and startY = 2340 - 540 - 36 =
     * 1764. initOperate then adds the status bar height to startY.
     */
    private var startX = (screenWidth / 2).toFloat() - DensityUtils.dp2px(context,1f) //DrawLine的开始位置X
    private var startY = (screenHeight - screenWidth / 2 - DensityUtils.dp2px(context,12f)).toFloat() //DrawLine的开始位置Y
    /**
     * This is assigned alongside chooseUserId whenever chooseUserId becomes non-zero, so sendGift
     * reads it only after it has been set.
     */
    private lateinit var chooseUserAvatar: String
    /**
     * A value of 0 means no single seat is chosen. In that case sendGift falls back to a group red
     * packet unless all-seats mode is on.
     */
    private var chooseUserId = 0
    /**
     * initData fills this on success. sendGift returns early while it is still uninitialized.
     */
    private lateinit var gifts: List<GiftBean>
    private lateinit var mAdapter: ChatSendGiftAdapter
    private var selectUser: MakUserBean? = null
    private var mProgressLoading: ProgressLoading? = null
    private var isLineToOwner: Boolean = false
    private var isLineToManager: Boolean = false
    private var isLineToOther: Boolean = false
    /**
     * When this is true, setGiftNum multiplies the count by the number of recipients and sendGift
     * targets every seat.
     */
    private var isChooseAll: Boolean = false
    private var ownerUser: NIMUserInfo? = null
    private lateinit var makUserList: MutableList<MakUserBean>
    /**
     * This must be set through setOnPopClickListener before any popup choice, because every popup
     * callback forwards to it.
     */
    private lateinit var mListener: SelectMicrophoneUserPopupWindow.OnPopClickListener
    private lateinit var popupWindow: SelectGroupMicrophoneUserPopupWindow

    /**
     * This guards the snap correction so that it runs only on the first time the view is shown.
     */
    private var isFirst = true
    private var groupId = ""

    /**
     * Both constructors run the same steps in the same order. initOperate creates the adapter and
     * list before initView attaches them, and initData requests gifts once the RecyclerView
     * exists.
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
     * Hiding the view with GONE clears the selected seat, all-seats mode and the shown total. Any
     * other visibility, INVISIBLE included, reloads the coin balance.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            if (isFirst) {
                isFirst = false
                // After a 10 ms delay for layout, this finds the item nearest the snap point and
                // smooth-scrolls by the remaining distance, so that one gift sits exactly centred.
                Handler().postDelayed({
                    var snapHelper = LinearSnapHelper()
                    var snapView = snapHelper.findSnapView(mRecyclerView.layoutManager)
                    if (snapView != null) {
                        var snapDistance = LinearSnapHelper().calculateDistanceToFinalSnap(mRecyclerView.layoutManager!!, snapView) as IntArray
                        if (snapDistance[0] !== 0 || snapDistance[1] !== 0) {
                            mRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
                        }
                    }
                }, 10)
            }

        }
        if (visibility == View.GONE) {
            hideLine()
            isChooseAll = false
            setGiftNum()
            MobClickAgentUtil.onEvent(context, "734", "赠送礼物-取消赠送")
        } else {
            getCoinNum()
            MobClickAgentUtil.onEvent(context, "734", "进入赠送礼物列表页")
        }
    }


    private fun initOperate() {
        // The status bar height is added here because calculateDrawLine adds it to the target y as
        // well, so the start and stop points share one coordinate frame.
        startY += ScreenUtils.getStatusHeight(context)
        makUserList = ArrayList()
        mAdapter = ChatSendGiftAdapter(context)
    }

    private fun initView() {
        var mLayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mLayoutInflater.inflate(R.layout.chat_send_gift_view, this)

        popupWindow = SelectGroupMicrophoneUserPopupWindow(context)

        popupWindow.setOnPopClickListener(object :
            SelectGroupMicrophoneUserPopupWindow.OnPopClickListener {

            // hideLine runs first so that chooseUserId is 0, which is what lets sendGift skip the
            // self check in all-seats mode. Setting isChooseAll before setGiftNum makes the shown
            // total count every recipient.
            override fun onClickAll() {
                hideLine()
                tvName.text = "全麦送礼"
                isChooseAll = true
                mListener.onClickAll()
                popupWindow.dismiss()

                setGiftNum()
            }

            // This handler only sets the label and forwards to the host. chooseUserId and
            // isChooseAll change only in lineToOwner, lineToOther and hideLine.
            override fun onClickOwner() {

                tvName.text = "1号麦"

                mListener.onClickOwner()
                popupWindow.dismiss()

            }

            override fun onClickOther(position: Int) {

                // Seat labels start at 1 and the owner is seat 1, so list index 0 is labelled seat
                // 2.
                tvName.text = "${position + 2}号麦"

                mListener.onClickOther(position)
                popupWindow.dismiss()

            }
        })

        // rlBottom gets this listener but falls into the empty branch of onClick, so taps on the
        // panel are consumed without any action.
        rlBottom.setOnClickListener(this)
        tvAddGift.setOnClickListener(this)
        tvSubGift.setOnClickListener(this)
        rlRecharge.setOnClickListener(this)
        rlChooseUser.setOnClickListener(this)
        ivSend.setOnClickListener(this)

        // The carousel and its background are half the screen width tall, which matches the
        // half-width term in startY.
        QYBitmapUtil.setViewHeight(ivBg, screenWidth / 2)
        QYBitmapUtil.setViewHeight(mRecyclerView, screenWidth / 2)

        // This horizontal offset goes to TurnLayoutManager. On a 1080 px wide screen at density 3
        // it is 540 - 345 = 195 px.
        val leftSpace = screenWidth / 2 - DensityUtils.dp2px(context, 115f)
        val mLayoutManager =
            TurnLayoutManager(context, Gravity.END, 0, screenWidth, leftSpace, false)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter
        // The snap helper settles the carousel on a single centred item, and sendGift uses
        // findSnapView to find which gift is chosen.
        LinearSnapHelper().attachToRecyclerView(mRecyclerView)
    }

    fun setOnPopClickListener(mListener: SelectMicrophoneUserPopupWindow.OnPopClickListener) {
        this.mListener = mListener
    }

    private fun initData() {
        // On failure nothing happens, gifts stays uninitialized, and sendGift does nothing.
        ScrapRepository.getInstance().getGiftList(object : OnRepositoryCallback<GiftBeans> {
            override fun onSuccess(response: GiftBeans) {
                gifts = response.gifts
                mAdapter.updateData(gifts)
                // This starts two positions before a multiple of the list size, far from position
                // 0. For example, 8 gifts give position 79998.
                mRecyclerView.scrollToPosition(gifts.size * 10000 - 2)
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    private fun getCoinNum() {
        CommonRepository.getInstance().getMineCoin(object : OnRepositoryCallback<UserCustomData> {
            override fun onSuccess(response: UserCustomData?) {
                // If the response or its nested data is null, Kotlin's null toString makes the
                // label show the text "null".
                tvCoinNum.text = response?.data?.userPurse.toString()
            }

            override fun onFailure(throwable: Throwable?) {

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAddGift -> {
                addGift()
            }
            R.id.tvSubGift -> {
                subGift()
            }
            R.id.rlRecharge -> {
                recharge()
            }
            R.id.ivSend -> {
                sendGift()
            }
            R.id.rlChooseUser -> {
                chooseUser()
            }
            else -> {

            }

        }
    }

    /*
    赠送礼物数量+1
     */
    private fun addGift() {
        MobClickAgentUtil.onEvent(context, "734", "赠送礼物-加")
        // No limit applies here. sendGift refuses a shown total above 9999.
        giftNum++
        setGiftNum()
    }

    /*
    赠送礼物数量-1 最小到1
     */
    private fun subGift() {
        if (giftNum <= 1) return
        MobClickAgentUtil.onEvent(context, "734", "赠送礼物-减")
        giftNum--
        setGiftNum()
    }

    /*
    充值
     */
    private fun recharge() {
        MobClickAgentUtil.onEvent(context, "734", "赠送礼物-点击充值")
        RechargeCoinDialog(context).show()
    }

    /*
    赠送礼物
     */
    private fun sendGift() {
        MobClickAgentUtil.onEvent(context, "734", "赠送礼物-点击赠送")
        if (!::gifts.isInitialized) return
        var currentSnapView = LinearSnapHelper().findSnapView(mRecyclerView.layoutManager)
        // The centred item's name tag is its index into gifts, so a snap view must exist when
        // sending.
        var tag = (currentSnapView?.findViewById<View>(R.id.tv_name) as View).tag as Int
        val gift = gifts[tag]
        //没有选有人 也没有全麦送礼
        if (chooseUserId == 0 && !isChooseAll) {
                // With no seat chosen and all-seats mode off, one gift goes out as a group red
                // packet priced at value times count. A value of 10 and a count of 3 give a
                // priceTotal of 30.
                gift.chooseNum = giftNum
                val gifts = arrayListOf(gift)
                sendGiftPacket(gifts, giftNum, gift.`val` * giftNum)
            return
        }
        val userInfo = UserInfo.getUserInfo()
        // This applies only in single-seat mode. All-seats mode always has chooseUserId at 0.
        if (userInfo.userId == chooseUserId) {
            ToastUtil.showShort(context, "不能给自己送礼物")
            return
        }
        // This checks the displayed total, which in all-seats mode is the count times the
        // recipients. A count of 2500 for 4 recipients shows 10000 and is refused.
        if (tvGiftNum.text.toString().toInt() > 9999) {
            ToastUtil.showShort(context, "送礼数量最大9999")
            return
        }
        val toStrings = ArrayList<Int>()
        val userIds = ArrayList<String>()
        // The numeric part after the "group_" prefix is sent as the team id of the direct gift
        // API.
        val tid = groupId.replace("group_", "")
        when {
            //全麦赠送
            isChooseAll -> {
                // toStrings collects recipient ids and userIds collects their avatars at the same
                // index. The current user is skipped.
                for (index in makUserList.indices) {
                    val bean = makUserList[index]
                    if (bean.userId.toInt() != UserInfo.getUserInfo().userId) {
                        toStrings.add(bean.userId.toInt())
                        userIds.add(bean.avatar)
                    }
                }
                val bean = ownerUser
                if (bean != null) {
                    // The owner is added unless its id matches the current user. An owner whose id
                    // is null is added with id 0 and an empty avatar.
                    if (!(bean.userId != null &&
                                bean.userId?.toInt() == UserInfo.getUserInfo().userId)) {
                        toStrings.add(bean.userId?.toInt() ?: 0)
                        userIds.add(bean.avatar ?: "")
                    }
                }
            }
            //选中麦位赠送
            else -> {
                toStrings.add(chooseUserId)
                userIds.add(chooseUserAvatar)
            }
        }

        // The list can be empty only in all-seats mode when no one but the current user is seated.
        // That case falls back to a group red packet.
        if (toStrings.size == 0) {
                gift.chooseNum = giftNum
                val gifts = arrayListOf(gift)
                sendGiftPacket(gifts, giftNum, gift.`val` * giftNum)
        } else {
            showDialogLoading()
            ChatRepository.getInstance().sendChatGift(
                toStrings,
                tid.toInt(),
                gift.gift_id,
                giftNum,
                object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean?) {
                        // After the server accepts the gift, a group message announces each
                        // recipient, then the balance is reloaded.
                        sendGiveGiftMessage(gift, toStrings, userIds, giftNum)
                        getCoinNum()
                        ToastUtil.showShort(context, "礼物赠送成功")
                        hideDialogLoading()
                    }

                    override fun onFailure(throwable: Throwable?) {
                        hideDialogLoading()
                        // Only status 14 is treated as too few coins here. Any other failure says
                        // the gift was not sent.
                        if (throwable is ResponseException && throwable.statusCode == 14) {
                            ToastUtil.showShort(context, "浅币不足，请充值~")
                            recharge()
                        } else {
                            ToastUtil.showShort(context, "礼物赠送失败")
                        }

                    }
                })
        }
    }

    /**
     * This asks the server to create a gift red packet for the team id mapped from groupId. On
     * success, createGiftRedSuccess sends the IM message and closes the loading dialog. Only
     * status 3 gets user feedback; any other failure just hides the loading dialog.
     */
    private fun sendGiftPacket(
        giftBeans: List<GiftBean>,
        num: Int,
        priceTotal: Int
    ) {
        showDialogLoading()
        val accid = IMUserAndTeamCache.getTidByGroupId(groupId)
        ChatRepository.getInstance().createRedGift(
            giftBeans,
            1,
            accid,
            num,
            priceTotal,
            object : OnRepositoryCallback<CreateGiftRedPacketResponseBean> {
                override fun onSuccess(response: CreateGiftRedPacketResponseBean) {
                    createGiftRedSuccess(response)
                }

                override fun onFailure(throwable: Throwable?) {
                    hideDialogLoading()
                    if (throwable is ResponseException && throwable.statusCode == 3) {
                        ToastUtil.showShort(context, "浅币不足，请充值~")
                        RechargeCoinDialog(context).show()
                    }

                }
            })
    }

    private fun createGiftRedSuccess(response: CreateGiftRedPacketResponseBean) {
        MobClickAgentUtil.onEvent(context, "299", "红包礼物-赠送成功")
        val accid = IMUserAndTeamCache.getTidByGroupId(groupId)
        // Both the success and failure callbacks hide the loading dialog, so it closes however the
        // send ends.
        NIMClientMsgEx.sendGiftRedPacketMessage(
            accid, SessionTypeEnum.Team, response.redId.toString(), response.content,
            { hideDialogLoading() }, { hideDialogLoading() }
        )
    }

    /**
     * This builds a JSON array that pairs userIds[i] with userAvatars[i], so both lists must have
     * the same length. An entry whose put throws JSONException is still appended, possibly
     * incomplete.
     */
    fun sendGiveGiftMessage(
        gift: GiftBean,
        userIds: ArrayList<Int>,
        userAvatars: ArrayList<String>,
        giftNum: Int
    ) {
        val array = JSONArray()
        for (index in userIds.indices) {
            val jsonObject = JSONObject()
            try {
                jsonObject
                    .put("userId", userIds[index])
                    .put("userAvatar", userAvatars[index])
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            array.put(jsonObject)
        }
        // The message goes to groupId as stored, while the red packet path maps groupId through
        // getTidByGroupId.
        NIMClientMsgEx.sendChatGiftMessage(groupId, array.toString(), giftNum, gift.icon, gift.name)
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    /**
     * The loading dialog is created lazily on first use and then reused.
     */
    private fun showDialogLoading() {
        if (mProgressLoading == null) {
            mProgressLoading = ProgressLoading(context)
        }
        mProgressLoading?.showLoading()
    }

    private fun hideDialogLoading() {
        mProgressLoading?.hideLoading()
    }

    private fun chooseUser() {
        // The picker does not open when there is no owner and no seated user.
        if (ownerUser == null && makUserList.isEmpty()) {
            return
        }
        MobClickAgentUtil.onEvent(context, "734", "赠送礼物-选择麦位")
        popupWindow.showPopupWindow(rlChooseUser)
    }

    /**
     * If the owner leaves while selected, the line and selection are cleared. The total is
     * recomputed because the owner counts as a recipient in all-seats mode.
     */
    fun setOwner(ownerUser: NIMUserInfo?) {
        this.ownerUser = ownerUser
        popupWindow.setOwner(ownerUser)
        if (ownerUser == null && isLineToOwner) {
            hideLine()
        }
        setGiftNum()
    }

    /**
     * This stores the caller's list itself, so the removals in removeUserFromMak change that same
     * list.
     */
    fun setMakUserList(makUserList: MutableList<MakUserBean>) {
        this.makUserList = makUserList
        popupWindow.setMakUserList(makUserList)
        setGiftNum()
    }

    /**
     * If the removed user was the one selected, hideLine zeroes chooseUserId and the method stops
     * after the update. If another user leaves, the selected seat may shift and its line is
     * redrawn. For example, with index 2 selected, removing index 0 redraws at index 1, labelled
     * seat 3.
     */
    fun removeUserFromMak(userId: String) {
        if (StringUtils.isEmpty(userId)) return
        if (userId.toInt() == chooseUserId) {
            hideLine()
        }
        for (bean in makUserList) {
            if (bean.userId == userId) {
                // Only the first match is removed. The break stops the loop from continuing over a
                // list it has just changed.
                makUserList.remove(bean)
                break
            }
        }
        popupWindow.setMakUserList(makUserList)
        setGiftNum()
        if (chooseUserId == 0) return
        for (index in makUserList.indices) {
            if (makUserList[index].userId.toInt() == chooseUserId) {
                lineToOther(index, makUserList[index])
            }
        }
    }

    /**
     * In all-seats mode the total is the count times the recipients, excluding the current user. A
     * count of 3 with two other seated users plus the owner shows 9. With no recipients, num is
     * set to 1, so the shown total equals the count.
     */
    private fun setGiftNum() {
        if (isChooseAll) {
            var num = 0
            for (index in makUserList.indices) {
                if (makUserList[index].userId.toInt() != UserInfo.getUserInfo().userId) {
                    num++
                }
            }
            val bean = ownerUser
            if (bean != null) {
                if (!(bean.userId != null &&
                            bean.userId?.toInt() == UserInfo.getUserInfo().userId)) {
                    num++
                }
            }
            if (num == 0) {
                num = 1
            }
            tvGiftNum.text = (giftNum * num).toString()
        } else {
            tvGiftNum.text = giftNum.toString()
        }
    }

    /**
     * The owner seat's line target is fixed at 40dp by 100dp. If ownerUser is null, chooseUserId
     * keeps whatever value it had before.
     */
    fun lineToOwner() {
        val bean = ownerUser
        if (bean != null) {
            chooseUserId = bean.userId?.toInt() ?: 0
            chooseUserAvatar = bean.avatar ?: ""
        }

        isLineToOwner = true
        isLineToManager = false
        isLineToOther = false
        isChooseAll = false
        calculateDrawLine(DensityUtils.dp2px(context,40f), DensityUtils.dp2px(context,100f))

        tvName.text = "1号麦"
        setGiftNum()
    }

    fun lineToOther(position: Int, selectUser: MakUserBean) {
        isLineToOwner = false
        isLineToManager = false
        isLineToOther = true
        isChooseAll = false
        this.selectUser = selectUser
        chooseUserId = selectUser.userId.toInt()
        chooseUserAvatar = selectUser.avatar
        // Seats sit in 60dp slots after a 70dp margin, and the target x is each slot's centre.
        // Position 0 gives 100dp and position 1 gives 160dp, both at y 100dp.
        calculateDrawLine(
            DensityUtils.dp2px(context,70f) + DensityUtils.dp2px(context,30f) * (position * 2 + 1),
            DensityUtils.dp2px(context,100f)
        )

        tvName.text = "${position + 2}号麦"
        setGiftNum()
    }

    /*
    根据指针角度算出连线起点，再画线到目标麦位
     */
    private fun calculateDrawLine(stopX: Int, stopY: Int) {
        // The target y is shifted by the status bar height to match startY, and the same shifted
        // point is passed to drawLine.
        val angle = rotationCircle(stopX, stopY + ScreenUtils.getStatusHeight(context))
        val halfWidth = DensityUtils.dp2px(context,46f)
        // The start point is offset from the pivot by 46dp scaled by the pointer angle. x = startX
        // - sin(a)*r and y = startY + r - |cos(a)|*r. At density 3, r is 138 px, so a = 30° gives
        // x = startX - 69 and y ≈ startY + 18.5, and a = 0 gives the pivot itself.
        val realStartX = if (stopX < startX) {
            (startX - (sin(angle * PI / 180)) * halfWidth).toFloat()
        } else {
            (startX - (sin(angle * PI / 180)) * halfWidth).toFloat()
        }
        val realStartY = (startY + halfWidth - abs((cos(angle * PI / 180)) * halfWidth)).toFloat()

        LogUtil.d("xyw", abs(cos(angle * PI / 180)).toString())
        LogUtil.d("xyw", halfWidth.toString())

        drawSendGiftLineView.drawLine(realStartX, realStartY, stopX, stopY + ScreenUtils.getStatusHeight(context))
    }

    /*
    给指针一个角度  让指针根据坐标位置进行旋转
     */
    private fun rotationCircle(endX: Int, endY: Int): Double {
        //求出两点之间的tan 值 ,对应的 角度
        var angle = Math.toDegrees(
            atan2(
                (startX - endX).toDouble(),
                (startY - endY).toDouble()
            )
        )
        // The angle is atan2(dx, dy) in degrees, measured from straight up and positive when the
        // target is to the left. View rotation is clockwise, so negating it turns the pointer
        // toward the target. A target up and to the left at equal offsets gives 45°, and the
        // pointer is set to -45.
        ivCircleIndicator.rotation = -angle.toFloat()
        return angle
    }

    private fun hideLine() {
        // This clears only the single-seat selection and leaves isChooseAll unchanged, so callers
        // that need all-seats mode off set it themselves. The label goes back to the group red
        // packet text, matching sendGift's fallback.
        drawSendGiftLineView.hideLine()

        chooseUserId = 0
        chooseUserAvatar = ""
        isLineToOwner = false
        isLineToManager = false
        isLineToOther = false
        tvName.text = "发送群聊红包"
    }
}
