/*
 * Shows the signed-in account's invite card, built from a world-skin image, a rounded avatar, a
 * shortened nickname and a server-generated QR code, above a grid of share targets. onCreateView
 * inflates the layout, checks that each expected view exists and keeps the result in binding.
 * onViewCreated then fills the card from RequestSigner.currentAccount, wires the buttons and asks
 * the view model for the invite code. A tap on a share target goes through ShareItemClickForwarder
 * to shareItemClick, which snapshots cardLayout and hands the image to shareUtils. binding is
 * non-null only between onCreateView and onDestroyView, and both the setup and the share path read
 * it.
 */
package invite.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.sticker.ActionClickListener
import mine.DefaultClickListener
import com.zhy.qianyan.ui.mine.MineQRCodeViewModel
import kotlinx.coroutines.Job
import app.share.ShareChannel
import app.share.ShareUIBean
import app.share.adapter.ShareTargetAdapter
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.ui.binding.InviteShareDialogBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.utils.share.ShareImage
import com.zhy.qianyan.utils.share.ShareUtils
import androidx.viewbinding.ViewBindings

class InviteShareDialogFragment : Hilt_InviteShareDialogFragment(), View.OnClickListener {

    /**
     * Not assigned in this class; it must be set before a share target is tapped, because
     * shareItemClick calls it for the third-party channels.
     */
    lateinit var shareUtils: ShareUtils
    private val viewModel by viewModels<MineQRCodeViewModel>()
    /**
     * Read once, on first access, from the arguments; requireArguments throws if the fragment has
     * none, and a missing key yields false.
     */
    private val lazyShowQrCode by lazy {
        requireArguments().getBoolean("show_hint", false)
    }

    /**
     * onViewCreated and shareItemClick both dereference this with !!, so they must run while the
     * view exists.
     */
    var binding: InviteShareDialogBinding? = null
    /**
     * Holds the most recent card snapshot passed to shareUtils; shareItemClick replaces it on each
     * share.
     */
    var shareImage: ShareImage? = null
    /**
     * A job that dismiss cancels, if one is set.
     */
    var scrapProvider: Job? = null


    /**
     * Cancels scrapProvider first so its work does not keep running after the dialog closes.
     */
    override fun dismiss() {
        scrapProvider?.cancel()
        super.dismiss()
    }


    override fun onClick(v: View?) {
        // Only the close text (the layout's cancel_button) is handled here. Any other view routed
        // to this listener is ignored.
        when (v?.id) {
            R.id.cancel_button -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the returned root becomes the dialog's content.
        val view = inflater.inflate(2131493065, container, false)
        // Every view of the layout is required; the first missing one is reported.
        var missingId = 2131296478
        // Each lookup first stores its id in missingId, so when a lookup returns null the nested
        // ifs fall through to the throw with that id still set. Some views are only checked for
        // presence and are never passed to the binding.
        val avatarRounded = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (avatarRounded != null) {
            missingId = 2131296482
            val skinImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
            if (skinImage != null) {
                missingId = 2131296530
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    missingId = 2131296569
                    val closeText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (closeText != null) {
                        missingId = 2131296809
                        val infoText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (infoText != null) {
                            missingId = 2131296844
                            if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                                missingId = 2131297055
                                val saveButton = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (saveButton != null) {
                                    missingId = 2131297144
                                    val shareButton = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (shareButton != null) {
                                        missingId = 2131297146
                                        val vipTag = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (vipTag != null) {
                                            missingId = 2131297296
                                            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                                                missingId = 2131297297
                                                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                                    missingId = 2131297434
                                                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                                        missingId = 2131297687
                                                        val qrCodeImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                                        if (qrCodeImage != null) {
                                                            missingId = 2131297690
                                                            val cardLayout =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                                            if (cardLayout != null) {
                                                                missingId = 2131297749
                                                                val shareList =
                                                                    ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                                                if (shareList != null) {
                                                                    missingId = 2131298192
                                                                    if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                                                                        missingId = 2131298324
                                                                        val nicknameText =
                                                                            ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                        if (nicknameText != null) {
                                                                            // The root is cast to ConstraintLayout, so the
                                                                            // layout's top element must be one.
                                                                            val binding = InviteShareDialogBinding(
                                                                                view as ConstraintLayout,
                                                                                avatarRounded, skinImage, closeText,
                                                                                infoText, saveButton, shareButton,
                                                                                vipTag, qrCodeImage, cardLayout,
                                                                                shareList, nicknameText
                                                                            )
                                                                            this.binding = binding
                                                                            return binding.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; the fragment can outlive its view, and a
        // later onCreateView builds a fresh binding.
        binding = null
    }


    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so back presses and outside taps can be turned off here;
        // the close text and a finished share call dismiss instead.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView either sets binding or throws.
        binding!!.apply {
            // The show_hint argument, read through lazyShowQrCode, controls the VIP tag and not
            // the QR code.
            vipTag.visibility = if (lazyShowQrCode) View.VISIBLE else View.GONE
            // As the QR code screen's change-skin text: opens the world skin sheet.
            saveButton.setOnClickListener(DefaultClickListener())
            // With no signed-in account, the images and nickname are left unset, but the buttons
            // and share grid below are still wired.
            RequestSigner.currentAccount?.let {
                skinImage.load(RequestSigner.currentAccount?.worldSkin?.url ?: "") {
                    // Hardware bitmaps are turned off here and in the two loads below, so the
                    // images can be drawn into a software bitmap when the card is saved as a
                    // picture.
                    allowHardware(false)
                    placeholder(R.drawable.avatar_default)
                    error(R.drawable.avatar_default)
                }
                // Shortens nicknames longer than five Unicode code points to the first five plus
                // an ellipsis. Counting code points means emoji and other surrogate pairs are
                // never split: "abcdefg" (seven code points) shows as "abcde...", while "abcde"
                // shows unchanged. A null nickname stringifies to "null", which is four code
                // points, so it takes the else branch and the text is set to null.
                val name =
                    if (RequestSigner.currentAccount?.nickname.toString()
                            .codePointCount(0, RequestSigner.currentAccount?.nickname.toString().length) > 5
                    )
                        "${
                            RequestSigner.currentAccount?.nickname?.let { nickname ->
                                nickname.subSequence(0, nickname.offsetByCodePoints(0, 5))
                            }
                        }..."
                    else RequestSigner.currentAccount?.nickname
                nicknameText.text = name

                avatarRounded.load(it.avatar) {
                    allowHardware(false)
                    // dp2px converts 15 dp to pixels for the screen's density, so the rounding
                    // looks the same size on every device; the same radius is applied to all four
                    // corners.
                    val radius = DensityUtils.dp2px(15).toFloat()
                    transformations(
                        RoundedCornersTransformation(
                            radius,
                            radius,
                            radius,
                            radius
                        )
                    )
                    placeholder(R.drawable.default_head)
                    error(R.drawable.default_head)
                }

                // 生成二维码
                val qrCodeUrl = QianyanService.baseUrl + "generateOrcode?userId=${it.userId}"
                // The server renders the QR code for this userId, so the image is fetched by URL
                // rather than drawn on the device. The default head drawable shows while it loads
                // or if it fails.
                qrCodeImage.load(qrCodeUrl) {
                    allowHardware(false)
                    placeholder(R.drawable.default_head)
                    error(R.drawable.default_head)
                }
            }
            shareButton.setOnClickListener(ActionClickListener(3, this@InviteShareDialogFragment))
            closeText.setOnClickListener(this@InviteShareDialogFragment)
            // Four spans for the four entries below put every share target in a single row.
            shareList.layoutManager = GridLayoutManager(context, 4)
            // Only these four channels are offered here, although shareItemClick also handles
            // FRIEND and GROUP_CHAT.
            val itemEntities = arrayListOf(
                ShareUIBean(
                    ShareChannel.WECHAT,
                    R.string.view_to_share_wx,
                    R.drawable.ic_wechat
                ), ShareUIBean(
                    ShareChannel.WECHAT_CIRCLE,
                    R.string.view_to_share_friend, R.drawable.ic_wechat_friend
                ),
                ShareUIBean(
                    ShareChannel.QQ,
                    R.string.view_to_share_qq, R.drawable.ic_qq
                ),
                ShareUIBean(
                    ShareChannel.QZONE,
                    R.string.view_to_share_qzone, R.drawable.ic_push_qzone
                )
            )
            val adapter = ShareTargetAdapter(itemEntities)
            shareList.adapter = adapter
            // Taps are forwarded to shareItemClick, which suspends while the card image is
            // written.
            adapter.itemClickListener = ShareItemClickForwarder(
                this@InviteShareDialogFragment
            )

            viewModel.inviteCodeData.observe(viewLifecycleOwner) {

            }
            // The invite code is requested only when an account is signed in; the result arrives
            // through inviteCodeData.
            RequestSigner.currentAccount?.let {
                viewModel.fetchInviteCode(it.userId)
            }
        }
    }

}
