/*
 * Puts a private chat with another user behind a series of checks. A blocked user or an account at
 * level 0 closes the dialog at once; otherwise the view model checks the follow relation, and its
 * state stream drives the next step. The user id and name come from the fragment arguments and are
 * read lazily on first use. Once the IM connect view model reports a token-and-connect success,
 * the dialog opens the private conversation route with the relation flags the check stored, then
 * closes.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.chat.sticker.ShareUiModel as ImConnectUiModel
import app.chat.sticker.ConnectImViewModel as ImConnectViewModel
import app.message.ClubNotifyHandler
import app.signing.RequestSigner
import app.talk.DispatchLambda
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.toast.ToastUtils
import com.zhy.qianyan.R

class FocusThenChatDialog : InjectableActivityFragment() {

    val viewModel: FocusThenChatViewModel by viewModels()
    val messageViewModel: ImConnectViewModel by viewModels()
    private var binding: DispatchLambda? = null
    var focusCallback: FocusCallback? = null

    /**
     * requireArguments throws when no arguments were set; a missing key yields 0.
     */
    val userId: Int by lazy { requireArguments().getInt("user_id") }
    private val username: String by lazy { requireArguments().getString("username") ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_focus_then_chat, container, false)
            ?: throw NullPointerException("rootView")
        return root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (RequestSigner.currentAccount?.blackUserIdList?.contains(userId) == true) {
            ToastUtils.showToast(this, "该用户已被拉黑，请先解除限制再进行操作")
            dismiss()
            return
        }
        // With no current account the dialog stays open, but nothing is observed and no check
        // runs.
        val account = RequestSigner.currentAccount ?: return
        if (account.level == 0) {
            // A visitor is told that chatting starts at the writer level.
            AlertDialogBuilder(requireActivity()).apply { setMessage("写手及以上才可以进行聊天哦~") }.show()
            dismiss()
            return
        }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, ::onViewStateChanged)
        messageViewModel.state.observe(viewLifecycleOwner, ::onMessageStateChanged)
        viewModel.checkFocus(userId)
    }

    /**
     * A check that asks for a follow offers it; another failed check shows its message and closes
     * the dialog (ClubNotifyHandler kind 2).
     */
    private fun onViewStateChanged(state: FocusThenChatUiModel) = ClubNotifyHandler(2, this).invoke(state)

    /**
     * Reads isFocusMe, isMyCp and cpIcon from the view model, so a call made before checkFocus
     * finishes passes false, false and an empty icon.
     */
    fun navigateToPrivateConversation() {
        DRouter.build("qianyan://app/app/private_conversation")
            .putExtra("user_id", userId)
            .putExtra("username", username)
            .putExtra("is_focus_me", viewModel.isFocusMe)
            .putExtra("is_my_cp", viewModel.isMyCp)
            .putExtra("cp_icon", viewModel.cpIcon)
            .start(null, null)
        dismiss()
    }

    private fun onMessageStateChanged(state: ImConnectUiModel) {
        // Navigation runs only when getContentIfNotHandled returns content; a null leaves the
        // dialog as it is.
        state.getImTokenAndConnectSuccess?.getContentIfNotHandled()?.let { navigateToPrivateConversation() }
    }

    fun interface FocusCallback {
        fun onFocusResult(type: Int)
    }
}
