/*
 * Shows the details of a cash red packet in a chat. Launch extras from start() fill the fields,
 * initView inflates a header and adds it to the list adapter, and initData fills that header and
 * asks AlipayViewModel for the receiver list. The success observer stores the response in shared
 * fields and then draws either the one-to-one or the group layout from them. A failure shows a
 * toast and closes the screen.
 */
package com.zhy.qianyan.im.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.BaseActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.AlipayRedPacketReceiverBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.adapter.CashRedPacketDetailAdapter
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.viewmodel.AlipayViewModel
import com.zhy.qianyan.utils.ActionUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.toRMB

/**
 * The suppression applies to the whole class, whose info texts are built by string concatenation.
 */
@SuppressLint("SetTextI18n")
class CashRedPacketDetailActivity : BaseActivity() {

    private val mAdapter: CashRedPacketDetailAdapter by lazy {
        CashRedPacketDetailAdapter()
    }

    private val mViewModel: AlipayViewModel by viewModels()

    /**
     * Filled only by the success observer and read by initP2P and initTeam; addAll appends, so a
     * second success would show duplicate entries.
     */
    private val mReceivers: ArrayList<AlipayRedPacketReceiverBean> = arrayListOf()

    private var mClHeader: ConstraintLayout? = null
    private var mIvAvatar: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvRemark: TextView? = null
    private var mTvAmount: TextView? = null
    private var mTvYuan: TextView? = null
    private var mTvTips: TextView? = null
    private var mTvInfo: TextView? = null

    /**
     * Sender's user id as an Int; it is compared with the current user's id and used as a string
     * key for the user cache.
     */
    private var mSendUser: Int = 0

    private var mRedPacketId: String = ""
    private var mRedPacketTimeout = false

    private var mImType = 0
    private var mTotalAmount: Int = 0
    private var mTotalCount: Int = 0
    private var mRemark: String = ""

    /**
     * These three fields are copied from the receive-list response; mCompleted is true only when
     * ifCompleted equals 1.
     */
    private var mCompleted: Boolean = false
    private var mFinishSecond: Int = 0
    private var mCount: Int = 0

    private var mIsSender = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSendUser = intent.getIntExtra(KEY_SEND_USER, 0)
        // The !! throws if the extra is missing; start() always puts both this extra and the
        // remark.
        mRedPacketId = intent.getStringExtra(KEY_RED_PACKET_ID)!!
        mRedPacketTimeout = intent.getBooleanExtra(KEY_RED_PACKET_TIMEOUT, false)
        mImType = intent.getIntExtra(KEY_IM_TYPE, 0)
        mTotalAmount = intent.getIntExtra(KEY_TOTAL_AMOUNT, 0)
        mTotalCount = intent.getIntExtra(KEY_TOTAL_COUNT, 0)
        mRemark = intent.getStringExtra(KEY_REMARK)!!
        // Decides which texts and which bottom notice this viewer sees.
        mIsSender = mSendUser == UserInfo.getUserInfo().userId
        MobClickAgentUtil.onEvent(this, "822", "进入红包领取详情")
        // Order matters here: initView must bind the header views before initData writes into
        // them, and the observers are registered after the request starts. LiveData delivers its
        // latest value once the activity is started, so an early result is not lost.
        initView()
        initData()
        initObserver()
    }

    override fun initView() {
        val tvBottom = findViewById<TextView>(R.id.tvBottom)
        tvBottom.text = Html.fromHtml("未领取的红包24小时后自动退还你的<font color='#38ACFF'>支付宝账户</font>")

        findViewById<TextView>(R.id.tvRecord).setOnClickListener {
            ActionUtil.startRnMyAccountPage(this, 2)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@CashRedPacketDetailActivity)
            adapter = mAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The header is inflated with no parent and then handed to the adapter, so it scrolls
        // together with the receiver rows.
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.include_cash_red_packet_detail, null)
        initHeaderView(headerView)
        mAdapter.addHeaderView(headerView)
    }

    override fun initData() {
        // If the sender is not cached, the avatar and title keep their layout defaults.
        val userInfo = IMUserAndTeamCache.getUserInfo(mSendUser.toString())
        userInfo?.let {
            // The !! relies on initHeaderView having already bound the avatar view.
            GlideImageLoader.loadCircleAvatar(mIvAvatar!!, it.avatar)
            mTvTitle?.text = "${it.nickname}的现金红包"
        }

        // Only the sender keeps the bottom notice about the unclaimed refund.
        if (!mIsSender) {
            findViewById<TextView>(R.id.tvBottom).visibility = View.GONE
        }
        mTvRemark?.text = mRemark
        // The loading dialog is hidden by whichever observer fires first.
        showDialogLoading()
        mViewModel.getAlipayRedPacketReceiveList(mRedPacketId)
    }

    override fun initObserver() {
        mViewModel.failLiveData.observe(this) {
            hideDialogLoading()
            ToastUtil.showShort(this, it)
            finish()
        }
        mViewModel.getRedPacketReceiveListSuccessLiveData.observe(this) {
            hideDialogLoading()
            mReceivers.addAll(it.recordList)
            mCompleted = it.ifCompleted == 1
            mFinishSecond = it.finishSecond
            mCount = it.count
            if (mImType == 1) {// 单聊
                initP2P()
            } else {// 群聊
                initTeam()
            }
        }
    }

    private fun initHeaderView(rootView: View) {
        mClHeader = rootView.findViewById(R.id.clHeader)
        mIvAvatar = rootView.findViewById(R.id.iv_avatar)
        mTvTitle = rootView.findViewById(R.id.tv_title)
        mTvRemark = rootView.findViewById(R.id.tvRemark)
        mTvAmount = rootView.findViewById(R.id.tv_amount)
        mTvYuan = rootView.findViewById(R.id.tv_yuan)
        mTvTips = rootView.findViewById(R.id.tv_tips)
        mTvInfo = rootView.findViewById(R.id.tvInfo)
    }

    /**
     * Collapses the amount area and shrinks the header to 170dp on a smaller background. It is
     * used when this viewer has no amount to show.
     */
    private fun hiddenAmount() {
        mTvAmount?.visibility = View.GONE
        mTvYuan?.visibility = View.GONE
        mTvTips?.visibility = View.GONE
        mClHeader?.let {
            it.setBackgroundResource(R.mipmap.gift_detail_small_bg)
            QYBitmapUtil.setViewHeight(it, DensityUtils.dp2px(this, 170f))
        }
    }

    /**
     * In a one-to-one chat only the first receiver is listed. The sender never sees an amount, and
     * their text is chosen in the order expired, then claimed, then waiting.
     */
    private fun initP2P() {
        mAdapter.showNice(false)
        if (mReceivers.isNotEmpty()) {
            mAdapter.addData(mReceivers.first())
        }
        mTvInfo?.text = if (mIsSender) {
            hiddenAmount()
            if (mRedPacketTimeout) {
                "红包金额${mTotalAmount.toRMB()}元，红包已过期~"
            } else {
                if (mCompleted) {
                    "红包金额${mTotalAmount.toRMB()}元，对方领取成功~"
                } else {
                    "红包金额${mTotalAmount.toRMB()}元，等待对方领取~"
                }
            }
        } else {
            // The receiver is shown the full packet amount, since the single packet goes wholly to
            // them.
            mTvAmount?.text = mTotalAmount.toRMB()
            "红包金额${mTotalAmount.toRMB()}元，领取成功~"
        }
    }

    /**
     * Scans all receivers for the current user; if several entries match, the last one wins. A
     * missing entry, or a zero amount, leaves amount at 0 and hides the amount area.
     */
    private fun initTeam() {
        var amount = 0
        mReceivers.forEach {
            if (it.user_id == UserInfo.getUserInfo().userId) {
                amount = it.get_amount
                mTvAmount?.text = amount.toRMB()
            }
        }
        if (amount == 0) {
            hiddenAmount()
        }
        mAdapter.setList(mReceivers)
        // Completed takes priority over expired, and expired over the sender/receiver split. For
        // example, mTotalCount 5, mCount 3, not completed, not expired and the viewer not the
        // sender gives "已领取，剩余2/5个现金红包".
        mTvInfo?.text = if (mCompleted) {
            "${mTotalCount}个现金红包，${
                getFinishTime(
                    mFinishSecond
                )
            }被抢光~"
        } else {
            if (mRedPacketTimeout) {
                "该现金红包已过期，已领取${mCount}/${mTotalCount}个现金红包，红包金额合计${mTotalAmount.toRMB()}元"
            } else {
                if (mIsSender) {
                    "已领取${mCount}/${mTotalCount}个现金红包，红包金额合计${mTotalAmount.toRMB()}元"
                } else {
                    "已领取，剩余${mTotalCount - mCount}/${mTotalCount}个现金红包"
                }
            }
        }
    }

    /**
     * Formats seconds with truncating integer division into a single unit: 59 gives "59秒", 125
     * gives "2分钟", and 7300 gives "2小时 " with a trailing space.
     */
    private fun getFinishTime(time: Int): String {
        return if (time < 60) {
            "${time}秒"
        } else {
            if (time < 3600) {
                "${time / 60}分钟"
            } else {
                "${time / 3600}小时 "
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_cash_red_packet_detail
    }

    companion object {
        private const val KEY_SEND_USER = "key_send_user"
        private const val KEY_RED_PACKET_ID = "key_red_packet_id"
        private const val KEY_RED_PACKET_TIMEOUT = "key_red_packet_timeout"
        private const val KEY_IM_TYPE = "key_im_type"
        private const val KEY_TOTAL_AMOUNT = "key_total_amount"
        private const val KEY_TOTAL_COUNT = "key_total_count"
        private const val KEY_REMARK = "key_remark"

        /**
         * Packs every field that onCreate reads into the intent; redPacketId and remark must be
         * non-null for onCreate's !! to pass.
         */
        fun start(
            context: Context,
            sendUser: Int,
            redPacketId: String,
            redPacketTimeout: Boolean,
            imType: Int,
            totalAmount: Int,
            totalCount: Int,
            remark: String
        ) {
            val intent =
                Intent(context, CashRedPacketDetailActivity::class.java)
            intent.putExtra(KEY_SEND_USER, sendUser)
            intent.putExtra(KEY_RED_PACKET_ID, redPacketId)
            intent.putExtra(KEY_RED_PACKET_TIMEOUT, redPacketTimeout)
            intent.putExtra(KEY_IM_TYPE, imType)
            intent.putExtra(KEY_TOTAL_AMOUNT, totalAmount)
            intent.putExtra(KEY_TOTAL_COUNT, totalCount)
            intent.putExtra(KEY_REMARK, remark)
            context.startActivity(intent)
        }
    }
}
