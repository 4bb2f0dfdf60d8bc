/*
 * Shows a bottom-anchored dialog for a two-sided topic PK vote in an IM session. show() inflates
 * the layout, binds views through initView() and starts initData(), which loads the current PK
 * from ChatRepository and renders it through updateView() when the response arrives. The loaded
 * TopicPkResult in mTopicPkResult is shared by the click handlers: voting and sharing do nothing
 * until it is set, and a successful vote updates its counts in place. The isRequest flag stops a
 * second vote request from starting while one is still pending, and sharing sends the PK as a
 * chat-room or regular session message depending on sessionTypeEnum.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.im.bean.TopicPkData
import com.zhy.qianyan.im.bean.TopicPkResult
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.ProgressLoading

/**
 * 描述：话题pk弹窗
 */
class TopicPKDialog(
    private val context: Context,
    private val tid: String,
    private val sessionTypeEnum: SessionTypeEnum
) {

    /**
     * Container shown when there is no PK or it has ended; updateView() always shows exactly one
     * of this and clPk.
     */
    private lateinit var clPkEnd: ConstraintLayout
    /**
     * Container for an active PK (state 2), holding the title, both sides, the counts, the end
     * time and the cost.
     */
    private lateinit var clPk: ConstraintLayout
    private lateinit var tvStartCoin: TextView
    private lateinit var tvStartHour: TextView
    private lateinit var tvStartMinute: TextView
    private lateinit var tvTitle: TextView
    /**
     * Seven bonus digit views filled in initView() from tvCoin7 down to tvCoin1, so index 0
     * (tvCoin7) holds the least significant digit.
     */
    private var tvCoinList: MutableList<TextView> = arrayListOf()


    private lateinit var tvRedTitle: TextView
    /**
     * Red-side vote digits with index 0 as units, 1 as tens and 2 as hundreds, which is why counts
     * are capped at 999.
     */
    private var tvRedList: MutableList<TextView> = arrayListOf()

    private lateinit var tvBlueTitle: TextView
    private var tvBlueList: MutableList<TextView> = arrayListOf()
    private lateinit var tvShare: TextView
    private var mDialog: Dialog? = null
    private var mProgressLoading: ProgressLoading? = null
    /**
     * Null until getTopicPk succeeds; while null the vote and share clicks return early.
     */
    private var mTopicPkResult: TopicPkResult? = null
    /**
     * Set before a vote request and cleared in both the success and failure paths, so taps made
     * while a vote is in flight are ignored.
     */
    private var isRequest = false

    fun show() {
        mDialog = Dialog(context, R.style.choose_gift_dialog_style)
        val window = mDialog?.window
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_topic_pk, null) as LinearLayout
        // A minimum width larger than any screen makes the content stretch to the widest the
        // dialog window allows.
        view.minimumWidth = 10000
        mProgressLoading = ProgressLoading(context)
        initView(view)
        // The data request is started before the dialog is shown; the result can arrive later and
        // update views that are already bound.
        initData()
        val wl = window?.attributes
        if (wl != null) {
            wl.x = 0
            wl.y = -1000
            // Anchors the dialog to the bottom of the screen with no horizontal offset.
            wl.gravity = Gravity.BOTTOM
            mDialog?.setCanceledOnTouchOutside(true)
            mDialog?.setContentView(view)
            mDialog?.show()
        }
    }

    /**
     * Must run before initData() results arrive, because updateView() writes to these lateinit
     * views.
     */
    fun initView(view: View) {
        clPk = view.findViewById(R.id.clPk)
        clPkEnd = view.findViewById(R.id.clPkEnd)
        tvStartCoin = view.findViewById(R.id.tvStartCoin)
        tvStartHour = view.findViewById(R.id.tvStartHour)
        tvStartMinute = view.findViewById(R.id.tvStartMinute)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvRedTitle = view.findViewById(R.id.tvRedTitle)
        tvBlueTitle = view.findViewById(R.id.tvBlueTitle)
        tvCoinList.add(view.findViewById(R.id.tvCoin7))
        tvCoinList.add(view.findViewById(R.id.tvCoin6))
        tvCoinList.add(view.findViewById(R.id.tvCoin5))
        tvCoinList.add(view.findViewById(R.id.tvCoin4))
        tvCoinList.add(view.findViewById(R.id.tvCoin3))
        tvCoinList.add(view.findViewById(R.id.tvCoin2))
        tvCoinList.add(view.findViewById(R.id.tvCoin1))
        tvRedList.add(view.findViewById(R.id.tvRedUnits))
        tvRedList.add(view.findViewById(R.id.tvRedDecade))
        tvRedList.add(view.findViewById(R.id.tvRedHundreds))
        tvBlueList.add(view.findViewById(R.id.tvBlueUnits))
        tvBlueList.add(view.findViewById(R.id.tvBlueDecade))
        tvBlueList.add(view.findViewById(R.id.tvBlueHundreds))

        val ivPkTop = view.findViewById<ImageView>(R.id.ivPkTop)
        val width = ScreenUtils.getScreenWidth(context)
        // Keeps the header image at a fixed aspect ratio: on a 1080 px wide screen the height is
        // 1080 / 3.79 ≈ 284.96, truncated to 284 px.
        val h = width / 3.79f
        ScreenUtils.setViewHeight(ivPkTop, h.toInt())

        tvShare = view.findViewById(R.id.tvShare)


        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mDialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.ivRedVote).setOnClickListener {
            if (mTopicPkResult == null) {
                return@setOnClickListener
            }
            voteRed()
        }
        view.findViewById<ImageView>(R.id.ivBlueVote).setOnClickListener {
            if (mTopicPkResult == null) {
                return@setOnClickListener
            }
            voteBlue()

        }
        // Sharing is allowed only for a loaded PK that is active (state 2).
        tvShare.setOnClickListener {
            if (mTopicPkResult == null || mTopicPkResult?.state != 2) {
                return@setOnClickListener
            }
            sendMessage()
        }
        view.findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            TopicPKRuleDialog(context).show()
        }
    }

    /**
     * Votes for the side whose title is boptionContent, paying qbVal coins. On success the count
     * is raised locally by one instead of being reloaded.
     */
    private fun voteRed() {
        if (isRequest) {
            return
        }
        MobClickAgentUtil.onEvent(context, "739", "红方-点击投票")
        isRequest = true
        ChatRepository.getInstance().topicPkVote(
            mTopicPkResult?.boptionId ?: throw NullPointerException(),
            object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    isRequest = false
                    // For example, 41 existing votes become 42, which is stored back into
                    // mTopicPkResult so that later votes keep counting up from it.
                    val count = mTopicPkResult?.buserVoteCount!! + 1
                    mTopicPkResult?.buserVoteCount = count
                    setRedCount(count)
                    MobClickAgentUtil.onEvent(context, "739", "红方-投票成功")
                    ToastUtil.showShort(
                        context,
                        "投票成功，-${mTopicPkResult?.qbVal}浅币"
                    )
                }

                override fun onFailure(throwable: Throwable) {
                    voteFail(throwable)
                }
            })
    }

    /**
     * Votes for the side whose title is roptionContent, mirroring voteRed() with the r-prefixed id
     * and count.
     */
    private fun voteBlue() {
        if (isRequest) {
            return
        }
        MobClickAgentUtil.onEvent(context, "739", "蓝方-点击投票")
        isRequest = true
        ChatRepository.getInstance()
            .topicPkVote(
                mTopicPkResult?.roptionId ?: throw NullPointerException(),
                object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean) {
                        isRequest = false
                        val count = mTopicPkResult?.ruserVoteCount!! + 1
                        mTopicPkResult?.ruserVoteCount = count
                        setBlueCount(count)
                        MobClickAgentUtil.onEvent(context, "739", "蓝方-投票成功")
                        ToastUtil.showShort(
                            context,
                            "投票成功，-${mTopicPkResult?.qbVal}浅币"
                        )
                    }

                    override fun onFailure(throwable: Throwable) {
                        voteFail(throwable)

                    }
                })
    }

    /**
     * Clears the in-flight flag so the user can try again. Only status code 560300, the
     * not-enough-coins case, gets feedback: a toast and a recharge dialog. Every other failure is
     * silent.
     */
    private fun voteFail(throwable: Throwable) {
        isRequest = false
        if (throwable is ResponseException) {
            if (throwable.statusCode == 560300) {
                MobClickAgentUtil.onEvent(
                    context,
                    "739",
                    "浅币不足弹窗-去充值"
                )
                ToastUtil.showShort(context, "浅币不足，请充值~")
                RechargeCoinDialog(context).show()
            }
        }
    }


    /**
     * A failed request is ignored, so mTopicPkResult stays null and the dialog shows only the
     * layout defaults.
     */
    fun initData() {
        ChatRepository.getInstance()
            .getTopicPk(object : OnRepositoryCallback<TopicPkData> {
                override fun onSuccess(response: TopicPkData) {
                    mTopicPkResult = response.result
                    LogUtil.d("xyw", "response==${mTopicPkResult.toString()}")
                    updateView(mTopicPkResult)
                }

                override fun onFailure(throwable: Throwable) {

                }
            })
    }

    /**
     * Null shows the ended layout. State 3 shows the ended layout, and state 2 fills and shows the
     * active layout. Any other state changes no visibility and no text.
     */
    private fun updateView(it: TopicPkResult?) {

        if (it == null) {
            clPkEnd.visibility = View.VISIBLE
            clPk.visibility = View.GONE
            return
        }
        if (it.state == 3) {
            clPkEnd.visibility = View.VISIBLE
            clPk.visibility = View.GONE
        } else if (it.state == 2) {
            clPkEnd.visibility = View.GONE
            clPk.visibility = View.VISIBLE

            setShowAllQB(it.showBonusQB)
            tvTitle.text = it.competeTitle
            tvRedTitle.text = it.boptionContent
            tvBlueTitle.text = it.roptionContent

            setRedCount(it.buserVoteCount)
            setBlueCount(it.ruserVoteCount)

            // Only a value with exactly one colon is shown, for example "18:30" gives hour 18 and
            // minute 30. Any other format leaves both fields unchanged.
            val s = it.endTime.split(":")
            if (s.size == 2) {
                tvStartHour.text = s[0]
                tvStartMinute.text = s[1]
            }

            tvStartCoin.text = it.qbVal.toString()
        }
    }

    /**
     * Writes the digits right-aligned into the seven bonus slots. For 250, '2' goes to index 2
     * (tvCoin5), '5' to index 1 (tvCoin6) and '0' to index 0 (tvCoin7). Values longer than seven
     * characters do not fit the slot list.
     */
    private fun setShowAllQB(qb: Int) {
        val s = qb.toString()
        val length = s.length
        var i = 0
        while (i < length) {
            tvCoinList[s.length - 1 - i].text = s.subSequence(i, i + 1)
            i++
        }
    }

    /**
     * A count of zero or less leaves the digits untouched, and anything above 999 is shown as 999.
     * For 42, '4' lands in tvRedDecade and '2' in tvRedUnits, and the hundreds slot is not
     * written.
     */
    private fun setRedCount(count: Int) {
        if (count <= 0) return
        var s = count.toString()
        if (count > 999) {
            s = "999"
        }
        val length = s.length
        var i = 0
        while (i < length) {
            tvRedList[s.length - 1 - i].text = s.subSequence(i, i + 1)
            i++
        }
    }

    /**
     * Same digit layout and limits as setRedCount(), applied to the blue-side views.
     */
    private fun setBlueCount(count: Int) {
        if (count <= 0) return
        var s = count.toString()
        if (count > 999) {
            s = "999"
        }
        val length = s.length
        var i = 0
        while (i < length) {
            tvBlueList[s.length - 1 - i].text = s.subSequence(i, i + 1)
            i++
        }
    }

    /**
     * The dialog is dismissed before sending, so success or failure is reported only through
     * analytics and a toast.
     */
    private fun sendMessage() {
        mDialog?.dismiss()

        MobClickAgentUtil.onEvent(context, "739", "点击-立即分享pk赛")
        mTopicPkResult?.apply {
            // Chat rooms use the chat-room helper, which takes no session type. All other session
            // types go through the message helper with sessionTypeEnum passed along.
            if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
                NIMClientChatRoomEx.sendTopicPkMessage(
                    tid,
                    this.id,
                    this.competeTitle,
                    this.qbVal,
                    this.boptionContent,
                    this.boptionId,
                    this.roptionContent,
                    this.roptionId,
                    {
                        MobClickAgentUtil.onEvent(
                            context,
                            "739",
                            "分享成功"
                        )
                    },
                    { msg ->
                        ToastUtil.showShort(
                            context,
                            "分享失败(${msg})"
                        )
                    }
                )
            } else {
                NIMClientMsgEx.sendTopicPkMessage(
                    tid,
                    sessionTypeEnum,
                    this.id,
                    this.competeTitle,
                    this.qbVal,
                    this.boptionContent,
                    this.boptionId,
                    this.roptionContent,
                    this.roptionId,
                    {
                        MobClickAgentUtil.onEvent(
                            context,
                            "739",
                            "分享成功"
                        )
                    },
                    { msg ->
                        ToastUtil.showShort(
                            context,
                            "分享失败(${msg})"
                        )
                    }
                )
            }
        }
    }


}
