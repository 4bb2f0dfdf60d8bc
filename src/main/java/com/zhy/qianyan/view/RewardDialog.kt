/*
 * Shows a reward popup built from a RewardBean. onCreate sets the layout, and initUI fills either
 * the two-value group or the single-value group, depending on which of growth and coin are
 * positive. The dialog closes on a tap on its container or after 2500 ms, whichever comes first.
 * The dismiss override keeps the second of those two closes from acting on a dialog that is
 * already closed.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.RewardBean

/**
 * The caller supplies rewardBean, and initUI reads it once when the dialog is created.
 */
class RewardDialog(context: Context, private val rewardBean: RewardBean)
    : Dialog(context, R.style.center_no_background_style), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_dialog_layout)
        initUI()
    }

    private fun initUI() {

        // The branch is chosen from the two amounts. For example, growth 5 and coin 10 fill the
        // double group with "+10" and "+5". Growth 5 and coin 0 use the single group with the
        // growth icon. Coin 3 and growth 0 use the single group with the coin icon. If neither
        // amount is positive, or either one is negative, no branch runs and no group is made
        // visible here.
        if (rewardBean.growth > 0 && rewardBean.coin > 0) {

            val clDouble: ConstraintLayout = findViewById(R.id.clDouble)
            clDouble.visibility = View.VISIBLE

            val tvRewardTip: TextView = findViewById(R.id.tvRewardTip)
            tvRewardTip.text = rewardBean.tip
            val tvCoin: TextView = findViewById(R.id.tvCoin)
            // run returns the StringBuilder, which is a CharSequence, so text becomes, for
            // example, "+10".
            tvCoin.text = StringBuilder().run {
                append("+")
                append(rewardBean.coin)
            }
            val tvGrowth: TextView = findViewById(R.id.tvGrowth)
            tvGrowth.text = StringBuilder().run {
                append("+")
                append(rewardBean.growth)
            }

        } else if (rewardBean.growth > 0 && rewardBean.coin == 0) {

            val clSingle: ConstraintLayout = findViewById(R.id.clSingle)
            clSingle.visibility = View.VISIBLE

            val ivSingle: ImageView = findViewById(R.id.ivSingle)
            ivSingle.setImageResource(R.mipmap.reward_growth_icon)

            val tvRewardTipSingle: TextView = findViewById(R.id.tvRewardTipSingle)
            tvRewardTipSingle.text = rewardBean.tip
            val tvSingle: TextView = findViewById(R.id.tvSingle)
            tvSingle.text = StringBuilder().run {
                append("+")
                append(rewardBean.growth)
            }

        } else if (rewardBean.coin > 0 && rewardBean.growth == 0) {

            val clSingle: ConstraintLayout = findViewById(R.id.clSingle)
            clSingle.visibility = View.VISIBLE

            val ivSingle: ImageView = findViewById(R.id.ivSingle)
            ivSingle.setImageResource(R.mipmap.reward_coin_icon)

            val tvRewardTipSingle: TextView = findViewById(R.id.tvRewardTipSingle)
            tvRewardTipSingle.text = rewardBean.tip
            val tvSingle: TextView = findViewById(R.id.tvSingle)
            tvSingle.text = StringBuilder().run {
                append("+")
                append(rewardBean.coin)
            }
        }

        val clDialog: ConstraintLayout = findViewById(R.id.clDialog)
        // A tap anywhere on the dialog container closes it.
        clDialog.setOnClickListener { dismiss() }

        // Handler() uses the looper of the thread that runs onCreate. The timer fires even if a
        // tap has already closed the dialog.
        Handler().postDelayed({
            dismiss()
        }, 2500)
    }

    override fun dismiss() {
        // The isShowing check turns the later of the tap and the timer into a no-op.
        if (isShowing) {
            super.dismiss()
        }
    }

    override fun show() {
        super.show()
    }

    override fun onClick(v: View) {

    }
}
