/*
 * Shows a bottom dialog with the rules of one dice game, chosen by diceId, and lets the current
 * user play it against targetId. show opens the greenDAO session first, because initView looks for
 * a stored DiceGameInfo row for this dice and user and hides the play button if it finds one.
 * initData loads the rules and lists them sorted by dice_id. A successful play closes the dialog,
 * stores such a row, and updates the image and label the caller passed in.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.greendao.DiceGameInfoDao
import com.zhy.qianyan.im.adapter.DiceGameAdapter
import com.zhy.qianyan.im.bean.DiceGameInfo
import com.zhy.qianyan.im.bean.DiceRulesData
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.view.ProgressLoading

class DiceRuleDialog(
    private val context: Context,
    private var targetId: String,
    private var diceId: Int,
    private var ivDice: ImageView?,
    private var tvDice: TextView?
) {
    private var mDialog: Dialog? = null
    private lateinit var mAdapter: DiceGameAdapter
    /**
     * Set in show before initView runs. While it is null, both the lookup and the insert after
     * playing are skipped.
     */
    private var mDao: DiceGameInfoDao? = null
    private var mProgressLoading: ProgressLoading? = null
    fun show() {
        mDialog = Dialog(context, R.style.choose_gift_dialog_style)
        val inflate: LinearLayout =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_dice_rule, null) as LinearLayout
        inflate.minimumWidth = 10000
        mDao = MainApplication.getInstances().greenDaoSession.diceGameInfoDao
        mAdapter = DiceGameAdapter(context)
        mProgressLoading = ProgressLoading(context)
        initView(inflate as View)
        initData()
        // Without a window the method returns before showing, though the rules request is already
        // running.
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
        // Same width-based header height as the game dialog: for example, 720 px / 3.79 ≈ 189.97,
        // which becomes 189 px.
        val mTopHeight = ScreenUtils.getScreenWidth(context) / 3.79f
        ScreenUtils.setViewHeight(ivTop, mTopHeight.toInt())
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        v.findViewById<ImageView>(R.id.ivPlay)
            .setOnClickListener {
                // The button's visibility was decided once, when the view was built, from the
                // stored row.
                playDiceGame()
            }
        v.findViewById<ImageView>(R.id.ivDelete)
            .setOnClickListener {
                mDialog?.dismiss()
            }
        // hide the play button if the current user has already played this dice
        var hasDiceId: DiceGameInfo? = null
        // greenDAO unique() returns null when no row matches; one row is asked for, as several
        // may match. Any exception is caught, and the play button then stays visible.
        try {
            mDao?.queryBuilder()
                ?.where(
                    DiceGameInfoDao.Properties.DiceId.eq(diceId),
                    DiceGameInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)
                )
                ?.let {
                    hasDiceId = it.limit(1).unique()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (hasDiceId != null) {
            v.findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
        }
    }

    private fun playDiceGame() {
        MobClickAgentUtil.onEvent(context, "712", "骰子规则-玩一下")
        mProgressLoading?.showLoading()
        ChatRepository.getInstance().playDiceGame(diceId, targetId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
                mProgressLoading?.hideLoading()
                mDialog?.dismiss()
                // A null id lets greenDAO assign the key. The row ties diceId to the current user,
                // and initView checks for that pair next time.
                mDao?.insertOrReplace(DiceGameInfo(null, diceId, UserInfo.getUserInfo().userId))
                // ivDice and tvDice come from the caller and may be null; the ?. calls skip
                // whichever is missing.
                ivDice?.setImageResource(R.mipmap.dice_game_sponsor_select_icon)
                tvDice?.text = "已投掷"
            }

            override fun onFailure(e: Throwable) {
                // On failure nothing is stored and the dialog stays open, so the user can tap play
                // again.
                mProgressLoading?.hideLoading()
            }

        })
    }

    fun initData() {
        mProgressLoading?.showLoading()
        ChatRepository.getInstance().diceRulesFromId(diceId, object : OnRepositoryCallback<DiceRulesData> {
            override fun onSuccess(data: DiceRulesData?) {
                data?.let {
                    it.result?.let { result ->
                        if (!result.isNullOrEmpty()) {
                            // sortedBy returns a new list in ascending dice_id order, so ids 3, 1,
                            // 2 show as 1, 2, 3. A null or empty result leaves the adapter
                            // unchanged.
                            mAdapter.updateData(result.sortedBy { diceBean -> diceBean.dice_id })
                        }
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
