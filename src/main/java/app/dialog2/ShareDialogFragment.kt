/*
 * Builds a share sheet. onCreateView inflates the layout and creates the binding only when every
 * required child view is found. onViewCreated then picks the background image, wires the close and
 * copy clicks and fills a four-column grid with share channels. The web page, card and image are
 * read lazily from the arguments that newInstance sets. Channel taps go to ShareItemClickListener,
 * which reads shareUtils and those lazy values back from this fragment. binding is non-null only
 * between onCreateView and onDestroyView, and every callback dereferences it with !!, so they must
 * run inside that window.
 */
package app.dialog2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.share.adapter.ShareTargetAdapter
import com.zhy.qianyan.ui.mine.MineQRCodeViewModel
import app.share.ShareChannel
import app.share.ShareUIBean
import app.signing.RequestSigner
import app.ui.binding.FragmentShareBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.share.ShareImage
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import com.zhy.qianyan.utils.share.ShareUtils
import com.zhy.qianyan.utils.share.ShareWebsite
import app.toast.showToast
import androidx.viewbinding.ViewBindings

/**
 * 通用分享弹窗：展示站外渠道（微信、QQ 等）与应用内渠道（好友、群聊），并提供复制文本
 */
class ShareDialogFragment : HiltBaseFragment(), View.OnClickListener {
    // 分享工具：安装校验与调用第三方分享
    lateinit var shareUtils: ShareUtils

    // 分享使用的图片
    val shareImage = lazy { arguments?.get("share_image") as? ShareImage }

    // 应用内分享（好友、群聊）时使用的卡片数据
    val shareSimpleInfo = lazy { arguments?.get("share_simple_info") as? ShareSimpleInfo }

    // 外链分享时使用的网页信息
    val shareWebsite = lazy { arguments?.get("share_website") as? ShareWebsite }

    /**
     * Assigned at the end of a successful onCreateView and cleared in onDestroyView, so it holds
     * view-lifetime references only. JvmField exposes it as a plain field without accessors.
     */
    @JvmField
    var binding: FragmentShareBinding? = null
    /**
     * viewModels() scopes this ViewModel to the fragment, so it outlives view recreation while the
     * fragment itself is kept.
     */
    private val viewModel: MineQRCodeViewModel by viewModels()

    /**
     * Dispatches on the clicked view's id. A null view or any other id falls through with no
     * action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_view -> dismiss()
            R.id.copy_button -> {
                // The clipboard text is the copy button's own label, so whatever text the button
                // shows is what gets copied.
                val text = binding!!.copyButton.text.toString()
                val cm = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("commentText", text)
                cm.setPrimaryClip(clip)
                showToast(R.string.copy_finish)
            }
        }
    }

    /**
     * Binds views by hand. missingId is advanced before each lookup, so a null result leaves it
     * naming the first absent view. For example, if close_view exists but copy_button does not,
     * the nesting exits with missingId equal to copy_button. divider and title_view are only
     * checked for presence and are not kept. The root cast fails with ClassCastException if the
     * layout's root is not a ConstraintLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_share, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常并带上缺失视图的资源名
        var missingId = R.id.close_view
        val closeView = ViewBindings.findChildViewById(root, R.id.close_view) as TextView?
        if (closeView != null) {
            missingId = R.id.copy_button
            val copyButton = ViewBindings.findChildViewById(root, R.id.copy_button) as TextView?
            if (copyButton != null) {
                missingId = R.id.copy_group
                val copyGroup = ViewBindings.findChildViewById(root, R.id.copy_group) as Group?
                if (copyGroup != null) {
                    missingId = R.id.divider
                    if (ViewBindings.findChildViewById<View>(root, R.id.divider) != null) {
                        missingId = R.id.title_view
                        if ((ViewBindings.findChildViewById(root, R.id.title_view) as TextView?) != null) {
                            missingId = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.image_view
                                val imageView = ViewBindings.findChildViewById(root, R.id.image_view) as ImageView?
                                if (imageView != null) {
                                    val layout = root as ConstraintLayout
                                    binding = FragmentShareBinding(layout, closeView, copyButton, copyGroup, recyclerView, imageView)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A share type of 1 selects the brand background. A null shareWebsite or any other value
        // uses the default.
        binding!!.imageView.setImageResource(when (shareWebsite.value?.type) {
            1 -> R.mipmap.bg_share_brand
            else -> R.mipmap.bg_share
        })
        binding!!.closeView.setOnClickListener(this)
        binding!!.copyButton.setOnClickListener(this)
        val layoutManager = GridLayoutManager(context, 4) // 4列布局
        binding!!.recyclerView.layoutManager = layoutManager

        // 准备数据
        val items = mutableListOf<ShareUIBean>()
        // These four external channels are always present and fill the first grid row.
        items += ShareUIBean(ShareChannel.WECHAT, R.string.wechat, R.drawable.ic_share_wechat)
        items += ShareUIBean(ShareChannel.WECHAT_CIRCLE, R.string.wechat_circle, R.drawable.ic_share_wechat_circle)
        items += ShareUIBean(ShareChannel.QQ, R.string.qq, R.drawable.ic_share_qq)
        items += ShareUIBean(ShareChannel.QZONE, R.string.qzone, R.drawable.ic_share_qzone)
        // The friend and group-chat entries appear only when a card exists, because the click
        // listener forwards that card to the in-app route. Without a card, the grid holds exactly
        // four items.
        if (shareSimpleInfo.value != null) {
            items += ShareUIBean(ShareChannel.FRIEND, R.string.forum_friends, R.drawable.baseline_people_24)
            items += ShareUIBean(ShareChannel.GROUP_CHAT, R.string.group_chat, R.drawable.baseline_groups_24)
        }
        val adapter = ShareTargetAdapter(items)
        binding!!.recyclerView.adapter = adapter
        adapter.onItemClickListener = ShareItemClickListener(this) // 设置点击事件监听器
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Each emission goes to a new InviteBalanceCallback built with this fragment and 0.
        viewModel.inviteCodeData.observe(viewLifecycleOwner) { InviteBalanceCallback(this, 0).invoke(it) }
        val account = RequestSigner.currentAccount
        // With no current account, no fetch is started.
        if (account != null) {
            viewModel.fetchInviteCode(account.userId)
        }
    }

    companion object {
        /** The sheet for a web page, and for the card that the in-app channels share when given. */
        fun newInstance(shareWebsite: ShareWebsite?, shareSimpleInfo: ShareSimpleInfo?) = ShareDialogFragment().apply {
            // These keys must match the ones the lazy properties read. A null argument is stored
            // as null, and the matching lazy value then yields null.
            arguments = bundleOf("share_website" to shareWebsite, "share_simple_info" to shareSimpleInfo)
        }
    }
}
