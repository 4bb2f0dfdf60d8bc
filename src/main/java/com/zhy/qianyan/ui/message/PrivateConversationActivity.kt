package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.AppViewModel
import app.cache.UserCache
import app.chat.Login
import app.chat.sticker.ConnectImViewModel
import app.diary.ActivityExtraAction
import app.diary.ActivityQueryAction
import app.message.MessageUserInfoCoroutine
import app.message.MessageViewModel
import app.message.PrivateConversationStateObserver
import app.message.UiStateHandler
import app.ui.binding.ActivityPrivateConversationBinding
import coil.load
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UserDetailInfo
import com.zhy.qianyan.core.data.model.UserTag
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The one-to-one chat (/app/private_conversation) with the user of the "user_id" extra: IM is
 * connected first, then the conversation, the user's name, card and chat background are shown.
 */
@Router(host = "app", path = "/app/private_conversation", scheme = "qianyan")
@AndroidEntryPoint
class PrivateConversationActivity : Hilt_PrivateConversationActivity() {
    @Inject
    lateinit var appViewModel: AppViewModel
    lateinit var binding: ActivityPrivateConversationBinding
    val conversationViewModel: MessageViewModel by viewModels()
    private val connectViewModel: ConnectImViewModel by viewModels()

    @get:JvmName("userId")
    val userId: Int by lazy { intent.getIntExtra("user_id", 0) }
    @Suppress("UNCHECKED_CAST")
    private val username: String by lazy(ActivityExtraAction(1, this) as () -> String)
    private val isFocusMe: Boolean by lazy { intent.getBooleanExtra("is_focus_me", false) }
    @JvmField
    var userDetail: UserDetailInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivateConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.nicknameView.text = username
        binding.ivBack.setOnClickListener { finish() }
        connectViewModel.state.observe(this, Observer(PrivateConversationStateObserver(this)::invoke))
        conversationViewModel.uiState.observe(this, Observer(UiStateHandler(0, this)::invoke))
        // A signed-in IM session opens the chat at once; otherwise the observer opens it after
        // connecting, or closes the screen when connecting fails.
        if (Login.isLoggedIn()) setupView() else connectViewModel.getImTokenAndConnect()
    }

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    /** Adds the conversation once (one restored after recreation is kept) and loads the user. */
    fun setupView() {
        if (supportFragmentManager.findFragmentByTag("ConversationFragment") == null) {
            val fragment = ConversationFragment.newInstance(
                userId = userId,
                sessionId = userId.toString(),
                name = username,
                sessionTypeEnum = SessionTypeEnum.P2P,
                isFocusMe = isFocusMe
            )
            supportFragmentManager.commit { add(R.id.fragment_container, fragment, "ConversationFragment") }
        }
        loadUserAvatar()
        lifecycleScope.launch { MessageUserInfoCoroutine(conversationViewModel, userId)() }
    }

    /** Shows the user's card with their tags and records that it was shown. */
    fun showUserCard(userInfo: UserDetailInfo, tags: List<*>) {
        binding.userCard.visibility = View.VISIBLE
        binding.userCard.text = listOf(userInfo.nickname).plus(tags.map { (it as UserTag).name }).joinToString(" ")
        ActivityQueryAction(2, this).invoke()
    }

    /** The chat background chosen for this user, kept on the cached user. */
    fun loadUserAvatar() {
        val url = UserCache.get(userId)?.backgroundUrl ?: return
        if (url.isNotEmpty()) binding.ivBackground.load(url)
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val defaultValue = 0
    }
}
