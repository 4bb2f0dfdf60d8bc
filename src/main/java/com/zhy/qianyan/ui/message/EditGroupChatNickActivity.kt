/*
 * Lets the user edit their own nickname in a group session. onCreate builds the view binding by
 * hand, reads the session id from the intent, gets the group id and the current member's nickname
 * from ClubCache, and sets up the title bar. Back and save taps go to listener objects that hold
 * the activity. The view model's uiState is observed through EditGroupChatNickObserver, which can
 * reach the progress and keyboard helpers at the end of the class. currentNick stays empty until
 * the coroutine finds a member.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.message.EditGroupChatNickConfirmListener
import app.message.EditGroupChatNickObserver
import app.message.EditGroupChatNickSubmitListener
import app.message.MessageViewModel
import app.signing.RequestSigner
import app.util.EditTextUtils
import app.cache.ClubCache
import app.ui.binding.ProfileBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CommonEditText
import com.zhy.qianyan.view.CommonTitleBar

@Router(host = "app", scheme = "qianyan", path = "/app/edit_group_chat_nick")
class EditGroupChatNickActivity : Hilt_EditGroupChatNickActivity() {
    lateinit var binding: ProfileBinding
    val viewModel by viewModels<MessageViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var sessionId: String = ""
    /**
     * This is read once, when the activity is constructed. With no current account it falls back
     * to 0, and that value is then used as the member lookup key.
     */
    val currentUserId: Int = RequestSigner.currentAccount?.userId ?: DEFAULT_VALUE
    var groupId = ""
    var currentNick = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and bind its views; a missing view fails fast
        val root = layoutInflater.inflate(2131492938, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val nickEdit = ViewBindings.findChildViewById<CommonEditText>(root, 2131296889)
            ?: throw missingView(2131296889)
        val hintText = ViewBindings.findChildViewById<TextView>(root, 2131298151)
            ?: throw missingView(2131298151)
        val titleBar = ViewBindings.findChildViewById<CommonTitleBar>(root, 2131298159)
            ?: throw missingView(2131298159)
        binding = ProfileBinding(root as ConstraintLayout, nickEdit, hintText, titleBar)
        setContentView(root)
        sessionId = intent.getStringExtra("session_id").orEmpty()
        // An unknown session leaves groupId empty, so the prompt chosen below takes its second
        // branch.
        groupId = ClubCache.getTeamInfo(sessionId)?.id ?: ""
        // The member lookup runs in a coroutine, so the edit box may be filled after onCreate
        // returns. If no member is found, the field and currentNick stay empty.
        lifecycleScope.launchWhenCreated {
            val member = ClubCache.getTeamMember(sessionId, currentUserId.toString())
            if (member != null) {
                currentNick = member.teamNick ?: ""
                (binding.container as CommonEditText).setText(currentNick)
            }
        }
        titleBar.setTitle("修改昵称")
        titleBar.setMenuText(R.string.save)
        titleBar.setMenuTextColor(2131099708)
        titleBar.setListeners(
            backListener = EditGroupChatNickConfirmListener(this)::invoke,
            menuTextListener = EditGroupChatNickSubmitListener(this)::invoke
        )
        (binding.container as CommonEditText).setMaxLength(12)
        // A groupId containing "club" selects the first prompt; any other value, including an
        // empty one, selects the second.
        val prompt = if (groupId.contains("club")) "聊天室昵称只在聊天室内展示" else "群聊昵称只在群聊内展示"
        binding.title.text = prompt
        viewModel.uiState.observe(this, EditGroupChatNickObserver(this)::invoke)
    }

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    fun hideKeyboard() = EditTextUtils.hideKeyboard(binding.container)
}
