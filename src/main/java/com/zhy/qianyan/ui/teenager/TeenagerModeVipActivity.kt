/*
 * Runs the teenager-mode VIP purchase screen. It binds a hand-checked set of views, sizes a spacer
 * to the system status bar height, shows the account's user ID, and lets the user pick one of
 * three mutually exclusive payment options before paying. The activity is the single click
 * listener and dispatches by view ID. Account data comes from an injected AppViewModel, while
 * price loading and order creation go through TeenagerModeVipViewModel, whose state stream is
 * handed to UiEventHandler. Paying requires diaryPriceData to be set and reads the checked option
 * at click time.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceData
import com.zhy.qianyan.view.SectionHeaderView
import com.zhy.qianyan.view.UiSeeKBar
import databinding.ActivityTeenagerModeVipBinding
import javax.inject.Inject
import com.didi.drouter.api.DRouter
import app.database.util.setStatusBarDarkMode
import app.teenager.TeenagerModeVipViewModel
import app.flags.ReminderToasts
import app.login.UiEventHandler
import app.AppViewModel
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_vip")
class TeenagerModeVipActivity : Hilt_TeenagerModeVipActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any listener or observer is registered, so the click and
     * observer code can use it without a check.
     */
    lateinit var mBinding: ActivityTeenagerModeVipBinding

    /**
     * Injected by Hilt through the generated base class, and must be ready before onCreate
     * observes accountEntity.
     */
    @Inject
    lateinit var appViewModel: AppViewModel
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes, while
     * loadPriceList still runs again on each onCreate.
     */
    val viewModel: TeenagerModeVipViewModel by viewModels()
    /**
     * Stays null until a price is known; a pay click while it is null shows a failure toast
     * instead of ordering.
     */
    var diaryPriceData: TeenagerModeDiaryPriceData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_teenager_mode_vip, null, false)
        // Every listed ID must exist in the inflated layout, and a missing one throws with its
        // resource name. Views the binding does not take, such as labels, the header, the title
        // bar and the cards, are only checked.
        val btnAliPay = ViewBindings.findChildViewById(view, R.id.btn_ali_pay) as AppCompatCheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_ali_pay))
        ViewBindings.findChildViewById(view, R.id.tv_pay_way) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_pay_way))
        val btnPay = ViewBindings.findChildViewById(view, R.id.btn_pay) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_pay))
        ViewBindings.findChildViewById(view, R.id.tv_price_label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_price_label))
        ViewBindings.findChildViewById(view, R.id.tv_vip_desc) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_vip_desc))
        ViewBindings.findChildViewById(view, R.id.section_header) as SectionHeaderView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.section_header))
        val btnRecord = ViewBindings.findChildViewById(view, R.id.btn_record) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_record))
        val tvPrice = ViewBindings.findChildViewById(view, R.id.tv_price) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_price))
        val tvOriginalPrice = ViewBindings.findChildViewById(view, R.id.tv_original_price) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_original_price))
        val btnBitEasyPay = ViewBindings.findChildViewById(view, R.id.btn_bit_easy_pay) as AppCompatCheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_bit_easy_pay))
        val seekBar = ViewBindings.findChildViewById(view, R.id.seek_bar) as UiSeeKBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_bar))
        val tvUid = ViewBindings.findChildViewById(view, R.id.tv_uid) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_uid))
        val vStatusBar = ViewBindings.findChildViewById(view, R.id.v_status_bar) as View?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_status_bar))
        ViewBindings.findChildViewById(view, R.id.title_bar) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        val ivGoBack = ViewBindings.findChildViewById(view, R.id.iv_go_back) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_go_back))
        ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        ViewBindings.findChildViewById(view, R.id.tv_notice) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_notice))
        ViewBindings.findChildViewById(view, R.id.vip_card) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vip_card))
        ViewBindings.findChildViewById(view, R.id.vip_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vip_layout))
        val btnWechat = ViewBindings.findChildViewById(view, R.id.btn_wechat) as AppCompatCheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_wechat))
        val root = view as ConstraintLayout
        mBinding = ActivityTeenagerModeVipBinding(
            root, btnAliPay, btnPay, btnRecord, tvPrice, tvOriginalPrice,
            btnBitEasyPay, seekBar, tvUid, vStatusBar, ivGoBack, btnWechat
        )
        setContentView(root)
        setStatusBarDarkMode(true, true)
        // The spacer gets the height of the platform's status_bar_height dimension, looked up by
        // name in the android package, so content starts below the status bar. The layout params
        // are reassigned so the new height is applied.
        val layoutParams = mBinding.vStatusBar.layoutParams
        layoutParams.height = mBinding.vStatusBar.context.resources.getDimensionPixelSize(
            mBinding.vStatusBar.context.resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        mBinding.vStatusBar.layoutParams = layoutParams
        // All six clickable views share this activity as their listener, so onClick must handle
        // each of their IDs.
        mBinding.ivGoBack.setOnClickListener(this)
        mBinding.btnRecord.setOnClickListener(this)
        mBinding.btnWechat.setOnClickListener(this)
        mBinding.btnAliPay.setOnClickListener(this)
        mBinding.btnBitEasyPay.setOnClickListener(this)
        mBinding.btnPay.setOnClickListener(this)
        // The observer ignores null, so the UID label keeps its last text when no account is
        // present; the user ID fills the format string's placeholder.
        appViewModel.accountEntity.observe(this) { accountEntity: AccountEntity? ->
            if (accountEntity != null) {
                mBinding.tvUid.text = String.format(
                    getString(R.string.teenager_mode_vip_uid), accountEntity.userId
                )
            }
        }
        // Prices, orders and payment results arrive as states; the price is cached for the pay
        // button, which stays without an order until loadPriceList delivers.
        viewModel.uiState.observe(this) { UiEventHandler(this, 3).invoke(it) }
        viewModel.loadPriceList()
    }

    /**
     * Routes by view ID; any ID not listed falls through to the empty branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_ali_pay -> {
                // Each option branch sets all three checked states, so exactly one option is
                // checked after any of them is tapped.
                mBinding.btnWechat.isChecked = false
                mBinding.btnAliPay.isChecked = true
                mBinding.btnBitEasyPay.isChecked = false
            }

            R.id.btn_pay -> {
                val price = diaryPriceData
                // The field is read into a local once, so the null check and price.id see the same
                // value.
                if (price == null) {
                    ReminderToasts.showShortToast(R.string.failed)
                    return
                }
                // showLoading runs only after the price check, so the early return never calls it.
                showLoading()
                // 1 for the WeChat option, 2 for the second option, 3 otherwise
                var diaryType = 1
                // Example: with Alipay checked, both WeChat and the second option are unchecked,
                // so diaryType becomes 3. With no option checked at all, it is also 3.
                if (!mBinding.btnWechat.isChecked) {
                    diaryType = if (mBinding.btnBitEasyPay.isChecked) 2 else 3
                }
                // Only the price's id is sent, not the amount shown on screen.
                viewModel.createOrder(price.id, diaryType)
            }

            // Opens the record route with no extras.
            R.id.btn_record -> DRouter.build("qianyan://app/app/teenager_mode_record").start(null, null)

            R.id.btn_bit_easy_pay -> {
                mBinding.btnWechat.isChecked = false
                mBinding.btnAliPay.isChecked = false
                mBinding.btnBitEasyPay.isChecked = true
            }

            // Closes this screen directly instead of going through back handling.
            R.id.iv_go_back -> finish()

            R.id.btn_wechat -> {
                mBinding.btnWechat.isChecked = true
                mBinding.btnAliPay.isChecked = false
                mBinding.btnBitEasyPay.isChecked = false
            }

            else -> {}
        }
    }

    companion object {
        const val DEFAULT_SELECTION: Int = 0
    }
}
