/*
 * Dispatches one observer callback to four different screens, chosen by kind, each reacting to a
 * value from its own state. For club manager invitations it manages loading, rewrites the accepted
 * message in the paging list, or routes to authentication. For the profile page it either marks
 * today's sign-in as done or starts a pulsing sign icon. For the share dialog it hides progress
 * and dismisses the dialog; otherwise it moves an invite pager to a page.
 */
package app.message

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

import app.chat.sticker.ShareDialog
import app.chat.sticker.ShareUiModel
import app.flags.ReminderToasts
import app.mine.MineFragment
import app.paging2.PagingDataWrapper
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.club.InviteActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.didi.drouter.api.DRouter

/**
 * kind picks the casts. 0 expects ClubChatUiModel with NotifyFragment, 1 a Pair with MineFragment,
 * 2 ShareUiModel with ShareDialog, and anything else an Int with InviteActivity. A mismatch throws
 * ClassCastException.
 */
class ResultObserver<T>(private val kind: Int, private val target: Any) : (T) -> Unit {
    override fun invoke(p1: T) {
        when (kind) {
            0 -> {
                // A null model ends the callback early. Each Event below is acted on only while
                // hasBeenHandled is false.
                val uiModel = p1 as ClubChatUiModel? ?: return
                val f = target as NotifyFragment
                // Loading is only shown here and only hidden when one of the two events below is
                // handled.
                if (uiModel.showProgress) {
                    f.showActivityLoading()
                }
                val enterChatEvent = uiModel.agreeToBeClubManagerSuccess
                if (enterChatEvent != null && !enterChatEvent.hasBeenHandled) {
                    enterChatEvent.getContentIfNotHandled()?.let {
                        f.hideActivityLoading()
                        ToastUtils.showToast(f.requireContext(), R.string.ok)
                        val button = it.button.copy(f.getString(R.string.time_is_up), 29)
                        val newMessage = it.copy(button = button)
                        // If notifyMessages is null, the edit is skipped.
                        f.notifyViewModel.notifyMessages?.onViewEvent(PagingDataWrapper.PagingViewEvent.Edit(newMessage))
                    }
                }
                val clubChatEvent = uiModel.agreeToBeClubManagerError
                if (clubChatEvent != null && !clubChatEvent.hasBeenHandled) {
                    clubChatEvent.getContentIfNotHandled()?.let {
                        f.hideActivityLoading()
                        // The error is a triple. Code 40 opens the authentication page and passes
                        // the third value to ConfirmResultListener; any other code shows the
                        // second value as a long toast.
                        if (it.first == 40) {
                            DRouter.build("qianyan://app/app/authentication")
                                .start(f.requireActivity(), ConfirmResultListener(f, it.third))
                        } else {
                            ReminderToasts.showLongToast(it.second)
                        }
                    }
                }
            }
            1 -> {
                // The first value is compared with today's date and the second picks the tip text;
                // a value that is not a Pair throws.
                val (updateSignPrivileges, result) = p1 as Pair<String?, Int?>
                // SimpleDateFormat uses the device's default time zone, so a match needs the first
                // value in exactly yyyy-MM-dd form; a string with a time part never matches.
                val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
                // On a match, any running pulse is cancelled and the icon and text switch to the
                // completed state.
                if (formatDate == updateSignPrivileges) {
                    (target as MineFragment).animator?.cancel()
                    (target as MineFragment).binding!!.signIcon.setImageResource(R.drawable.ic_sign_complete)
                    (target as MineFragment).binding!!.signText.setText(R.string.sign_complete_tip)
                } else {
                    val view = (target as MineFragment).binding!!.signIcon
                    val animatorSet = AnimatorSet().apply {
                        // The set is stored on the fragment before it starts, so a later call with
                        // a matching date can cancel it.
                        target.animator = this
                        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f).apply {
                            // A repeatCount of -1 is ValueAnimator.INFINITE, so the pulse runs
                            // until it is cancelled.
                            repeatCount = -1
                        }
                        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f).apply {
                            repeatCount = -1
                        }
                        scaleY.repeatMode = ValueAnimator.REVERSE
                        scaleX.repeatMode = ValueAnimator.REVERSE
                        // The set's 800 ms applies to each child animator, so shrinking to 0.5
                        // takes 800 ms and REVERSE grows it back over another 800 ms.
                        duration = 800
                        interpolator = DecelerateInterpolator()
                        play(scaleX).with(scaleY)
                        start()
                    }
                    target.binding!!.signIcon.setImageResource(R.drawable.ic_sign)
                    // Only a result of exactly 1 shows the supplement tip; null or any other value
                    // shows the normal sign tip.
                    if (result == null || result != 1) {
                        target.binding!!.signText.setText(R.string.sign_tip)
                    } else {
                        target.binding!!.signText.setText(R.string.supplement_sign_tip)
                    }
                }
            }
            2 -> {
                val uiModel = p1 as ShareUiModel? ?: return
                if (uiModel.showProgress) {
                    (target as ShareDialog).showHostProgress()
                }
                val connectSuccess = uiModel.getImTokenAndConnectSuccess
                // The event's content is consumed, and the dialog closes only when that content is
                // non-null; the content itself is not used.
                if (connectSuccess != null && !connectSuccess.hasBeenHandled && connectSuccess.getContentIfNotHandled() != null) {
                    //取消dialog弹窗
                    (target as ShareDialog).hideHostProgress()
                    (target as ShareDialog).dismiss()
                }
                val connectError = uiModel.getImTokenAndConnectError
                if (connectError != null && !connectError.hasBeenHandled) {
                    // The error content is the text shown in the long toast, and the dialog closes
                    // after it.
                    connectError.getContentIfNotHandled()?.let {
                        //取消dialog弹窗
                        (target as ShareDialog).hideHostProgress()
                        ReminderToasts.showLongToast(it)
                        (target as ShareDialog).dismiss()
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 treats the value as a page index, and a null or
                // non-Int value throws. setCurrentItem with one argument scrolls smoothly.
                val position = p1 as Int
                ((target as InviteActivity).binding.pagerContainer as ViewPager2).setCurrentItem(position)
            }
        }
    }

}
