/*
 * Shows a dialog for one red packet in a chat. Arguments supply the packet id, sender, status,
 * session and total count, and each is read lazily with a fallback. The sender is looked up in
 * UserCache to show an avatar and a shortened name. The packet status chooses which of the open
 * button and the detail row are visible, and sets the title. Tapping open asks
 * ChatRedPacketViewModel to open the packet. Its openResult goes to onClaimStatusListener and
 * then, as a tap on the detail row does, routes to the detail page and dismisses the dialog.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.cache.UserCache as UserInfoCache
import app.flags.RedPacketStatus
import app.message.ChatRedPacketViewModel
import app.signing.resolveImageUrl
import app.signing.RequestSigner
import app.ui.binding.ArrowItemBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class RedPacketDetailDialog : HiltFragmentBaseG() {

  private var binding: ArrowItemBinding? = null

  /**
   * getInt gives 0 for a missing key, and the elvis covers a null arguments bundle.
   */
  private val redPacketId: Int by lazy {
    arguments?.getInt("red_packet_id") ?: 0
  }


  private val sendUserId: Int by lazy {
    arguments?.getInt("send_user") ?: 0
  }

  /**
   * A missing value, or one that is not a RedPacketStatus, falls back to TIME_OUT.
   */
  val packetStatus: RedPacketStatus by lazy {
    (arguments?.getSerializable("red_packet_status") as? RedPacketStatus)
      ?: RedPacketStatus.TIME_OUT
  }

  private val sessionId: String by lazy {
    arguments?.getString("session_id").orEmpty()
  }

  private val sendUserNameProvider by lazy {
    arguments?.getString("send_user_name").orEmpty()
  }

  private val totalCount: Int by lazy {
    arguments?.getInt("total_count") ?: 0
  }

  private val viewModel: ChatRedPacketViewModel by viewModels()
  @JvmField
  var claimed = false
  /**
   * Receives each status from openResult before the detail page opens; the default does nothing.
   */
  var onClaimStatusListener: (RedPacketStatus) -> Any? = {}

  /**
   * 0 when no account is signed in.
   */
  private val currentUserId: Int = RequestSigner.currentAccount?.userId ?: 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.Diary_Dialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ArrowItemBinding.inflate(layoutInflater, container)
    this.binding = binding
    return binding.rootLayout
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onStart() {
    super.onStart()

    // The dialog takes 80% of the screen width
    val displayMetrics = DeviceInfoUtils.getDisplayMetrics(requireContext())
    // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide; the height wraps the
    // content.
    val dialogWidth = (displayMetrics.widthPixels * 0.8f).toInt()


    dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

    // Back presses and outside taps do not close it; the icon, or navigating to the detail page,
    // dismisses it.
    dialog?.setCancelable(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = binding!!
    binding.iconView.setOnClickListener { dismiss() }

    val sendUser = UserInfoCache.get(sendUserId)
    if (sendUser != null) {

      binding.avatarView.load(resolveImageUrl(sendUser.avatar)) {
        placeholder(R.drawable.svgs_avatar_default_holder)
        error(R.drawable.svgs_avatar_default_holder)
      }

      // Names longer than five characters are shortened
      val displayName = if (sendUser.nickname.codePointCount(0, sendUser.nickname.length) < 6) {
        sendUser.nickname
      } else {
        // Counting code points keeps surrogate pairs such as emoji whole. For example, a
        // seven-character nickname keeps its first five code points plus "...".
        sendUser.nickname.substring(0, sendUser.nickname.offsetByCodePoints(0, 5)) + "..."
      }
      binding.timeView.text = getString(R.string.red_packet_from_user, displayName)
    } else {

      // dismiss does not return from this method, so the listeners and status views below are
      // still set up.
      dismiss()
    }

    binding.arrowView.setOnClickListener {
      claimed = true
      viewModel.openRedPacket(sessionId, redPacketId)
    }

    binding.container.setOnClickListener {
      navigateToDetail(packetStatus)
    }

    when (packetStatus) {
      RedPacketStatus.CAN_OPEN -> {
        binding.arrowView.isVisible = true
        binding.container.isVisible = false
        binding.titleView.text = "神秘好礼送给你~"
      }

      RedPacketStatus.GET_FINISH -> {
        binding.arrowView.isVisible = false
        binding.container.isVisible = true
        binding.titleView.text = "手慢了，礼包已领完~"
      }
      RedPacketStatus.TIME_OUT -> {
        binding.arrowView.isVisible = false
        // On an expired packet, the detail row is shown only when the current user sent the
        // packet.
        binding.container.isVisible = sendUserId == currentUserId

        binding.titleView.text = "该礼包已超过24小时，无法领取~"
      }
      else -> {}
    }
    // Observing with viewLifecycleOwner stops updates after onDestroyView.
    viewModel.openResult.observe(viewLifecycleOwner) { status ->
      onClaimStatusListener(status)
      navigateToDetail(status)
    }
  }

  fun navigateToDetail(redPacketStatus: RedPacketStatus) {
    // The route carries the status passed in, which after an open attempt is the status returned
    // by openResult rather than packetStatus.
    DRouter.build("qianyan://app/app/chat_vip_red_packet_detail")
      .putExtra("red_packet_id", redPacketId)
      .putExtra("red_packet_status", redPacketStatus)
      .putExtra("send_user", sendUserId)
      .putExtra("total_count", totalCount)
      .start(null, null)

    // Runs right after the route starts, so the dialog closes whichever path led here.
    dismiss()
  }
}
