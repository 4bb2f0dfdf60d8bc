/*
 * Dispatches on an integer kind to act on a target screen: kind 0 switches a diary pager page, 1
 * closes a detail screen, 2 opens a teenager-mode diary if the account's quota allows, and any
 * other kind handles draft results in a book chooser dialog. Each branch casts target and value
 * without checks, so a target or value that does not match the kind throws ClassCastException.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.message.MineDiaryActivity
import com.zhy.qianyan.ui.setting.syvinex.SyviNexDetailActivity
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity
import app.scrap.ScrapChooseBookCallback
import app.scrap2.ScrapUiModel
import app.scrap5.ChooseBookDialogFragment
import app.flags.ReminderToasts
import app.signing.RequestSigner
import com.zhy.qianyan.R
import invite.share.TeenagerNoticeDialog

class ResultClickHandler(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (target as MineDiaryActivity).binding.pager.currentItem = value as Int
            }

            1 -> {
                target as SyviNexDetailActivity
                target.finish()
            }

            2 -> {
                target as TeenagerModeDiaryDetailActivity
                val diary = value as Diary
                val account = RequestSigner.currentAccount
                if (account == null) {
                    ReminderToasts.showShortToast(R.string.need_login)
                } else if (account.teenagerModeDiaryNum >= account.teenagerModeDiaryNumSum) {
                    TeenagerNoticeDialog(target).show()
                } else {
                    target.detailViewModel.loadDiary(diary)
                }
            }

            else -> {
                // A null model is ignored, and the target is not cast.
                val uiModel = value as ScrapUiModel?
                uiModel ?: return
                target as ChooseBookDialogFragment
                val draftSuccess = uiModel.getDraftSuccess
                // Checking hasBeenHandled first keeps an event that was already consumed from
                // acting again.
                if (draftSuccess != null && !draftSuccess.hasBeenHandled) {
                    val scrapDraftEntity = draftSuccess.getContentIfNotHandled() as ScrapDraftEntity?
                    if (scrapDraftEntity != null) {
                        val callback = target.parentFragment
                        if (callback is ScrapChooseBookCallback) {
                            val content = target.binding!!.inputView.text.toString()
                            callback.onDraftChosen(content, scrapDraftEntity.scrap)
                        }
                        // The dialog closes even when the parent fragment is not a
                        // ScrapChooseBookCallback.
                        target.dismiss()
                    }
                }
                val draftFail = uiModel.getDraftFail
                if (draftFail != null && !draftFail.hasBeenHandled && draftFail.getContentIfNotHandled() != null) {
                    val callback = target.parentFragment
                    // The callback runs only when a book is selected, yet the dialog closes either
                    // way.
                    if (callback is ScrapChooseBookCallback && target.selectedBook != null) {
                        val content = target.binding!!.inputView.text.toString()
                        val book = target.selectedBook!!
                        callback.onBookChosen(content, book)
                    }
                    target.dismiss()
                }
            }
        }
    }
}
