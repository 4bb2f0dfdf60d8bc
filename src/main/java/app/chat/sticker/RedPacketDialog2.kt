/*
 * Shows a dialog for one chat red packet, with the sender's avatar and shortened nickname, then an
 * open button, a details area or a notice chosen by the status in the arguments. Every input is
 * read lazily from the fragment arguments, so none can be read before arguments are set. Tapping
 * open starts a spin animation and launches openAlipayRedPacket in the view model's scope, and
 * RedPacketStateHandler reacts to each uiState change. The binding lives from onCreateView to
 * onDestroyView, and onStart sizes the window and makes it non-cancelable.
 */
package app.chat.sticker

import androidx.lifecycle.Observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.signing.RequestSigner
import app.signing.RequestSigner as AccountManager
import app.signing.resolveImageUrl
import app.flags.RedPacketStatus
import app.login.ToggleClickAction
import app.message.ChatRedPacketViewModel
import app.article.adapter.MultiSupplier
import app.message.openAlipayRedPacket
import android.animation.ObjectAnimator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.binding.ArrowItemBinding
import app.cache.UserCache
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils

class RedPacketDialog2 : HiltBaseFragment() {

    @JvmField
    var binding: ArrowItemBinding? = null

    private val viewModel: ChatRedPacketViewModel by viewModels()

    /**
     * Arguments are read on first access under the keys the red packet rows put; with no
     * arguments set requireArguments throws, and a missing int key gives 0.
     */
    val packetId: Int by lazy { requireArguments().getInt("send_user_id") }

    /**
     * Holds the red_packet_id string, empty when absent, which the open tap hands to
     * openAlipayRedPacket.
     */
    @JvmField
    val sender = lazy { requireArguments().getString("red_packet_id") ?: "" }

    /**
     * Status code switched on in onViewCreated: 0 shows the open button, 1 and 2 show notices, and
     * any other value leaves the layout's defaults.
     */
    @JvmField
    val state = lazy { requireArguments().getInt("red_packet_status") }

    /**
     * remaining (im_type) and receiverCount (im_id) are only forwarded to openAlipayRedPacket.
     */
    val remaining: Int by lazy { requireArguments().getInt("im_type") }

    private val receiverCount: Int by lazy { requireArguments().getInt("im_id") }

    val total: Int by lazy { requireArguments().getInt("total_amount") }

    val amount: Int by lazy { requireArguments().getInt("total_count") }

    @JvmField
    val emptyText = lazy { requireArguments().getString("content") }

    /**
     * IgnoreEventHandler is cast to the function type, so the field can be invoked before any
     * caller assigns a handler.
     */
    @JvmField
    var onSelected: (RedPacketStatus) -> Unit = IgnoreEventHandler() as (RedPacketStatus) -> Unit

    /**
     * Read once when the fragment is constructed; 0 when no account is signed in.
     */
    @JvmField
    val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    @JvmField
    var initialized = false

    /** The open button's spin while the packet is being opened. */
    @JvmField
    val onShare = lazy { MultiSupplier(2, this).invoke() as ObjectAnimator }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme; onStart then narrows the width.
        setStyle(STYLE_NORMAL, R.style.Theme_QianYan_FullScreenDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ArrowItemBinding.inflate(layoutInflater, container)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val metrics = DeviceInfoUtils.getDisplayMetrics(requireContext())
        // The window takes 80% of the display width, so 1080 px gives 864, and its height follows
        // the content.
        val width = (metrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog cannot be cancelled with the back key, so the icon's DismissClickListener2 is
        // the dismiss path wired here.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        binding.iconView.setOnClickListener(DismissClickListener2(this))
        // The sender's profile must already be in UserCache; on a miss the dialog dismisses itself
        // instead of showing an empty header.
        val userInfo = UserCache.get(packetId)
        if (userInfo != null) {
            val avatarUrl = resolveImageUrl(userInfo.avatar)
            binding.avatarView.load(avatarUrl) {
                placeholder(R.drawable.ic_default_avatar_120dp)
                error(R.drawable.ic_default_avatar_120dp)
            }
            val name = userInfo.nickname
            // Names of six or more code points keep their first five plus "...", so a
            // seven-character name shows five. Counting code points keeps emoji surrogate pairs
            // whole.
            val nickname = if (name.codePointCount(0, name.length) < 6) name else "${name.substring(0, name.offsetByCodePoints(0, 5))}..."
            binding.timeView.text = getString(R.string.chat_red_packet_label_who_send, nickname)
        } else {
            dismiss()
        }
        binding.arrowView.setOnClickListener {
            // Taps outside cannot close the dialog while the packet opens.
            initialized = true
            onShare.value.start()
            // The launch runs in viewModelScope, so the open request continues even if this view
            // is destroyed before it finishes.
            viewModel.viewModelScope.launch { openAlipayRedPacket(viewModel, sender.value, remaining, receiverCount) }
        }
        binding.container.setOnClickListener(ToggleClickAction(1, this))
        val status = RedPacketStatus.CAN_OPEN
        // In case 1 the packet is used up, and in case 2 it is older than 24 hours. In case 2 the
        // details area shows only when send_user_id equals the signed-in user's id, so only the
        // sender sees it.
        when (state.value) {
            1 -> {
                binding.arrowView.visibility = GONE
                binding.container.visibility = VISIBLE
                binding.titleView.text = "手慢了，红包派完了~"
            }

            2 -> {
                binding.arrowView.visibility = GONE
                binding.container.visibility = if (packetId == currentUserId) VISIBLE else GONE
                binding.titleView.text = "该红包已超过24小时，如已领取，可在“红包记录”中查看"
            }

            0 -> {
                binding.arrowView.visibility = VISIBLE
                binding.container.visibility = GONE
                binding.titleView.text = emptyText.value
            }
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // handler never touches a cleared binding.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(RedPacketStateHandler(this)::invoke))
    }
}
