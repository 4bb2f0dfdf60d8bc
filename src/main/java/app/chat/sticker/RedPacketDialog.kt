/*
 * Shows a red packet dialog whose inputs come entirely from the arguments bundle that
 * Factory.create writes. The lazy properties read that bundle and fill in defaults when a key is
 * missing. The setup runs in fragment order: onCreate sets the style, onCreateView creates the
 * binding, and onViewCreated loads the sender's avatar and name. It then picks the visible
 * controls from the packet status and observes the view model's uiState. onStart then sizes the
 * window. The binding, pending and openAnimator are public fields so the click listeners and
 * callback built here can work with the dialog. openDetail routes to the detail page and closes
 * the dialog.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.flags.RedPacketStatus
import app.message.ChatRedPacketViewModel
import app.message.ShareOrRedPacketClickListener
import app.push.PushState
import com.didi.drouter.api.DRouter
import app.scrap2.ToolbarClickListener
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.ui.adapter2.ImageLoadHelper
import app.signing.resolveImageUrl
import app.ui.binding.ArrowItemBinding
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import coil.Coil
import coil.request.ImageRequest
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils

class RedPacketDialog : HiltFragmentBaseB() {
    val viewModel: ChatRedPacketViewModel by viewModels()

    /** Set while the packet is being opened: the close button waits. */
    @JvmField
    var pending = false
    val sessionType by lazy {
        // A missing or null session type falls back to SessionTypeEnum.None.
        arguments?.getSerializable("session_type") as SessionTypeEnum? ?: SessionTypeEnum.None
    }

    val sessionId by lazy {
        arguments?.getString("session_id") ?: ""
    }

    val redPacketId by lazy {
        arguments?.getInt("red_packet_id", 0) ?: 0
    }

    val senderId by lazy {
        // requireArguments throws if no bundle was set, and a missing key reads as 0.
        requireArguments().getInt("sender_id")
    }

    private val senderName by lazy {
        arguments?.getString("sender_name") ?: ""
    }

    private val senderAvatar by lazy {
        arguments?.getString("sender_avatar") ?: ""
    }

    private val redPacketStatus by lazy {
        // create() passing a null status stores null, which falls back to TIME_OUT.
        arguments?.getSerializable("red_packet_status") as RedPacketStatus? ?: RedPacketStatus.TIME_OUT
    }

    val imId by lazy {
        requireArguments().getInt("im_id")
    }

    val imType by lazy {
        requireArguments().getInt("im_type")
    }

    /**
     * No-op by default; callers replace it to learn the final status.
     */
    var onResult: (RedPacketStatus) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UnicornDefaultDialog)
    }

    @JvmField
    var binding: ArrowItemBinding? = null

    /** The open button's spin while the packet is being opened. */
    @JvmField
    val openAnimator = lazy {
        // Rotates one full turn around the Y axis per second and restarts indefinitely until it is
        // cancelled.
        ObjectAnimator.ofFloat(binding!!.arrowView, "rotationY", 0f, 360f).setDuration(1000L).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ArrowItemBinding.inflate(layoutInflater, container)
        binding = view
        return view.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view, so any later binding!! access throws.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val width = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels
        // Window width is 80% of the screen, for example 1080 px wide gives 864 px.
        val dialogWindowWidth = (width * 0.8f).toInt()
        dialog?.window?.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back and outside taps do not close the dialog, so it only closes through its own
        // controls.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.iconView.setOnClickListener(DismissClickListener3(this))

        val avatarUrl = resolveImageUrl(senderAvatar)
        val avatarView = binding!!.avatarView
        val imageLoader = Coil.imageLoader(avatarView.context)
        val request = ImageRequest.Builder(avatarView.context).data(avatarUrl)
        ImageLoadHelper.loadImage(request, avatarView, R.drawable.default_avatar, R.drawable.default_avatar, imageLoader)
        // Counts code points so emoji are never split. Names of up to 5 code points show whole; a
        // 6-code-point name shows its first 5 followed by "...".
        val displayName =if (senderName.codePointCount(0, senderName.length) < 6) { senderName } else { senderName.substring(0, senderName.offsetByCodePoints(0, 5)) + "..." }
        binding!!.timeView.text = getString(R.string.red_packet_from,displayName)

        binding!!.arrowView.setOnClickListener(ShareOrRedPacketClickListener(1,this))
        binding!!.container.setOnClickListener(ToolbarClickListener(1,this))

        // CAN_OPEN shows only the open button, and GET_FINISH shows only the container. TIME_OUT
        // shows the container only when the viewer is the sender. Other statuses leave the
        // layout's defaults.
        when (redPacketStatus) {
            RedPacketStatus.CAN_OPEN -> {
                MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "领取-弹窗-开")
                binding!!.arrowView.visibility = View.VISIBLE
                binding!!.container.visibility = View.GONE
                binding!!.titleView.text = "神秘好礼送给你~"
            }

            RedPacketStatus.GET_FINISH -> {
                binding!!.arrowView.visibility = View.GONE
                binding!!.container.visibility = View.VISIBLE
                binding!!.titleView.text = "手慢了，红包派完了~"
            }

            RedPacketStatus.TIME_OUT -> {
                binding!!.arrowView.visibility = View.GONE
                // currentUserId is 0 without an account, so the container stays hidden unless
                // senderId is also 0.
                binding!!.container.visibility = if (senderId != currentUserId) View.GONE else View.VISIBLE
                binding!!.titleView.text = "该礼包已超过24小时，如已领取，可在“我的背包”中查看~"
            }

            else -> Unit
        }

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(RedPacketCallback(this)::invoke))

    }

    companion object Factory {
        fun create(
            sessionId: String?,
            sessionType: SessionTypeEnum?,
            redPacketId: Int,
            from: Int,
            senderName: String,
            senderAvatar: String,
            redPacketStatus: RedPacketStatus?,
            imId: Int,
            imType: Int,
        ): RedPacketDialog {
            val fragment = RedPacketDialog()
            val bundle = Bundle().apply {
                putString("session_id", sessionId)
                putSerializable("session_type", sessionType)
                putInt("red_packet_id", redPacketId)
                putInt("sender_id", from)
                putString("sender_name", senderName)
                putString("sender_avatar", senderAvatar)
                putSerializable("red_packet_status", redPacketStatus)
                putInt("im_id", imId)
                putInt("im_type", imType)
            }
            // Values go in the arguments bundle, which the fragment framework restores when it
            // recreates the dialog.
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once, when the dialog is constructed; it is 0 if no account is signed in.
     */
    val currentUserId: Int = RequestSigner.currentAccount?.userId ?: 0

    fun openDetail() {
        DRouter.build("qianyan://app/app/chat_gift_red_packet_detail")
            .putExtra("red_packet_id", redPacketId)
            .putExtra("im_id", imId)
            .putExtra("im_type", imType)
            .start(null, null)

        // The dialog is dismissed after the route to the detail page has been started.
        dismiss()
    }

}
