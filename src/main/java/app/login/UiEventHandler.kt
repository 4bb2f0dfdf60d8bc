/*
 * A single function object that dispatches a callback by kind. Kind 0 renders LoginUiModel on
 * CompleteUserInfoFragment, 1 finishes RemoveGroupMemberActivity on a click, and 2 forwards a
 * picked material from ScrapAnimPanelView. Any other kind renders TeenagerModeVipUiModel on
 * TeenagerModeVipActivity. target must have the type its kind expects, or the cast throws
 * ClassCastException. Every event is read through getContentIfNotHandled, so a model that is
 * delivered again does not repeat toasts, navigation or payment.
 */
package app.login

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.flags.ChargeDialogHelper
import app.flags.ReminderToasts
import app.push.PushState
import app.teenager.pay
import android.widget.TextView
import app.teenager.TeenagerModeVipUiModel
import app.toast.showToast
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.login.CompleteUserInfoFragment
import com.zhy.qianyan.ui.login.LoginActivity
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity
import com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView
import kotlinx.coroutines.launch

class UiEventHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> run {
                // A null model ends this branch without touching the UI.
                val uiState = value as LoginUiModel? ?: return@run
                val fragment = target as CompleteUserInfoFragment
                // This only turns progress on; whichever event branch runs below turns it off.
                if (uiState.showProgress) {
                    fragment.showActivityLoading()
                }
                uiState.completeUserInfoSuccess?.getContentIfNotHandled()?.let {
                    (fragment.requireActivity() as LoginActivity).navigateAfterLogin(0, true)
                    MobclickAgent.onEvent(PushState.appContext, "complete_info", "成功")
                    fragment.hideActivityLoading()
                }

                uiState.completeUserInfoError?.getContentIfNotHandled()?.let { error ->
                    if (error.code == 14) {
                        fragment.hideActivityLoading()
                        ChargeDialogHelper.showCoinChargeDialog(fragment.requireActivity(), null)
                        fragment.showToast(error.errorMessage)
                    } else {
                        fragment.hideActivityLoading()
                        fragment.showToast(error.errorMessage)
                    }
                }

                uiState.uploadAvatarError?.getContentIfNotHandled()?.let { error ->
                    fragment.hideActivityLoading()
                    fragment.showToast(error)
                }
            }
      1 -> run {
                // The cast only checks that the click came from a View; the value is not otherwise
                // used.
                value as View
                (target as RemoveGroupMemberActivity).finish()
            }
      2 -> run {
                val bean = value as MaterialDataBean
                val view = target as ScrapAnimPanelView
                // Dismiss is signalled before selection. With no callback set, both calls are
                // skipped.
                view.callback?.onDismiss()
                view.callback?.onMaterialSelected(bean)
            }
      else -> run {
                val uiState = value as TeenagerModeVipUiModel? ?: return@run
                val activity = target as TeenagerModeVipActivity
                if (uiState.showLoading) {
                    activity.showLoading()
                }
                uiState.diaryPriceDataSuccess?.getContentIfNotHandled()?.let { diaryPriceData ->
                    activity.hideLoading()
                    activity.diaryPriceData = diaryPriceData
                    // The price text and the description come from the same price data, formatted
                    // with book count first and sheet count second.
                    activity.mBinding.tvPrice.text = diaryPriceData.price
                    activity.findViewById<TextView>(R.id.tv_vip_desc).text =
                        String.format(activity.getString(R.string.bug_vip_book_sheet_tip), diaryPriceData.bookNum, diaryPriceData.sheetNum)
                }
                uiState.diaryPriceDataError?.getContentIfNotHandled()?.let { errorMessage ->
                    activity.hideLoading()
                    activity.showToast(errorMessage)
                }
                uiState.diaryBugOrderSuccess?.getContentIfNotHandled()?.let { diaryBugOrderData ->
                    activity.hideLoading()
                    // Payment needs the price data stored by an earlier diaryPriceDataSuccess.
                    // Without it, a data-error toast is shown and no payment starts.
                    val diaryPriceData1 = activity.diaryPriceData
                    if (diaryPriceData1 == null) {
                        ReminderToasts.showShortToast(R.string.qianyan_data_error)
                    } else {
                        val prepayJson = diaryBugOrderData.data.prepayJson
                        val orderCode = diaryBugOrderData.data.orderCode
                        // payType is the order's pay platform: 1 for WeChat, 2 for the channel
                        // option, 3 (Alipay) otherwise.
                        val payType = if (activity.mBinding.btnWechat.isChecked) {
                            1
                        } else if (activity.mBinding.btnBitEasyPay.isChecked) {
                            2
                        } else {
                            3
                        }
                        // pay is a suspend function, so it runs in the activity's lifecycleScope
                        // and is cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch {
                            activity.pay(payType, prepayJson, orderCode, diaryPriceData1)
                        }
                    }
                }
                uiState.diaryBugOrderError?.getContentIfNotHandled()?.let { errorMessage ->
                    activity.hideLoading()
                    activity.showToast(errorMessage)
                }
                uiState.checkOrderSuccess?.getContentIfNotHandled()?.let {
                    // A confirmed order only hides loading and shows the success toast.
                    activity.hideLoading()
                    activity.showToast("充值成功~")
                }
                uiState.diaryBugOrderError?.getContentIfNotHandled()?.let { errorMessage ->
                    activity.hideLoading()
                    activity.showToast(errorMessage)
                }
            }
    }
  }
}
