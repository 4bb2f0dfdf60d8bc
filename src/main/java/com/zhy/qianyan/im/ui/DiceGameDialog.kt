/*
 * Shows a bottom dialog that loads a set of dice rules into a DiceGameAdapter list and lets the
 * user send them to targetId. show builds the dialog and wires the views, then initData stores the
 * rule ids and fills the list. The change button calls initData again. The send button passes the
 * stored ids to sponsorDiceGame, which closes the dialog on success and, when the server answers
 * with status -1, opens a second dialog pointing to the privilege or membership pages.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.im.adapter.DiceGameAdapter
import com.zhy.qianyan.im.bean.DiceBean
import com.zhy.qianyan.im.bean.DiceData
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.ProgressLoading

class DiceGameDialog(
    val context: Context,
    private val targetId: String,
    private val tid: String,
    private val sessionTypeEnum: SessionTypeEnum
) {

    /**
     * Created in show before initView and initData use it, so the load callback's updateData call
     * depends on show having run first.
     */
    private lateinit var mAdapter: DiceGameAdapter
    var mDialog: Dialog? = null
    var mProgressLoading: ProgressLoading? = null
    /**
     * Last rule list received; a reply with no data keeps the previous value.
     */
    private var list: MutableList<DiceBean>? = ArrayList()
    /**
     * Rule ids from the latest successful load, passed unchanged to sponsorDiceGame.
     */
    private var ids = ""
    fun show() {
        mDialog = Dialog(context, R.style.choose_gift_dialog_style)
        val inflate: LinearLayout =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_dice_game, null) as LinearLayout
        // A minimum far above any screen width makes the content fill as much width as the dialog
        // window allows.
        inflate.minimumWidth = 10000
        // Adapter and spinner must exist before initView attaches the adapter and initData shows
        // the spinner.
        mAdapter = DiceGameAdapter(context)
        mProgressLoading = ProgressLoading(context)
        initView(inflate as View)
        // The request starts before the dialog is shown, and its reply fills the list whenever it
        // arrives.
        initData()
        // If the dialog has no window, show returns here and the dialog never appears, although
        // the rules request was already sent.
        val layoutParams = mDialog?.window?.attributes ?: return
        layoutParams.x = 0
        layoutParams.y = -1000//设置Dialog距离底部的距离
        layoutParams.gravity = Gravity.BOTTOM
        mDialog?.setCanceledOnTouchOutside(true)//设置点击Dialog外部任意区域关闭Dialog
        mDialog?.setContentView(inflate)
        mDialog?.show()
    }

    fun initView(v: View) {
        val ivTop = v.findViewById<ImageView>(R.id.ivTop)
        // The header height follows screen width: for example, 1080 px / 3.79 ≈ 284.96, which is
        // truncated to 284 px.
        val mTopHeight = ScreenUtils.getScreenWidth(context) / 3.79f
        ScreenUtils.setViewHeight(ivTop, mTopHeight.toInt())
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        v.findViewById<ImageView>(R.id.ivChange)
            .setOnClickListener {
                MobClickAgentUtil.onEvent(context, "741", "换一个")
                // Reloads the rules, replacing ids and the shown list with whatever the server
                // returns.
                initData()
            }
        v.findViewById<ImageView>(R.id.ivSponsor)
            .setOnClickListener {
                MobClickAgentUtil.onEvent(context, "741", "发送规则")
                sponsorDiceGame()
            }
        v.findViewById<ImageView>(R.id.ivDelete)
            .setOnClickListener {
                mDialog?.dismiss()
            }
    }

    private fun sponsorDiceGame() {
        // Until a load has set ids, a tap on the send button does nothing.
        if (TextUtils.isEmpty(ids)) return
        mProgressLoading?.showLoading()
        ChatRepository.getInstance().sponsorDiceGame(ids, targetId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
                mProgressLoading?.hideLoading()
                mDialog?.dismiss()
            }

            override fun onFailure(e: Throwable) {
                mProgressLoading?.hideLoading()
                // Only a ResponseException with status code -1 gets a visible reply; every other
                // failure just ends the spinner.
                when (e) {
                    is ResponseException -> {
                        if (e.statusCode == -1) {
                            //vip等级不足
                            MobClickAgentUtil.onEvent(context, "741", "等级不足提示")
                            // The message text comes from the exception. Each button logs its own
                            // event before opening its page.
                            CustomDialog.showDialog(
                                context,
                                StringUtils.getErrorSpannable(e),
                                R.string.open_vips,
                                R.string.goto_upgrade,
                                object : CustomDialog.DialogListener {
                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(context, "741", "点击-去升级")
                                        ActionUtil.startRnPrivilegePage(context)
                                    }

                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(context, "741", "点击-开通会员")
                                        ActionUtil.startBuyVipPage(context, 2, "741")
                                    }
                                })
                        }
                    }
                }
            }

        })
    }

    fun initData() {
        mProgressLoading?.showLoading()
        ChatRepository.getInstance().diceRules(object : OnRepositoryCallback<DiceData>{
            override fun onSuccess(data: DiceData?) {
                data?.let {
                    ids = it.dice_rule_ids
                    list = it.dice_rule_list.toMutableList()
                }
                list?.let {
                    // An empty list leaves the adapter's current rows in place.
                    if(!it.isNullOrEmpty()) {
                        mAdapter.updateData(it)
                    }
                }
                mProgressLoading?.hideLoading()
            }

            override fun onFailure(e: Throwable) {
                mProgressLoading?.hideLoading()
            }

        })
    }
}
