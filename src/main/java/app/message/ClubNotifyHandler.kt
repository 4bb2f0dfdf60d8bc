/*
 * Dispatches on kind to one of five UI reactions, each casting target to the host it serves and p1
 * to the value it brings. Kind 0 renders a MessageUiModel into a NotifyFragment, kind 1 lights
 * message dots on a MineFragment, and kind 2 drives a FocusThenChatDialog. Kind 3 appends a
 * schedules card to a StickerCardDialog, and any other kind sends invitations from an
 * InviteActivity. The model-driven branches read one-shot events: each is skipped once
 * hasBeenHandled is true and is otherwise consumed through getContentIfNotHandled, so
 * re-delivering the same model does not repeat its dialogs or list edits.
 */
package app.message

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.chat.Login
import converters.date.Result2
import app.diary.ModeSupplier
import app.dialog2.AlertDialogBuilder
import app.dialog2.FocusThenChatDialog
import app.dialog2.FocusThenChatUiModel
import app.dialog2.RuleDialogSupplier
import app.flags.ChargeDialogHelper
import app.flags.ReminderToasts
import app.mine.MineFragment
import app.mine.MineSupplier
import app.mine.MineUiModel
import app.paging2.PagingDataWrapper
import app.push.PushState
import app.scrap5.StickerCardDialog
import app.signing.DensityUtils
import app.toast.ToastUtils
import com.didi.drouter.api.DRouter
import com.umeng.analytics.MobclickAgent
import app.club.invitationClubUsers
import app.club.invitationFans
import app.club.inviteIds
import app.club.inviteSend
import com.zhy.qianyan.core.data.model.ModeInfo
import com.zhy.qianyan.core.data.model.NotifyMessage
import com.zhy.qianyan.ui.club.ClubSearchFragment
import com.zhy.qianyan.ui.club.InviteActivity
import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean
import kotlinx.coroutines.launch

/**
 * kind selects the branch and also fixes the runtime type target must have; a pair that does not
 * match fails at the cast with a ClassCastException.
 */
class ClubNotifyHandler(val kind: Int, val target: Any) : Function1<Any?, Any> {

    /**
     * For the model branches a null p1 returns Unit at once; kind 3 casts p1 without a null check.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
        val uiModel = p1 as MessageUiModel? ?: return Unit
        val fragment = target as NotifyFragment
        // showProgress only turns loading on; each success or failure handler below turns it off,
        // but only when its event actually carries content.
        if (uiModel.showProgress) {
            fragment.showActivityLoading()
        }
        // On a successful follow the message's button is copied with a new label and state 3 and
        // sent to notifyMessages as an Edit event; a follow object without a message, or a null
        // notifyMessages, leaves the list unchanged.
        uiModel.doUserFocusSuccess?.let {
            if (!it.hasBeenHandled) {
                val userFocusObject = it.getContentIfNotHandled() as UserFocusObject?
                userFocusObject?.let {
                    fragment.hideActivityLoading()
                    // The second argument of button.copy is a button state passed by position:
                    // follow success sets 3, unfollow success sets 1, join success 5 and guard
                    // acceptance 11.
                    val updateMessage = userFocusObject.message?.let { message ->
                        message.copy(button = message.button.copy(fragment.getString(2131952372), 3))
                    }

                    updateMessage?.let { message ->
                        fragment.notifyViewModel.notifyMessages?.onViewEvent(PagingDataWrapper.PagingViewEvent.Edit(message))
                    }
                }
            }
        }
        // Follow failure shows the error text in a message dialog, while unfollow failure below
        // uses a toast instead.
        uiModel.doUserFocusFail?.let {
            if (!it.hasBeenHandled) {
                val errorMessage = it.getContentIfNotHandled() as String?
                errorMessage?.let {
                    fragment.hideActivityLoading()
                    ChargeDialogHelper.showMessageDialog(fragment.requireActivity(), errorMessage)
                }
            }
        }
        uiModel.deleteUserFocusSuccess?.let {
            if (!it.hasBeenHandled) {
                val userFocusObject = it.getContentIfNotHandled() as UserFocusObject?
                userFocusObject?.let {
                    fragment.hideActivityLoading()
                    val updateMessage = userFocusObject.message?.let { message ->
                        message.copy(button = message.button.copy(fragment.getString(2131951673), 1))
                    }
                    updateMessage?.let { message ->
                        fragment.notifyViewModel.notifyMessages?.onViewEvent(PagingDataWrapper.PagingViewEvent.Edit(message))
                    }
                }
            }
        }
        uiModel.deleteUserFocusFail?.let {
            if (!it.hasBeenHandled) {
                val errorMessage = it.getContentIfNotHandled() as String?
                errorMessage?.let {
                    fragment.hideActivityLoading()
                    ToastUtils.showToast(fragment, errorMessage)
                }
            }
        }
        // Join success carries the NotifyMessage itself rather than a wrapper object, so unlike
        // the follow paths no nested null message check is needed.
        uiModel.joinClubSuccess?.let {
            if (!it.hasBeenHandled) {
                val message = it.getContentIfNotHandled() as NotifyMessage?
                message?.let {
                    fragment.hideActivityLoading()
                    val updateMessage = message.copy(button = message.button.copy(fragment.getString(2131951681), 5))
                    fragment.notifyViewModel.notifyMessages?.onViewEvent(PagingDataWrapper.PagingViewEvent.Edit(updateMessage))
                }
            }
        }
        // Join failure passes both the error code and its text to showChargeOptionsDialog rather
        // than showing the text directly.
        uiModel.joinClubFail?.let {
            if (!it.hasBeenHandled) {
                val error = it.getContentIfNotHandled() as Result2.Error?
                error?.let {
                    fragment.hideActivityLoading()
                    val activity = fragment.requireActivity()
                    ChargeDialogHelper.showChargeOptionsDialog(activity, error.code, error.errorMessage)
                }
            }
        }
        // After accepting a guard, besides editing the row, an untitled dialog opens whose message
        // is built by createHighlightSpan over the range 5 to 10 of a string resource; a
        // RuleDialogSupplier bound to the child fragment manager handles its positive button.
        uiModel.acceptGuardSuccess?.let {
            if (!it.hasBeenHandled) {
                val message = it.getContentIfNotHandled() as NotifyMessage?
                message?.let {
                    fragment.hideActivityLoading()
                    val updateMessage = message.copy(button = message.button.copy(fragment.getString(2131951653), 11))
                    fragment.notifyViewModel.notifyMessages?.onViewEvent(PagingDataWrapper.PagingViewEvent.Edit(updateMessage))
                    val context = fragment.requireContext()
                    val childFragmentManager = fragment.childFragmentManager
                    AlertDialogBuilder(context).apply {
                        setMessage(DensityUtils.createHighlightSpan(5, 10, context.getString(2131952580), ""))
                        hideTitle()
                        setTitle(2131952617)
                        positiveListener = RuleDialogSupplier(context, childFragmentManager)
                        setNegativeText(2131952009)
                    }.show()
                }
            }
        }
        uiModel.acceptGuardFail?.let {
            if (!it.hasBeenHandled) {
                val error = it.getContentIfNotHandled() as Result2.Error?
                error?.let {
                    fragment.hideActivityLoading()
                    val activity = fragment.requireActivity()
                    // The error text is first split by loadMessageLines and then turned into
                    // spanned text; if either step yields null, nothing is shown at all, not even
                    // the toast in the else branch.
                    val message = ChargeDialogHelper.loadMessageLines(activity, error.errorMessage)
                    message?.let {
                        val content = ChargeDialogHelper.buildSpannedText(message)
                        content?.let {
                            // Only code 146031 gets a dialog, with ModeSupplier(1, activity) on
                            // its negative button; any other code shows the raw error text as a
                            // toast.
                            if (error.code == 146031) {
                                AlertDialogBuilder(activity).run {
                                    hideTitle()
                                    setMessage(content)
                                    setCanceledOnTouchOutside(true)
                                    setPositiveText(2131952786)
                                    setNegativeText(2131951801)
                                    negativeListener = ModeSupplier(1, activity)
                                    show()
                                }
                            } else {
                                ToastUtils.showToast(activity, error.errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }
            1 -> {
        val uiModel = p1 as MineUiModel? ?: return Unit
        uiModel.msgUnReadResponse?.let {
            if (!it.hasBeenHandled) {
                @Suppress("UNCHECKED_CAST")
                val modeList = it.getContentIfNotHandled() as List<ModeInfo>?
                modeList?.let {
                    // Dots are shown when any entry has mode 2 or 3 together with redDot 1; for
                    // example [mode 1 redDot 1, mode 3 redDot 0] leaves them as they are. This
                    // path only ever shows them and asserts binding is non-null.
                    if (modeList.any { info -> (info.mode == 3 && info.redDot == 1) || (info.mode == 2 && info.redDot == 1) }) {
                        val mineFragment = target as MineFragment
                        mineFragment.binding!!.messageDot.visibility = View.VISIBLE
                        mineFragment.binding!!.messageArrowDot.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
            2 -> {
        val uiModel = p1 as FocusThenChatUiModel? ?: return Unit
        val dialog = target as FocusThenChatDialog
        // The dialog reports progress through its host rather than the fragment loading calls used
        // in kind 0.
        if (uiModel.showProgress) {
            dialog.showHostProgress()
        }
        uiModel.checkFocusSuccess?.let {
            // The Unit content is consumed inside the condition itself; a null content skips the
            // branch.
            if (!it.hasBeenHandled && it.getContentIfNotHandled() as Unit? != null) {
                // When not logged in, the IM token fetch and connection are started and progress
                // stays visible; only the logged-in path hides it and opens the private
                // conversation.
                if (!Login.isLoggedIn()) {
                    dialog.messageViewModel.getImTokenAndConnect()
                } else {
                    dialog.hideHostProgress()
                    dialog.navigateToPrivateConversation()
                }
            }
        }
        uiModel.checkFocusError?.let {
            if (!it.hasBeenHandled) {
                val error = it.getContentIfNotHandled() as Result2.Error?
                error?.let {
                    dialog.hideHostProgress()
                    // Code 15 offers two buttons, positive handled by MineSupplier(1, dialog) and
                    // negative retrying doUserFocus for the same userId; the host dialog stays
                    // open here.
                    if (error.code == 15) {
                        val context = dialog.requireContext()
                        AlertDialogBuilder(context).run {
                            setMessage(DensityUtils.createHighlightSpan(0, 3, this.context.getString(2131951674), ""))
                            setCanceledOnTouchOutside(true)
                            positiveListener = MineSupplier(1, dialog)
                            setNegativeText(2131951673)
                            negativeListener = { dialog.viewModel.doUserFocus(dialog.userId) }
                            show()
                        }
                    } else {
                        // Any other code shows the spanned error text with a recharge action on
                        // the positive button and a route to the my_account page on the neutral
                        // one, then dismisses the host dialog even if the text conversion yielded
                        // null.
                        val activity = dialog.requireActivity()
                        val message = ChargeDialogHelper.loadMessageLines(activity, error.errorMessage)
                        message?.let {
                            val content = ChargeDialogHelper.buildSpannedText(message)
                            content?.let {
                                AlertDialogBuilder(activity).run {
                                    setMessage(content)
                                    setCanceledOnTouchOutside(true)
                                    setPositiveText(2131952163)
                                    neutralListener = { DRouter.build("qianyan://app/app/my_account").start(null, null) }
                                    setNeutralText(2131952896)
                                    positiveListener = { ChargeDialogHelper.openRechargeUrl() }
                                    show()
                                }
                            }
                        }
                        dialog.dismiss()
                    }
                }
            }
        }
        uiModel.doUserFocusSuccess?.let {
            if (!it.hasBeenHandled) {
                val focusData = it.getContentIfNotHandled() as Int?
                focusData?.let {
                    // Follow success reports 0 to focusCallback first, then takes the same
                    // login-or-navigate step as checkFocusSuccess.
                    dialog.focusCallback?.onFocusResult(0)
                    if (!Login.isLoggedIn()) {
                        dialog.messageViewModel.getImTokenAndConnect()
                    } else {
                        dialog.hideHostProgress()
                        dialog.navigateToPrivateConversation()
                    }
                }
            }
        }
        // Follow failure ends the flow: the error goes to a message dialog and the host dialog is
        // dismissed.
        uiModel.doUserFocusError?.let {
            if (!it.hasBeenHandled) {
                val error = it.getContentIfNotHandled() as String?
                error?.let {
                    dialog.hideHostProgress()
                    ChargeDialogHelper.showMessageDialog(dialog.requireActivity(), error)
                    dialog.dismiss()
                }
            }
        }
    }
            3 -> {
        val bean = p1 as SchedulesCardBean
        val dialog = target as StickerCardDialog
        val adapter = dialog.adapter
        val items = adapter.items
        items.add(bean)
        // items.size is read after add, so with 2 items before the call the insert is reported at
        // index 2; only that position is notified before the count is refreshed.
        adapter.notifyItemInserted(items.size - 1)
        dialog.updateSchedulesCount()
    }
            else -> {
        val activity = target as InviteActivity
        // Invitations go out only while the pager shows page 0 and findFragment(0) is a
        // ClubSearchFragment; otherwise nothing happens.
        if ((activity.binding.pagerContainer as ViewPager2).currentItem == 0) {
            val fragment = activity.adapter.findFragment(0) as? ClubSearchFragment
            fragment?.let {
                // The cache's keys become the id list; each branch copies them into a new list
                // before launching, so later cache changes do not reach a request already started.
                val keys = fragment.populatorCache.keys
                if (keys.isNotEmpty()) {
                    val viewModel = activity.viewModel
                    // type picks one of four invite calls, each launched in viewModelScope; types
                    // 1, 3 and 4 also pass activity.id, type 2 logs a club_invite analytics event
                    // first, and any other type does nothing.
                    when (activity.type) {
                        1 -> {
                        val value = viewModel
                        val id = activity.id
                        val list = ArrayList(keys)
                        value.viewModelScope.launch { inviteSend(value, id, list) }
                    }
                        2 -> {
                        MobclickAgent.onEvent(PushState.appContext, "club_invite", "")
                        val value = viewModel
                        val list = ArrayList(keys)
                        value.viewModelScope.launch { value.invitationClubUsers(list) }
                    }
                        3 -> {
                        val value = viewModel
                        val id = activity.id
                        val list = keys.toMutableList()
                        value.viewModelScope.launch { value.invitationFans(id, list) }
                    }
                        4 -> {
                        val value = viewModel
                        val id = activity.id
                        val list = keys.toList()
                        value.viewModelScope.launch { inviteIds(value, id, list) }
                    }
                    }
                } else {
                    // An empty selection shows a short reminder toast instead of launching
                    // anything.
                    ReminderToasts.showShortToast(2131951911)
                }
            }
        }
    }
        }
        // Every branch falls through to here, so the function always returns Unit.
        return Unit
    }
}
