/*
 * Shows a bottom-sheet dialog for sending a virtual gift or buying a VIP membership for someone
 * else, in a chat, chat room, group or other content context. show() builds the dialog and calls
 * initView() then initData(); initData loads the gift list into a ChooseGiftFragment and, outside
 * chat rooms, the VIP price list. The fragment reports gift picks back through ChooseGiftCallback,
 * and this class keeps the running count and price in totalNum and totalPrices. Chat gifts go out
 * as a red-packet message after the server creates them; other gifts go through ScrapRepository.
 * VIP purchases open ThirdPayDialog, which calls onPaySuccess.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseFragmentStateAdapter
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.GiftBean
import com.zhy.qianyan.bean.GiftBeans
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.QYEnum.ChooseGiftType
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.bean.CreateGiftRedPacketResponseBean
import com.zhy.qianyan.im.bean.VipPriceBean
import com.zhy.qianyan.im.bean.VipPriceData
import com.zhy.qianyan.im.fragment.ChooseGiftFragment
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.listener.ChooseGiftCallback
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.pay.ThirdPayBean
import com.zhy.qianyan.pay.ThirdPayDialog
import com.zhy.qianyan.pay.ThirdPayListener
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.QYToastUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.ProgressLoading

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Takes targetId as the peer or room id and tid as the session id used for sending messages. In
 * P2P sessions targetId must parse as an Int, and in Team sessions it must parse as one once its
 * "club_" or "group_" prefix is removed. context must be a FragmentActivity because initView casts
 * it to build the pager adapter.
 */
class ChooseGiftDialog(
    val context: Context,//上下文
    val targetId: String,//对方id或者房间id
    private val tid: String,// 会话id（聊天室中为roomid）
    private val sessionTypeEnum: SessionTypeEnum,// 该次会话的类型
    private val chooseGiftType: QYEnum.ChooseGiftType
) : ChooseGiftCallback, ThirdPayListener {

    private var mDialog: Dialog? = null
    /**
     * A main-thread coroutine scope, created on first use by sendDiaryGift.
     */
    private val mScope by lazy {
        MainScope()
    }
    private var giftList: List<GiftBean> = arrayListOf()
    /**
     * Pages for mViewPager. initView replaces this list, and addFragment appends at most one
     * ChooseGiftFragment per successful gift load; several methods cast every entry to
     * ChooseGiftFragment.
     */
    private var fragments = arrayListOf<BaseFragmentKt>()
    /**
     * Holds the last price list accepted by updateVipView, which needs exactly three entries.
     * giveVip, setVipPrices and onPaySuccess find the chosen plan here by matching type against
     * selectVipType.
     */
    private var priceList: List<VipPriceBean> = arrayListOf()

    private lateinit var mViewPager: ViewPager2
    private lateinit var tvGift: TextView
    private lateinit var tvGiveVip: TextView
    private lateinit var vipSlider: View
    private lateinit var giftSlider: View
    private lateinit var mAdapter: BaseFragmentStateAdapter
    private lateinit var tvVipPrice: TextView

    private lateinit var clVipThreeMonth: ConstraintLayout
    private lateinit var clVipOneMonth: ConstraintLayout
    private lateinit var clVipOneYear: ConstraintLayout

    private lateinit var ivThreeMonthSelect: ImageView
    private lateinit var ivOneMonthSelect: ImageView
    private lateinit var ivOneYearSelect: ImageView

    private lateinit var tvThreeMonthGrowth: TextView
    private lateinit var tvThreeMonthPurse: TextView
    private lateinit var tvThreeMonthPrice: TextView
    private lateinit var tvThreeMonthOriginal: TextView

    private lateinit var tvOneYearGrowth: TextView
    private lateinit var tvOneYearPurse: TextView
    private lateinit var tvOneYearPrice: TextView
    private lateinit var tvOneYearOriginal: TextView

    private lateinit var tvOneMonthGrowth: TextView
    private lateinit var tvOneMonthPurse: TextView
    private lateinit var tvOneMonthPrice: TextView

    /**
     * The chosen VIP plan, holding one of the companion constants; 0 means nothing is chosen, and
     * giveVip then does nothing.
     */
    private var selectVipType = 0
    private lateinit var clAnonymous: ConstraintLayout
    private lateinit var ivAnonymous: ImageView
    private lateinit var tvAnonymous: TextView
    private lateinit var clTabGiveVip: ConstraintLayout
    private lateinit var tvPrice: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Passed unchanged to ScrapRepository.sendGift by sendDynamicGift.
     */
    internal var sourceId = ""
    
    companion object {
        /**
         * These values are compared with VipPriceBean.type, so they must match the type codes the
         * price list returns.
         */
        const val ONE_MONTH_VIP = 100
        const val ONE_YEAR_VIP = 400
        const val THREE_MONTH_VIP = 500
    }

    /**
     * Gift count and summed coin value across all fragments, changed only by addGift and subGift;
     * totalNum stays between 0 and 99.
     */
    private var totalNum = 0
    private var totalPrices = 0

    /**
     * Toggled by the clAnonymous row and sent as 1 or 0 with diary and dynamic gifts only.
     */
    private var isAnonymous = false

    private lateinit var vipSelectDrawable: Drawable
    private lateinit var vipNormalDrawable: Drawable

    /**
     * Shown before each send and hidden by every success or failure path of the request or message
     * that follows.
     */
    internal var loadingDialog: ProgressLoading? = null


    fun setSourceId(sourceId: String) {
        this.sourceId = sourceId
    }

    fun show() {
        // The dialog is created fresh on each call, and the view lookups below are redone each
        // time.
        mDialog = Dialog(context, R.style.bottom_picker_dialog_style)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 得到加载view
        val view = inflater.inflate(R.layout.dialog_choose_gift, null) as LinearLayout
        // 为了填充整个屏幕宽度，此处 view 尺寸用了最大值，这里注意数值不要超过 10000
        view.minimumWidth = 10000
        // The drawables and loading dialog must exist before initView wires the VIP click handlers
        // that use them.
        loadingDialog = ProgressLoading(context)

        vipSelectDrawable = ContextCompat.getDrawable(context, R.mipmap.give_vip_item_bg)!!
        vipNormalDrawable = ContextCompat.getDrawable(context, R.mipmap.give_vip_item_normal_bg)!!
        initView(view)
        // initData must run after initView because its callbacks write to progressBar,
        // clTabGiveVip and the VIP text views, which are lateinit fields set there.
        initData()

        val dialogWindow = mDialog?.window
        // The dialog content is set and the dialog shown only when the window and its attributes
        // are non-null. Gravity BOTTOM anchors the sheet to the bottom edge.
        dialogWindow?.attributes?.also { window ->
            window.x = 0
            window.y = -1000
            window.gravity = Gravity.BOTTOM
            mDialog?.setCanceledOnTouchOutside(true)
            mDialog?.setContentView(view)
            mDialog?.show()
        }
    }

    /**
     * Finds and wires every view. The gift pager starts empty and is filled later when initData's
     * gift request succeeds.
     */
    fun initView(view: View) {
        fragments = arrayListOf()
        // The cast throws ClassCastException unless context is a FragmentActivity.
        mAdapter = BaseFragmentStateAdapter(context as FragmentActivity, fragments)

        tvGift = view.findViewById(R.id.tvGift)
        tvGiveVip = view.findViewById(R.id.tvGiveVip)
        vipSlider = view.findViewById(R.id.vipSlider)
        giftSlider = view.findViewById(R.id.giftSlider)
        clAnonymous = view.findViewById(R.id.clAnonymous)
        progressBar = view.findViewById(R.id.progressBar)
        val tvVipTip = view.findViewById<TextView>(R.id.tvVipTip)
        // Non-chat contexts show the anonymity row. Chat contexts use a short tip in P2P sessions
        // and a longer group tip for any other session type.
        if (chooseGiftType != ChooseGiftType.CHAT){
            clAnonymous.visibility = View.VISIBLE
            tvVipTip.text = "*成长值及浅币给予赠送者哦～"
        }else if (sessionTypeEnum == SessionTypeEnum.P2P){
            tvVipTip.text = "*成长值及浅币给予赠送者哦～"
        }else{
            tvVipTip.text = "*群聊按月赠送，默认领取一个月\n*成长值及浅币给予赠送者"
        }
        // Only flips the flag and its visuals; the flag is read later by sendPrivateGift.
        // ivAnonymous and tvAnonymous are assigned just below, which is fine because this runs
        // only on a click after initView returns.
        clAnonymous.setOnClickListener {
            if (isAnonymous){
                //取消匿名
                isAnonymous = false
                ivAnonymous.setImageResource(R.drawable.shape_anonymous_unchoose)
                tvAnonymous.setTextColor(ContextCompat.getColor(context, R.color.text_color9))
            }else{
                //匿名
                isAnonymous = true
                ivAnonymous.setImageResource(R.mipmap.icon_anonymous_choose)
                tvAnonymous.setTextColor(ContextCompat.getColor(context, R.color.text_color3))
            }
        }
        ivAnonymous = view.findViewById(R.id.ivAnonymous)
        tvAnonymous = view.findViewById(R.id.tvAnonymous)

        val clTabGift = view.findViewById<ConstraintLayout>(R.id.clTabGift)
        // Switches to the gift tab. clBottom, which holds the running total and the send button,
        // stays hidden in P2P, matching the check further down.
        clTabGift.setOnClickListener {
            MobClickAgentUtil.onEvent(context, getMobClickKey(), "点击-礼物tab")
            view.findViewById<View>(R.id.clVip).visibility = View.GONE
            view.findViewById<View>(R.id.clVipBottom).visibility = View.GONE
            view.findViewById<View>(R.id.clGiveGift).visibility = View.VISIBLE
            if (sessionTypeEnum == SessionTypeEnum.P2P){
                view.findViewById<View>(R.id.clBottom).visibility = View.GONE
            }else{
                view.findViewById<View>(R.id.clBottom).visibility = View.VISIBLE
            }
            vipSlider.visibility = View.GONE
            giftSlider.visibility = View.VISIBLE
            tvGift.setTextColor(Color.parseColor("#C0A5FE"))
            tvGift.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvGiveVip.setTextColor(Color.parseColor("#666666"))
            tvGiveVip.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            if (chooseGiftType != ChooseGiftType.CHAT){
                clAnonymous.visibility = View.VISIBLE
            }
        }

        clTabGiveVip = view.findViewById(R.id.clTabGiveVip)
        // Chat rooms never get the VIP tab, and initData skips the price request for them. Other
        // sessions show it once a three-entry price list arrives.
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            clTabGiveVip.visibility = View.GONE
        }
        // Switches to the VIP tab and hides the anonymity row, since VIP purchases carry no
        // anonymity flag.
        clTabGiveVip.setOnClickListener {
            MobClickAgentUtil.onEvent(context, getMobClickKey(), "聊天工具-点击赠送vip")
            view.findViewById<View>(R.id.clVip).visibility = View.VISIBLE
            view.findViewById<View>(R.id.clVipBottom).visibility = View.VISIBLE
            view.findViewById<View>(R.id.clGiveGift).visibility = View.GONE
            view.findViewById<View>(R.id.clBottom).visibility = View.GONE
            vipSlider.visibility = View.VISIBLE
            giftSlider.visibility = View.GONE
            tvGift.setTextColor(Color.parseColor("#666666"))
            tvGift.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvGiveVip.setTextColor(Color.parseColor("#C0A5FE"))
            tvGiveVip.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            clAnonymous.visibility = View.GONE
        }

        tvVipPrice = view.findViewById(R.id.tvVipPrice)

        clVipThreeMonth = view.findViewById(R.id.clVipThreeMonth)
        clVipOneMonth = view.findViewById(R.id.clVipOneMonth)
        clVipOneYear = view.findViewById(R.id.clVipOneYear)

        ivThreeMonthSelect = view.findViewById(R.id.ivThreeMonthSelect)
        ivOneMonthSelect = view.findViewById(R.id.ivOneMonthSelect)
        ivOneYearSelect = view.findViewById(R.id.ivOneYearSelect)

        tvThreeMonthGrowth = view.findViewById(R.id.tvThreeMonthGrowth)
        tvThreeMonthPurse = view.findViewById(R.id.tvThreeMonthPurse)
        tvThreeMonthPrice = view.findViewById(R.id.tvThreeMonthPrice)
        tvThreeMonthOriginal = view.findViewById(R.id.tvThreeMonthOriginal)

        tvOneYearGrowth = view.findViewById(R.id.tvOneYearGrowth)
        tvOneYearPurse = view.findViewById(R.id.tvOneYearPurse)
        tvOneYearPrice = view.findViewById(R.id.tvOneYearPrice)
        tvOneYearOriginal = view.findViewById(R.id.tvOneYearOriginal)

        tvOneMonthGrowth = view.findViewById(R.id.tvOneMonthGrowth)
        tvOneMonthPurse = view.findViewById(R.id.tvOneMonthPurse)
        tvOneMonthPrice = view.findViewById(R.id.tvOneMonthPrice)

        clVipThreeMonth.setOnClickListener {
            setVipPrices(THREE_MONTH_VIP)
        }
        clVipOneMonth.setOnClickListener {
            setVipPrices(ONE_MONTH_VIP)
        }
        clVipOneYear.setOnClickListener {
            setVipPrices(ONE_YEAR_VIP)
        }

        view.findViewById<ImageView>(R.id.ivGiveVip).setOnClickListener {
            giveVip()
        }

        // These assignments replace the whole flag set with strike-through so the original prices
        // appear crossed out.
        view.findViewById<TextView>(R.id.tvOneYearOriginal).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        view.findViewById<TextView>(R.id.tvThreeMonthOriginal).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG


        val clBottom = view.findViewById<ConstraintLayout>(R.id.clBottom)
        tvPrice = view.findViewById(R.id.tvPrice)
        mViewPager = view.findViewById(R.id.mViewPager)
        // In P2P the bottom bar is hidden from the start, so sending goes through the fragment's
        // sendPrivateGift path rather than the ivSendGift button.
        if (sessionTypeEnum == SessionTypeEnum.P2P){
            clBottom.visibility = View.GONE
        }

        mViewPager.adapter = mAdapter


        // Gathers the gifts chosen on every page and sends them as one red-packet gift with the
        // running count and total. For example, two picks of a 10-coin gift and one of a 5-coin
        // gift send totalNum 3 and totalPrices 25.
        view.findViewById<ImageView>(R.id.ivSendGift).setOnClickListener {
            if (totalNum == 0) {
                ToastUtil.showShort(context, "请添加礼物~")
                return@setOnClickListener
            }
            val giftBeanList = arrayListOf<GiftBean>()
            fragments.forEach { baseFragmentKt ->
                (baseFragmentKt as ChooseGiftFragment).getChooseGift().let {
                    if (it.isNotEmpty()) {
                        giftBeanList.addAll(it)
                    }
                }
            }
            loadingDialog?.showLoading()
            sendChatGift(giftBeanList, totalNum, totalPrices)
        }
    }

    /**
     * Maps each gift context to its analytics event key; DIARY and BACKPACK have no key of their
     * own. The exhaustive when means a new ChooseGiftType fails compilation until it is added
     * here.
     */
    private fun getMobClickKey() = when (chooseGiftType) {
        ChooseGiftType.CHAT -> "585"
        ChooseGiftType.SCRAP -> "629"
        ChooseGiftType.USER_DIALOG -> "628"
        ChooseGiftType.ARTICLE -> "649"
        ChooseGiftType.DIARY -> ""
        ChooseGiftType.BACKPACK -> ""
    }


    /**
     * Builds a payment request for the chosen VIP plan and opens ThirdPayDialog with this class as
     * the listener. The matching loop runs inline, so each return leaves giveVip after the first
     * plan whose type matches.
     */
    private fun giveVip() {
        if (selectVipType == 0) {
            return
        }
        //vip-点击赠送
        when (chooseGiftType) {
            ChooseGiftType.CHAT -> MobClickAgentUtil.onEvent(context, "585", "点击赠送")
            ChooseGiftType.SCRAP -> MobClickAgentUtil.onEvent(context, "599", "点击赠送")
            ChooseGiftType.USER_DIALOG -> MobClickAgentUtil.onEvent(context, "601", "点击赠送")
            ChooseGiftType.ARTICLE -> MobClickAgentUtil.onEvent(context, "649", "点击赠送")
            ChooseGiftType.DIARY -> {

            }
            ChooseGiftType.BACKPACK -> {

            }
        }
        MobClickAgentUtil.onEvent(context, getMobClickKey(), "VIP-点击赠送")
        priceList.forEach {
            if (it.type == selectVipType) {
                val thirdPayBean = ThirdPayBean()
                thirdPayBean.rmb = it.price
                thirdPayBean.umKeyEvent = getMobClickKey()
                // Picks the store product id from the plan type; a type outside the three
                // constants leaves good_id unset.
                when (it.type) {
                    ONE_MONTH_VIP -> {
                        thirdPayBean.good_id = "com.zhy.qianyan_give_vip1"
                    }
                    ONE_YEAR_VIP -> {
                        thirdPayBean.good_id = "com.zhy.qianyan_give_vip12"
                    }
                    THREE_MONTH_VIP -> {
                        thirdPayBean.good_id = "com.zhy.qianyan_give_vip3"
                    }
                }
                // P2P sends target user id and im_type 1, but blocks buying for the current user.
                if (sessionTypeEnum == SessionTypeEnum.P2P) {
                    thirdPayBean.im_type = 1
                    // Precondition: targetId must be numeric here, or toInt throws.
                    thirdPayBean.im_id = targetId.toInt()
                    if (targetId.toInt() != UserInfo.getUserInfo().userId) {
                        when (chooseGiftType) {
                            ChooseGiftType.CHAT -> MobClickAgentUtil.onEvent(context, "585", "选择支付方式")
                            ChooseGiftType.SCRAP -> MobClickAgentUtil.onEvent(context, "599", "选择支付方式")
                            ChooseGiftType.USER_DIALOG -> MobClickAgentUtil.onEvent(context, "601", "选择支付方式")
                            else -> {
                            }
                        }
                        ThirdPayDialog(context, thirdPayBean, this).show()
                    } else {
                        ToastUtil.showShort(context, "不能给自己送礼物！")
                        return
                    }
                } else if (sessionTypeEnum == SessionTypeEnum.Team) {
                    // For Team sessions, club ids use im_type 2 and other groups use im_type 3,
                    // each with its prefix removed. For example, "club_42" gives im_id 42. Session
                    // types other than P2P and Team open no dialog.
                    if (ChatUtil.isClub(targetId)) {
                        thirdPayBean.im_type = 2
                        thirdPayBean.im_id = targetId.replace("club_", "").toInt()
                    } else {
                        thirdPayBean.im_type = 3
                        thirdPayBean.im_id = targetId.replace("group_", "").toInt()
                    }
                    when (chooseGiftType) {
                        ChooseGiftType.CHAT -> MobClickAgentUtil.onEvent(context, "585", "选择支付方式")
                        ChooseGiftType.SCRAP -> MobClickAgentUtil.onEvent(context, "599", "选择支付方式")
                        ChooseGiftType.USER_DIALOG -> MobClickAgentUtil.onEvent(context, "601", "选择支付方式")
                        else -> {
                        }
                    }
                    ThirdPayDialog(context, thirdPayBean, this).show()
                }
                return
            }
        }
    }

    /**
     * Marks one VIP card selected and the other two normal, stores the choice, and shows its
     * price. If priceList has no matching type, the previous price text stays.
     */
    private fun setVipPrices(vipType: Int) {
        //选择份数点击
        when (chooseGiftType) {
            ChooseGiftType.CHAT -> MobClickAgentUtil.onEvent(context, "585", "选择份数")
            ChooseGiftType.SCRAP -> MobClickAgentUtil.onEvent(context, "599", "选择份数")
            ChooseGiftType.USER_DIALOG -> MobClickAgentUtil.onEvent(context, "601", "选择份数")
            ChooseGiftType.ARTICLE -> MobClickAgentUtil.onEvent(context, "649", "选择份数")
            else -> {
            }
        }
        MobClickAgentUtil.onEvent(context, getMobClickKey(), "VIP-选择VIP价格")
        selectVipType = vipType
        when (vipType) {
            ONE_MONTH_VIP -> {
                clVipOneMonth.background = vipSelectDrawable
                clVipThreeMonth.background = vipNormalDrawable
                clVipOneYear.background = vipNormalDrawable
                ivOneMonthSelect.visibility = View.VISIBLE
                ivThreeMonthSelect.visibility = View.GONE
                ivOneYearSelect.visibility = View.GONE
            }
            ONE_YEAR_VIP -> {
                clVipOneMonth.background = vipNormalDrawable
                clVipThreeMonth.background = vipNormalDrawable
                clVipOneYear.background = vipSelectDrawable
                ivOneMonthSelect.visibility = View.GONE
                ivThreeMonthSelect.visibility = View.GONE
                ivOneYearSelect.visibility = View.VISIBLE
            }
            THREE_MONTH_VIP -> {
                clVipOneMonth.background = vipNormalDrawable
                clVipThreeMonth.background = vipSelectDrawable
                clVipOneYear.background = vipNormalDrawable
                ivOneMonthSelect.visibility = View.GONE
                ivThreeMonthSelect.visibility = View.VISIBLE
                ivOneYearSelect.visibility = View.GONE
            }
        }
        // The return exits setVipPrices at the first match, because forEach is inline.
        priceList.forEach {
            if (it.type == selectVipType) {
                tvVipPrice.text = "¥${it.price}"
                return
            }
        }
    }

    /**
     * Starts the gift-list request and, outside chat rooms, the VIP price request. Both callbacks
     * hide the same progress bar, so whichever finishes first hides it.
     */
    fun initData() {
        ChatRepository.getInstance().getGiftList(
            100,
            0,
            object : OnRepositoryCallback<GiftBeans> {
                override fun onSuccess(data: GiftBeans) {
                    progressBar.visibility = View.GONE
                    // A null or empty gift list adds no page, leaving the pager blank.
                    data.gifts?.let { giftList ->
                        if (giftList.size > 0) {
                            this@ChooseGiftDialog.giftList = giftList
                            addFragment()
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
        if (sessionTypeEnum != SessionTypeEnum.ChatRoom){
            //请求赠送vip价格
            CommonRepository.getInstance()
                .getPriceList(object : OnRepositoryCallback<VipPriceData> {
                    override fun onSuccess(data: VipPriceData) {
                        progressBar.visibility = View.GONE
                        // Anything other than exactly three prices leaves the VIP tab in its
                        // layout-defined visibility and priceList empty. The return ends onSuccess
                        // because let is inline.
                        data.priceList.let {
                            if (null == it || it.isEmpty() || it.size != 3) {
                                return
                            }
                            clTabGiveVip.visibility = View.VISIBLE
                            updateVipView(data.priceList)
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        progressBar.visibility = View.GONE
                    }
                })
        }

    }


    /**
     * Fills the three VIP cards from the server list and stores it for later lookups. The
     * three-month plan is selected by default through setVipPrices, which also sends that method's
     * analytics events. tvVipPrice ends with whichever of the one-month write or the three-month
     * selection runs last in list order.
     */
    private fun updateVipView(priceList: List<VipPriceBean>) {
        this@ChooseGiftDialog.priceList = priceList
        priceList.forEach {
            when (it.type) {
                ONE_MONTH_VIP -> {
                    tvOneMonthGrowth.text =
                        context.getString(R.string.give_growth, it.giveGrowup)
                    tvOneMonthPurse.text =
                        context.getString(R.string.give_purse, it.givePurse)
                    tvOneMonthPrice.text = it.price.toString()
                    tvVipPrice.text = "¥${it.price}"
                }
                ONE_YEAR_VIP -> {
                    tvOneYearGrowth.text =
                        context.getString(R.string.give_growth, it.giveGrowup)
                    tvOneYearPurse.text =
                        context.getString(R.string.give_purse, it.givePurse)
                    tvOneYearPrice.text = it.price.toString()
                    tvOneYearOriginal.text = "¥${it.originalPrice}"
                }
                THREE_MONTH_VIP -> {
                    tvThreeMonthGrowth.text =
                        context.getString(R.string.give_growth, it.giveGrowup)
                    tvThreeMonthPurse.text =
                        context.getString(R.string.give_purse, it.givePurse)
                    tvThreeMonthPrice.text = it.price.toString()
                    tvThreeMonthOriginal.text = "¥${it.originalPrice}"
                    selectVipType = THREE_MONTH_VIP
                    setVipPrices(selectVipType)
                }
            }
        }

    }


    /**
     * Adds the single gift page. It registers this class as its callback so picks flow into
     * addGift, subGift and sendPrivateGift, then refreshes the adapter so the pager shows it.
     */
    fun addFragment() {
        val chooseGiftFragment = ChooseGiftFragment()
        chooseGiftFragment.setChooseGiftCallback(this)
        chooseGiftFragment.setData(sessionTypeEnum, giftList)
        fragments.add(chooseGiftFragment)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Adds one gift to the running totals and pushes the new count to every page. At 99 it returns
     * before changing anything, so the count and price stay consistent.
     */
    override fun addGift(chooseItem: GiftBean) {
        if (totalNum == 99) {
            return
        }
        totalNum++
        setFragmentGiftNum()
        // totalPrices sums getVal of each added gift. Adding gifts worth 10, 10 and 5 gives 25;
        // removing one 10 through subGift leaves 15.
        totalPrices += chooseItem.getVal()
        tvPrice.text = totalPrices.toString()
    }

    private fun setFragmentGiftNum() {
        fragments.forEach {
            (it as ChooseGiftFragment).setTotalNum(totalNum)
        }
    }

    /**
     * Mirrors addGift; at zero it returns before touching the price so the total never goes
     * negative.
     */
    override fun subGift(chooseItem: GiftBean) {
        if (totalNum == 0) {
            return
        }
        totalNum--
        setFragmentGiftNum()
        totalPrices -= chooseItem.getVal()
        tvPrice.text = totalPrices.toString()
    }


    /**
     * Sends one gift right away. Chat contexts send a one-item red packet; DIARY goes to
     * sendDiaryGift; every other context, including SCRAP, ARTICLE, USER_DIALOG and BACKPACK, goes
     * to sendDynamicGift with the anonymity flag as 1 or 0.
     */
    override fun sendPrivateGift(giftBean: GiftBean) {
        loadingDialog?.showLoading()
        // Precondition: targetId must be a numeric user id. Gifts to the current user are refused
        // after the loading dialog is hidden again.
        if (targetId.toInt() == UserInfo.getUserInfo().userId) {
            loadingDialog?.hideLoading()
            ToastUtil.showShort(context, "不能给自己送礼物！")
            return
        }
        when (chooseGiftType) {
            ChooseGiftType.CHAT -> {
                val giftBeanArr = arrayListOf<GiftBean>()
                // chooseNum is set on the caller's bean itself before it is wrapped in the list.
                giftBean.chooseNum = 1
                giftBeanArr.add(giftBean)
                sendChatGift(giftBeanArr, 1, giftBean.getVal())
            }
            ChooseGiftType.DIARY -> {
                val isAnonymousInt = if(isAnonymous) 1 else 0
                sendDiaryGift(giftBean.gift_id, giftBean.getVal(), isAnonymousInt)
            }
            else -> {
                val isAnonymousInt = if(isAnonymous) 1 else 0
                sendDynamicGift(giftBean.gift_id, giftBean.getVal(), isAnonymousInt)
            }
        }
    }

    /**
     * Runs sendDiaryGiftRequest on the main scope, passing the gift id, the anonymity flag and the
     * coin value in that order.
     */
    private fun sendDiaryGift(scrapId: Int, destCoin: Int, isAnonymous: Int) {
        mScope.launch {
            sendDiaryGiftRequest(scrapId, isAnonymous, destCoin)
        }
    }

    /**
     * Sends a gift to the user targetId through ScrapRepository. The chat type is 2 for SCRAP, 8
     * for ARTICLE, 3 for BACKPACK and 0 for any other context.
     */
    private fun sendDynamicGift(scrapId: Int, destCoin: Int, isAnonymous: Int) {
        var chatType = 0
        if (chooseGiftType == ChooseGiftType.SCRAP){
            chatType = 2
        }
        if (chooseGiftType == ChooseGiftType.ARTICLE){
            chatType = 8
        }
        if (chooseGiftType == ChooseGiftType.BACKPACK){
            chatType = 3
        }
        MobClickAgentUtil.onEvent(context, getMobClickKey(), "虚拟礼物-点击赠送")
        ScrapRepository.getInstance().sendGift(
            targetId.toInt(),
            scrapId,
            1,
            isAnonymous,
            chatType,
                sourceId,
            object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(data: BaseApiBean) {
                    // Announces the success on the "give_gift_success" bus channel for any
                    // observer, then shows a toast with the coin value.
                    LiveDataBus.get().with("give_gift_success", Boolean::class.java).postValue(true)
                    MobClickAgentUtil.onEvent(context, getMobClickKey(), "虚拟礼物-赠送成功")
                    ToastUtil.showShort(
                        context,
                        context.getString(
                            R.string.send_gift_success,
                            destCoin
                        )
                    )
                    loadingDialog?.hideLoading()
                }

                // Status code 14 from the server opens the recharge dialog. Any other failure only
                // hides the loading dialog.
                override fun onFailure(throwable: Throwable) {
                    loadingDialog?.hideLoading()
                    throwable.let {
                        if (it is ResponseException) {
                            if (it.statusCode == 14) {
                                MobClickAgentUtil.onEvent(context, getMobClickKey(), "点击去充值")
                                ToastUtil.showShort(context, "浅币不足，请充值~")
                                RechargeCoinDialog(context).show()
                                return
                            }
                        }
                    }
                }
            })
    }

    /**
     * Asks the server to create a gift red packet and, on success, hands the result to
     * createGiftRedSuccess to post the message. Chat rooms use tid as the chat id and others use
     * targetId; the chat type is 0 for P2P, 1 for Team, 2 for ChatRoom and 0 for anything else.
     */
    private fun sendChatGift(giftBeans: List<GiftBean>, giftNum: Int, destCoin: Int) {
        MobClickAgentUtil.onEvent(context, getMobClickKey(), "虚拟礼物-点击赠送")
        val chatId =
            if (sessionTypeEnum == SessionTypeEnum.ChatRoom) tid else targetId
        val chatType = when (sessionTypeEnum) {
            SessionTypeEnum.P2P -> {
                0
            }
            SessionTypeEnum.ChatRoom -> {
                2
            }
            SessionTypeEnum.Team -> {
                1
            }
            else -> {
                0
            }
        }
        ChatRepository.getInstance().createRedGift(giftBeans, chatType, chatId, giftNum,
            destCoin, object : OnRepositoryCallback<CreateGiftRedPacketResponseBean> {
                override fun onSuccess(data: CreateGiftRedPacketResponseBean) {
                    createGiftRedSuccess(data)
                    MobClickAgentUtil.onEvent(context, getMobClickKey(), "虚拟礼物-赠送成功")
                }

                // Here status code 3, not 14 as in sendDynamicGift, opens the recharge dialog.
                // Other failures only hide the loading dialog and keep the dialog open.
                override fun onFailure(throwable: Throwable) {
                    loadingDialog?.hideLoading()
                    throwable.let {
                        if (it is ResponseException) {
                            if (it.statusCode == 3) {
                                MobClickAgentUtil.onEvent(context, getMobClickKey(), "点击去充值")
                                ToastUtil.showShort(context, "浅币不足，请充值~")
                                RechargeCoinDialog(context).show()
                                return
                            }
                        }
                    }
                }
            })
    }

    /**
     * Logs the analytics event for the session type, then posts the red packet as an IM message.
     * Chat rooms send by room id through NIMClientChatRoomEx; other sessions send by tid and
     * session type through NIMClientMsgEx.
     */
    fun createGiftRedSuccess(redData: CreateGiftRedPacketResponseBean){
        if (sessionTypeEnum == SessionTypeEnum.Team) {
            if (ChatUtil.isClub(targetId)) {
                //俱乐部
                //俱乐部-红包礼物赠送成功
                MobClickAgentUtil.onEvent(context, "291", "红包礼物-赠送成功")
            } else {
                //群聊
                //群聊-红包礼物赠送成功
                MobClickAgentUtil.onEvent(context, "299", "红包礼物-赠送成功")
            }
        } else if (sessionTypeEnum == SessionTypeEnum.P2P) {
            //消息-赠送成功
            MobClickAgentUtil.onEvent(context, "361", "红包礼物-赠送成功")
        }
        if(sessionTypeEnum == SessionTypeEnum.ChatRoom){
            // The first callback marks a sent message, hiding loading and dismissing the dialog;
            // the second only hides loading so the user can retry.
            NIMClientChatRoomEx.sendGiftRedPacketMessage(tid, redData.redId.toString(),redData.content ,{
                loadingDialog?.hideLoading()
                mDialog?.dismiss()
            },{
                loadingDialog?.hideLoading()
            })
        }else {
            NIMClientMsgEx.sendGiftRedPacketMessage(tid, sessionTypeEnum, redData.redId.toString(),redData.content ,{
                loadingDialog?.hideLoading()
                mDialog?.dismiss()
            },{
                loadingDialog?.hideLoading()
            })
        }
    }

    /**
     * Called by ThirdPayDialog after a VIP payment. PhoneUtils.isFastClick screens out a repeated
     * call, and the toast lists the growth and coin rewards of the plan in selectVipType.
     */
    override fun onPaySuccess() {
        if (PhoneUtils.isFastClick()) {
            return
        }
        for (bean in priceList) {
            if (bean.type == selectVipType) {
                val messageArr = arrayListOf<QYToastUtils.Message>()
                messageArr.add(QYToastUtils.Message(QYToastUtils.Type.Growth, bean.giveGrowup))
                messageArr.add(QYToastUtils.Message(QYToastUtils.Type.Coin, bean.givePurse))
                QYToastUtils.showToast(context, messageArr, "赠送会员成功")
                break
            }
        }
        //支付成功-赠送成功
        when (chooseGiftType) {
            ChooseGiftType.CHAT -> MobClickAgentUtil.onEvent(context, "585", "赠送vip成功")
            ChooseGiftType.SCRAP -> MobClickAgentUtil.onEvent(context, "599", "赠送成功")
            ChooseGiftType.USER_DIALOG -> MobClickAgentUtil.onEvent(context, "601", "赠送成功")
            ChooseGiftType.ARTICLE -> MobClickAgentUtil.onEvent(context, "649", "赠送成功")
            else -> {
            }
        }
        MobClickAgentUtil.onEvent(context, getMobClickKey(), "VIP-支付成功（赠送成功）")
        // Dismissal comes last, after the toast and analytics events that still use context.
        mDialog?.dismiss()
    }
}
