/*
 * Edits a group chat's name and saves it through MessageViewModel. onCreate reads the session id
 * from the intent and looks the group up in ClubCache to fill in its id and current name. It then
 * sets up the title bar and an edit field limited in length and characters. The save action calls
 * editClub, and the observed UI state closes the screen on success or shows the failure message.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.cache.ClubCache
import app.message.MessageViewModel
import app.ui.binding.EditTitleBarBinding
import app.toast.ToastUtils
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CommonEditText
import com.zhy.qianyan.view.CommonTitleBar

@Router(scheme = "qianyan", host = "app", path = "/app/edit_group_chat_name")
class EditGroupChatNameActivity : Hilt_EditGroupChatNameActivity() {

    private lateinit var mBinding: EditTitleBarBinding
    private val viewModel by viewModels<MessageViewModel>()
    private var sessionTitle = ""
    private var currentName = ""
    companion object{
        const val DEFAULT_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_edit_group_chat_name, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val editText = ViewBindings.findChildViewById<CommonEditText>(view, R.id.edit_text)
            ?: missingView(R.id.edit_text)
        val titleBar = ViewBindings.findChildViewById<CommonTitleBar>(view, R.id.title_bar)
            ?: missingView(R.id.title_bar)
        val root = view as ConstraintLayout
        mBinding = EditTitleBarBinding(root, editText, titleBar)
        setContentView(root)
        // A missing extra becomes an empty id. If ClubCache has no group for it, sessionTitle and
        // currentName stay empty and the field starts blank.
        val sessionId = intent.getStringExtra("session_id")?:""
        val teamInfo = ClubCache.getTeamInfo(sessionId)
        if (teamInfo != null){
            sessionTitle = teamInfo.id
            currentName = teamInfo.name
        }
        mBinding.titleBar.apply {
            setTitle("群聊名称")
            setMenuText(R.string.save)
            setListeners(backListener = {
                    finish()
                },
                menuTextListener = {
                    // An empty name is ignored; an unchanged one closes without an update.
                    val name = mBinding.editText.getText()
                    if (name.isNotEmpty()) {
                        // editClub receives sessionTitle, which holds the cached group's id rather
                        // than a display title.
                        if (name == currentName) finish() else viewModel.editClub(sessionTitle, name)
                    }
                })
        }
        mBinding.editText.apply {
            setText(currentName)
            setMaxLength(12)
            inputFilter = object : InputFilter{
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dStart: Int,
                    dEnd: Int
                ): CharSequence? {
                    // A blank insertion passes through unchanged. This covers deletions, where
                    // source is empty, and also a single typed space, which is blank as well.
                    if (source.toString().isBlank()) {
                        return null
                    }
                    val regex = Regex("^[a-z0-9A-Z\u4e00-\u9fa5_\\-]+$")
                    // Allowed characters are ASCII letters and digits, the Chinese characters in
                    // the escaped range, underscore and hyphen. The check covers the whole
                    // inserted chunk: pasting "ab c" fails on the space, so returning an empty
                    // string drops all of it and a toast explains the rule.
                    return if (regex.matches(source.toString())){
                        null
                    }else {
                        ToastUtils.showToast(this@EditGroupChatNameActivity, "只能包含中文、数字、字母、下划线和连接符-")
                        ""
                    }
                }
            }
        }
        viewModel.uiState.observe(this@EditGroupChatNameActivity){
            // A null state is ignored. Success shows a toast and closes the screen; a failure
            // shows the server's message and keeps it open.
            if (it == null)
                return@observe
            if (it.editGroupInfoSuccess?.getContentIfNotHandled() != null){
                ToastUtils.showToast(this@EditGroupChatNameActivity, "修改成功")
                finish()
            }
            it.editGroupInfoFail?.getContentIfNotHandled()?.let { message ->
                ToastUtils.showToast(this@EditGroupChatNameActivity, message)
            }
        }
    }
}
