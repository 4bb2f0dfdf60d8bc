/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. Kind 0 treats the argument as
 * the main screen's message UI model and turns each pending event in it into a dialog on the
 * activity. Any other kind treats the argument as an enter-chat animation for a fragment. In the
 * kind 0 path, the lottery, level, guard and topic PK events are checked in that order, so one
 * model can open several dialogs at once. Each event's content is taken through
 * getContentIfNotHandled, and events already marked handled are skipped.
 */
package app.intent

import android.os.Bundle
import app.dialog2.AlertDialogBuilder
import app.dialog2.GrowthDialog
import app.dialog2.InviteLinkSupplier
import app.dialog2.LotteryChanceDialog
import app.dialog2.RuleDialogSupplier
import app.chat.attachment.ActTicketMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.QYLvlMessage
import app.chat.attachment.TopicPkOverMessage
import app.flags.ChargeDialogHelper
import app.message.EnterChatAnimFragment
import app.signing.DensityUtils
import com.zhy.qianyan.core.data.model.EnterChatAnim
import com.zhy.qianyan.core.data.model.MessageLine
import com.zhy.qianyan.core.data.model.MessageV1
import com.zhy.qianyan.ui.main.MainActivity
import com.zhy.qianyan.ui.main.MainViewModel
import com.zhy.qianyan.ui.message.callback.PersonalDressCallback

/**
 * Because it is a function type, an instance can be passed anywhere a (Any?) -> Unit observer is
 * expected.
 */
class MainDialogHandler(
    private val kind: Int,
    private val target: Any // MainActivity for kind 0, EnterChatAnimFragment otherwise
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null model returns without doing anything, while a non-null value of any other
                // type throws ClassCastException at this cast.
                val uiModel = data as MainViewModel.MessageUiModel? ?: return
                val activity = target as MainActivity

                uiModel.actTicketMessage?.let { liveDataEvent ->
                    if (!liveDataEvent.hasBeenHandled) {
                        // A null result from getContentIfNotHandled ends this branch without
                        // showing anything; the guard and level branches follow the same pattern.
                        val message = liveDataEvent.getContentIfNotHandled() as ActTicketMessage?
                        message?.let {
                            // If a lottery dialog with this tag is already on screen, its count is
                            // updated in place instead of stacking a second dialog. A missing or
                            // invisible one leads to a new dialog.
                            val lotteryDialog = activity.supportFragmentManager.findFragmentByTag("LotteryDialogFragment")
                            if (lotteryDialog != null && lotteryDialog.isVisible) {
                                if (lotteryDialog is LotteryChanceDialog) {
                                    lotteryDialog.showDrawCount(it.totalNum)
                                }
                            } else {
                                val totalNum = it.totalNum
                                val popupImg = it.popupImg
                                // The new dialog gets its count and background image through these
                                // argument keys.
                                val args = Bundle().apply {
                                    putInt("lottery_num", totalNum)
                                    putString("lottery_bg", popupImg)
                                }
                                val dialog = LotteryChanceDialog()
                                dialog.arguments = args
                                dialog.show(activity.supportFragmentManager, "LotteryDialogFragment")
                            }
                        }
                    }
                }

                // Unlike the lottery branch, no existing dialog is looked up here, so each level
                // event opens a new GrowthDialog.
                uiModel.smallLevelMessage?.let { liveDataEvent ->
                    if (!liveDataEvent.hasBeenHandled) {
                        val message = liveDataEvent.getContentIfNotHandled() as QYLvlMessage?
                        message?.let {
                            val newLevel = it.newlvl
                            val growthUp = it.growup
                            val newLevelName = it.newlvlName
                            val shareIcon = it.shareIcon

                            val args = Bundle().apply {
                                putInt("new_level", newLevel)
                                putInt("grow_up", growthUp)
                                putString("new_level_name", newLevelName)
                                putString("share_icon", shareIcon)
                            }
                            val dialog = GrowthDialog().apply { arguments = args }
                            dialog.show(activity.supportFragmentManager, "LevelUpDialogFragment")
                        }
                    }
                }

                uiModel.guardMessage?.let { liveDataEvent ->
                    if (!liveDataEvent.hasBeenHandled) {
                        val message = liveDataEvent.getContentIfNotHandled() as QYGuardMessage?
                        message?.let {
                            val msgType = it.msgType
                            // msgType 0 opens a rule prompt whose positive button hands off to
                            // RuleDialogSupplier with the fragment manager. 1 opens an invite
                            // prompt. Any other value shows nothing.
                            if (msgType == 0) {
                                val fragmentManager = activity.supportFragmentManager
                                val dialog = AlertDialogBuilder(activity)
                                dialog.setMessage(DensityUtils.createHighlightSpan(5, 10, activity.getString(2131952580), ""))
                                dialog.hideTitle()
                                dialog.setPositiveText(2131952617)
                                dialog.positiveListener = RuleDialogSupplier(activity, fragmentManager)
                                dialog.setNegativeText(2131952009)
                                dialog.show()
                            } else if (msgType == 1) {
                                // msgId is passed on as the invite code that InviteLinkSupplier
                                // receives.
                                val inviteCode = it.msgId
                                val dialog = AlertDialogBuilder(activity)
                                dialog.hideTitle()
                                dialog.setMessage(activity.getString(2131952168))
                                dialog.setPositiveText(2131952786)
                                dialog.setNegativeText(2131952795)
                                dialog.positiveListener = InviteLinkSupplier(inviteCode)
                                dialog.show()
                            }
                        }
                    }
                }

                uiModel.topicPkOverMessage?.let { liveDataEvent ->
                    if (!liveDataEvent.hasBeenHandled) {
                        val event = liveDataEvent.getContentIfNotHandled() as TopicPkOverMessage?
                        event?.let {
                            var lines: List<MessageLine>? = null
                            try {
                                lines = activity.gson.fromJson(it.message, MessageV1::class.java).message
                            } catch (e: Exception) {
                                // unparsable message falls back to the plain content
                            }
                            // Parsed lines are tried first, and a null from buildSpannedText also
                            // falls back to the plain content.
                            val finalContent = if (lines != null) {
                                ChargeDialogHelper.buildSpannedText(lines) ?: it.content
                            } else {
                                it.content
                            }

                            // Only status 1 puts the fixed label into the extra text; every other
                            // status leaves it empty.
                            val btnText = if (it.status == 1) "领取更多浅币" else ""

                            val dialog = AlertDialogBuilder(activity)
                            dialog.setMessage(finalContent)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.setPositiveText(2131952786)
                            dialog.binding.extraText.text = btnText
                            // The positive button gets an empty listener, so pressing it adds no
                            // action of its own.
                            dialog.positiveListener = {}
                            dialog.show()
                        }
                    }
                }
            }

            else -> {
                // data must be a non-null EnterChatAnim and the fragment's activity must implement
                // PersonalDressCallback, or these casts throw.
                val enterChatAnim = data as EnterChatAnim
                val fragment = target as EnterChatAnimFragment
                (fragment.requireActivity() as PersonalDressCallback).onDressUrlChanged(1, enterChatAnim.img)
                // The activity is told of the new image, with code 1, before the fragment stores
                // the animation.
                fragment.enterChatAnim = enterChatAnim
            }
        }
    }
}
