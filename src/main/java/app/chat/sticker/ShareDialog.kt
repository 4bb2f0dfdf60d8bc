/*
 * Shows a bottom sheet that previews a piece of shared content and sends it as a message to one
 * chat session, either a single user or a team. Factory.create packs the arguments, and each one
 * is read lazily on first use. onViewCreated fills the header from the user or team caches,
 * falling back to the passed name and avatar, then renders the content and wires the buttons. Send
 * picks one MessageHelper call by share type. Its success callback may open the conversation,
 * reports 0 through dismissCallback and closes the sheet, while its failure callback shows the
 * error code and message.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import kotlinx.coroutines.launch
import app.ui.binding.ShareDialogBinding
import app.signing.RequestSigner
import app.signing.getImageUrl
import app.chat.MessageHelper
import app.cache.UserCache
import app.cache.ClubCache
import com.didi.drouter.api.DRouter
import app.text.createNumberSpannable
import app.text.parseNumber
import app.toast.ToastUtils
import app.ui.sheet2.BaseActivityFragment

class ShareDialog : BaseActivityFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is read outside that window.
     */
    private var _binding: ShareDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Receives 0 after each successful send, just before the sheet closes; null means nothing is
     * notified.
     */
    var dismissCallback: ((Int) -> Unit)? = null
    // its host screen's, as this sheet is no injection point of its own
    val viewModel: ConnectImViewModel by activityViewModels()
    /**
     * Empty when absent; for P2P sessions it must parse as an Int, since toInt is called on it in
     * several places and throws otherwise.
     */
    private val sessionId by lazy { arguments?.getString("session_id")?:"" }
    /**
     * The cast is to a non-null type, so arguments without session_type fail here on first use.
     */
    private val sessionType by lazy { arguments?.getSerializable("session_type") as SessionTypeEnum }
    private val shareInfo by lazy { arguments?.getParcelable<ShareSimpleInfo>("share_info") }
    /**
     * Decides whether a successful send also opens the target conversation.
     */
    private val isToConversation by lazy { arguments?.getBoolean("is_to_conversation")?:false }
    private val avatar by lazy { arguments?.getString("avatar") }
    private val name by lazy { arguments?.getString("name")?:"" }
    /**
     * Club conversations are recognised by the prefix of this value in toConversation.
     */
    private val groupId by lazy { arguments?.getString("group_id")?:"" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme in onCreate, before the view is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): android.view.View {
        _binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        // Every session type other than P2P, Team included, takes the team branch for the header.
        if(sessionType == SessionTypeEnum.P2P) {
            val account: AccountEntity? = RequestSigner.currentAccount
            if (account != null) {
                val blackUserIdList = account.blackUserIdList
                // A blocked user ends the sheet early: it shows a toast, dismisses and returns
                // before any button is wired.
                if (blackUserIdList != null && blackUserIdList.contains(sessionId.toInt())) {
                    ToastUtils.showToast(this@ShareDialog, "该用户已被拉黑，请先解除限制再进行操作")
                    dismiss()
                    return
                }
            }
            binding.avatarP2p.isVisible = true
            binding.avatarTeam.isVisible = false
            // The cache comes first; the name and avatar arguments are used only when the user is
            // not cached.
            val userEntity = UserCache.get(sessionId.toInt())
            if (userEntity != null) {
                binding.nameText.text = userEntity.nickname
                val url = userEntity.avatar
                binding.avatarP2p.loadCircle(url.getImageUrl(), default = R.drawable.default_avatar, error = R.drawable.default_avatar)
            }
            else {
                binding.nameText.text = name
                val url = avatar
                binding.avatarP2p.loadCircle(url.getImageUrl(), default = R.drawable.default_avatar, error = R.drawable.default_avatar)
            }
        }
        else {
            binding.avatarP2p.isVisible = false
            binding.avatarTeam.isVisible = true
            // Team info is looked up with the session id as a string, with no conversion to Int.
            val teamEntity = ClubCache.getTeamInfo(sessionId)
            if (teamEntity != null) {
                binding.nameText.text = teamEntity.name
                val url = teamEntity.icon
                binding.avatarTeam.loadCircle(url.getImageUrl(), default = R.drawable.default_avatar, error = R.drawable.default_avatar)
            }
            else {
                binding.nameText.text = name
                val url = avatar
                binding.avatarTeam.loadCircle(url.getImageUrl(), default = R.drawable.default_avatar, error = R.drawable.default_avatar)
            }
        }

        // Without share info the header still shows, but cancel and send are never wired, so
        // neither button acts.
        val info = shareInfo ?: return
        // A space is appended before parsing, and both parts of the resulting pair go straight
        // into createNumberSpannable.
        val keywordPair = info.content.plus(" ").parseNumber()
        binding.contentText.text = keywordPair.first.createNumberSpannable(keywordPair.second)
        // An empty cover leaves the image at its layout visibility; a non-empty cover URL is
        // loaded as given, without getImageUrl.
        if(info.cover.isNotEmpty()) {
            binding.coverImage.isVisible = true
            val url = info.cover
            binding.coverImage.loadCircle(url, default = R.drawable.default_avatar, error = R.drawable.default_avatar)
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.sendButton.setOnClickListener {
            sendMessage()
        }
        // Any state emission from the shared view model hides the host progress, whatever the
        // value.
        viewModel.state.observe(viewLifecycleOwner) {
            hideHostProgress()
        }
    }

    // Opens the conversation the content was shared to
    /** A failed send: the progress goes and the code and message show. */
    fun onShareError(code: Int, msg: String) {
        hideHostProgress()
        ToastUtils.showToast(this, "分享失败：${code}，${msg}")
    }

    /** A sent share: the progress goes, the conversation opens when asked, and the dialog closes. */
    fun onShareSent() {
        hideHostProgress()
        if (isToConversation) {
            toConversation()
        }
        dismissCallback?.invoke(0)
        dismissAllowingStateLoss()
    }

    /**
     * Routes by session type. P2P opens the private chat with the id as an Int. Team opens the
     * club screen only when groupId starts with "club" (for example "club12"), and the group
     * screen otherwise. Other session types do nothing.
     */
    private fun toConversation() {
        if(sessionType == SessionTypeEnum.P2P) {
            DRouter.build("qianyan://app/app/private_conversation").putExtra("user_id", sessionId.toInt())
                    .putExtra("username", name)
                    .putExtra("is_focus_me", true)
                    .start(null, null)
        }
        else if(sessionType == SessionTypeEnum.Team) {
            if(groupId.startsWith("club")) {
                DRouter.build("qianyan://app/app/club_conversation")
                        .putExtra("session_id", sessionId)
                        .putExtra("group_id", groupId)
                        .putExtra("group_name", name)
                        .start(null, null)
            }
            else {
                DRouter.build("qianyan://app/app/group_conversation")
                        .putExtra("session_id", sessionId)
                        .putExtra("group_id", groupId)
                        .putExtra("group_name", name)
                        .start(null, null)
            }
        }
    }

    /**
     * Shows host progress, then calls one MessageHelper sender chosen by type 0 to 4; a type
     * outside that range sends nothing. Each branch passes the same success and failure handling,
     * wrapped in lifecycleScope.launch so it runs on the main thread and does not run once the
     * fragment's lifecycle has been destroyed.
     */
    fun sendMessage() {
        // Null share info makes the call a no-op, with no progress shown.
        shareInfo?.let {
            showHostProgress()
            when(it.type) {
                0 -> {
                    MessageHelper.sendCardMessage(sessionId, sessionType, it.id, it.content, it.cover, {
                        lifecycleScope.launch {
                            hideHostProgress()
                            // Navigation happens before dismissAllowingStateLoss(). dismissCallback
                            // then receives 0 on every successful send.
                            if(isToConversation) {
                                toConversation()
                            }
                            dismissCallback?.invoke(0)
                            dismissAllowingStateLoss()
                        }
                    }, { code, msg ->
                        lifecycleScope.launch {
                            // A failure keeps the sheet open, so the user can send again or
                            // cancel.
                            hideHostProgress()
                            ToastUtils.showToast(this@ShareDialog, "分享失败：${code}，${msg}")
                        }
                    })
                }
                1 -> {
                    MessageHelper.sendShareMessage(sessionId, sessionType, it.id, it.content, it.cover, {
                        lifecycleScope.launch {
                            hideHostProgress()
                            if(isToConversation) {
                                toConversation()
                            }
                            dismissCallback?.invoke(0)
                            dismissAllowingStateLoss()
                        }
                    }, { code, msg ->
                        lifecycleScope.launch {
                            hideHostProgress()
                            ToastUtils.showToast(this@ShareDialog, "分享失败：${code}，${msg}")
                        }
                    })
                }
                2 -> {
                    MessageHelper.sendProfileMessage(sessionId, sessionType, it.id, it.content, it.cover, {
                        lifecycleScope.launch {
                            hideHostProgress()
                            if(isToConversation) {
                                toConversation()
                            }
                            dismissCallback?.invoke(0)
                            dismissAllowingStateLoss()
                        }
                    }, { code, msg ->
                        lifecycleScope.launch {
                            hideHostProgress()
                            ToastUtils.showToast(this@ShareDialog, "分享失败：${code}，${msg}")
                        }
                    })
                }
                3 -> {
                    // The styled message is the only type that also sends price and creator.
                    MessageHelper.sendStyledMessage(sessionId, sessionType, it.id, it.content, it.cover, it.price, it.creator, {
                        lifecycleScope.launch {
                            hideHostProgress()
                            if(isToConversation) {
                                toConversation()
                            }
                            dismissCallback?.invoke(0)
                            dismissAllowingStateLoss()
                        }
                    }, { code, msg ->
                        lifecycleScope.launch {
                            hideHostProgress()
                            ToastUtils.showToast(this@ShareDialog, "分享失败：${code}，${msg}")
                        }
                    })
                }
                4 -> {
                    MessageHelper.sendLinkMessage(sessionId, sessionType, it.id, it.content, it.cover, {
                        lifecycleScope.launch {
                            hideHostProgress()
                            if(isToConversation) {
                                toConversation()
                            }
                            dismissCallback?.invoke(0)
                            dismissAllowingStateLoss()
                        }
                    }, { code, msg ->
                        lifecycleScope.launch {
                            hideHostProgress()
                            ToastUtils.showToast(this@ShareDialog, "分享失败：${code}，${msg}")
                        }
                    })
                }
            }
        }
    }

    companion object Factory {
        /**
         * Only avatar and name are optional. With the null defaults the header depends on the
         * caches, and a null name reads back as empty.
         */
        fun create(sessionId: String, sessionTypeEnum: SessionTypeEnum, info: ShareSimpleInfo,
                   isToConversation: Boolean, avatar: String? = null, name: String? = null): ShareDialog {
            val bundle = Bundle().apply {
                putString("session_id", sessionId)
                putSerializable("session_type", sessionTypeEnum)
                putParcelable("share_info", info)
                putBoolean("is_to_conversation", isToConversation)
                putString("avatar", avatar)
                putString("name", name)
                // group_id is written as null, so groupId is empty for every sheet built here and
                // toConversation takes the group route for teams.
                putString("group_id", null)
            }
            return ShareDialog().apply {
                arguments = bundle
            }
        }
    }
}
