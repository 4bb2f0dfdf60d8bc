/*
 * Lays out each ArticlePage in one of eleven templates, numbered 0 to 10, inside a single generic
 * holder whose frame is emptied and refilled on every bind. onCreateViewHolder only inflates the
 * outer frame. bind then picks a layout by template, inflates it and swaps it into the frame
 * through replaceContent, and for several templates it sizes a main view from the screen width and
 * loads the page image with Coil. Six templates share bindCommonViews, which hides fixed header
 * views and fills the name, image and content by view id. The lazily computed text size and line
 * spacing, and the userName property, are shared by all holders.
 */
package app.article.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.sticker.MessageSummaryTransformer
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.FormBinding
import app.ui.binding.FormBinding2
import app.ui.binding.FrameImageBinding
import app.ui.binding.ProfileEditBinding
import app.ui.binding.ProfileEditBinding2
import app.ui.binding.ProfileEditBinding3
import app.ui.binding.ProfileEditFormBinding
import app.ui.binding.ProfileEditSheetBinding
import app.ui.binding.RootFrameTextBinding
import app.ui.binding.VerticalTextBinding
import app.ui.binding.ViewTextTemplateFile1Binding
import app.ui.binding.ViewTextTemplateFile2Binding
import app.util.EditTextUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ArticlePage
import com.zhy.qianyan.core.utils.DeviceInfoUtils

/**
 * Suppresses the lint warning about setting concatenated text, since the name fields are built
 * from "@" plus userName.
 */
@SuppressLint("SetTextI18n")
class PageTemplateAdapter : BaseDiffListAdapter<ArticlePage, BaseViewHolder2<ArticlePage>>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ArticlePage>() {
            // Identity is the page's chapter id, so distinct pages never count as the same item
            // even when they share a template number.
            override fun areItemsTheSame(oldItem: ArticlePage, newItem: ArticlePage): Boolean =
                oldItem.chapterId == newItem.chapterId

            // Content equality relies on ArticlePage's equals, and an item judged unchanged is not
            // rebound.
            override fun areContentsTheSame(oldItem: ArticlePage, newItem: ArticlePage): Boolean =
                oldItem == newItem

        }
    }

    /**
     * Kotlin lazy runs each supplier once, on the first read of value, and caches the result for
     * every holder.
     */
    @JvmField val titleProvider = lazy(CoverWidthSupplier())
    @JvmField val statusProvider = lazy(SpacingSupplier())
    val titleTextSize = lazy(MultiSupplier(0, this))
    private val contentTextSize = lazy(LazyValueSupplier(0, this))
    private val lineSpacing = lazy(FloatSpacingSupplier())
    /**
     * Shown with an @ prefix in template 6 and through bindCommonViews. Set it before binding,
     * because changing it does not rebind existing rows.
     */
    var userName: String = ""

    inner class TemplateViewHolder(val binding: RootFrameTextBinding) :
        BaseViewHolder2<ArticlePage>(binding.root) {
        override fun bind(data: ArticlePage) {
            // The label is hidden for template 1 here and again for template 0 below. A template
            // outside 0 to 10 matches no branch, so the frame keeps the layout from the holder's
            // previous bind.
            binding.label.isVisible = data.template != 1
            when (data.template) {
                0 -> {
                    binding.label.isVisible = false
                    // 从xml文件加载布局
                    val inflater =
                        LayoutInflater.from(getAttachedContext()).inflate(
                            R.layout.view_text_template_file_1,
                            null,
                            false
                        )
                    // Template 0 shows the static layout only, and no page data is bound into it.
                    val rootBinding = ViewTextTemplateFile1Binding.bind(inflater)

                    replaceContent(rootBinding.root)

                }

                1 -> {
                    val rootBinding =
                        FrameImageBinding.inflate(LayoutInflater.from(getAttachedContext()))


                    replaceContent(rootBinding.root)

                    val imageView = rootBinding.imageView
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequestBuilder(imageView.context)
                    request.data(data.imgUrl)
                    ImageLoadHelper.loadImage(
                        request,
                        imageView,
                        R.drawable.image_placeholder,
                        R.drawable.image_placeholder,
                        imageLoader
                    )
                    // The value -1 passed as the image height is the same value as
                    // LayoutParams.MATCH_PARENT.
                    EditTextUtils.setSize(rootBinding.imageView, height = -1)
                }

                2 -> {
                    // 从xml文件加载布局
                    val inflater =
                        LayoutInflater.from(getAttachedContext()).inflate(
                            R.layout.view_text_template_file_2,
                            null,
                            false
                        )
                    val rootBinding = ViewTextTemplateFile2Binding.bind(inflater)

                    replaceContent(rootBinding.root)
                    val imageView = rootBinding.imageView
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequestBuilder(imageView.context)
                    request.data(data.imgUrl)
                    ImageLoadHelper.loadImage(
                        request,
                        imageView as ImageView,
                        R.drawable.image_placeholder,
                        R.drawable.image_placeholder,
                        imageLoader
                    )
                }

                3 -> {
                    val binding = ProfileEditBinding.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)
                    // An Int divided by a Double gives a Double, which toInt truncates. With a
                    // 1080 px screen and dp2px(33) returning 99, the height is 981 / 1.475 =
                    // 665.08, so 665.
                    val targetSizePx = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(33)).div(1.475).toInt()

                    // 动态修改ConstraintLayout的子视图设置
                    EditTextUtils.setSize(binding.avatarImage, height = targetSizePx)
                    bindCommonViews(binding.root, data)
                }

                4 -> {
                    val binding =
                        ProfileEditSheetBinding.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)
                    // Here the margin-reduced width is multiplied, not divided: 1080 px minus a
                    // 360 px dp2px(120) gives 720 × 1.475 = 1062 px.
                    val targetSizePx = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(120)).times(1.475).toInt()

                    // 动态修改ConstraintLayout的子视图设置
                    EditTextUtils.setSize(binding.avatarView, height = targetSizePx)
                    bindCommonViews(binding.root, data)
                }

                5 -> {
                    val binding = ProfileEditBinding2.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)
                    // The image height equals the screen width minus the margin, so if dp2px(46)
                    // returns 138 on a 1080 px screen, the height is 942 px.
                    val targetSizePx =
                        DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(46)
                    // 动态修改ConstraintLayout的子视图设置
                    EditTextUtils.setSize(binding.avatarImage, height = targetSizePx)
                    bindCommonViews(binding.root, data)
                }

                6 -> {
                    val binding = VerticalTextBinding.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)

                    // Template 6 hides the value, label and divider views and splits the page
                    // content over two vertical text views beside the avatar.
                    binding.divider.isVisible = false
                    binding.valueText.isVisible = false
                    binding.labelText.isVisible = false
                    binding.rightLayout.background = null
                    EditTextUtils.setSize(binding.leftLayout, height = -1)
                    binding.titleText.text = StringUtils.concat("@", userName)
                    // With a 1080 px screen and dp2px(118) returning 354, defaultSize is 1728 -
                    // 354 = 1374, and leftWidth is 1374 / 2.105 = 652.7, truncated to 652.
                    val defaultSize =
                        (DeviceInfoUtils.screenWidthInPx * 1.6).toInt() - DensityUtils.dp2px(118)
                    val leftWidth = (defaultSize / 2.105).toInt()
                    val imageView = binding.avatarImage
                    EditTextUtils.setSize(imageView, width = leftWidth)
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequestBuilder(imageView.context)
                    request.data(data.imgUrl)
                    // Template 6 loads through MessageSummaryTransformer.bindShapeableImage
                    // instead of ImageLoadHelper, with the same placeholder arguments.
                    MessageSummaryTransformer.bindShapeableImage(
                        request,
                        imageView,
                        R.drawable.image_placeholder,
                        R.drawable.image_placeholder,
                        imageLoader
                    )
                    // 动态修改ConstraintLayout的子视图设置
                    val spacing = getLineSpacing()
                    // Both vertical views share the content text size, and setLineSpacing adds the
                    // shared extra spacing with a multiplier of 1.
                    binding.verticalText.textSize = getContentTextSize()
                    binding.verticalText.setLineSpacing(spacing, 1f)
                    binding.subVerticalText.textSize = getContentTextSize()
                    binding.subVerticalText.setLineSpacing(spacing, 1f)
                    // split always returns at least one element, even for empty content, so
                    // content[0] exists. Lines after the second are not shown, and single-line
                    // content leaves a space in the second view.
                    val content =
                        data.content.split("\n")
                    if (content.size > 1) {
                        binding.verticalText.text = content[0]
                        binding.subVerticalText.text = content[1]
                    } else {
                        binding.verticalText.text = content[0]
                        binding.subVerticalText.text = " "
                    }
                }

                7 -> {
                    val binding = FormBinding.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)
                    val targetSizePx = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(33)).toDouble()
                        .div(1.475).toInt()

                    // 动态修改ConstraintLayout的子视图设置
                    EditTextUtils.setSize(binding.avatar, height = targetSizePx)
                    bindCommonViews(binding.root, data)
                }

                8 -> {
                    val binding = ProfileEditBinding3.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)
                    // Divisor 2.049: in the 1080 px example, 981 / 2.049 = 478.8, so 478 px.
                    val targetSizePx = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(33))
                        .toDouble().div(2.049).toInt()

                    // 动态修改ConstraintLayout的子视图设置
                    EditTextUtils.setSize(binding.avatarView, height = targetSizePx)
                    bindCommonViews(binding.root, data)
                }

                9 -> {
                    val binding = ProfileEditFormBinding.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root as ConstraintLayout)
                    // Divisor 5.364: 981 / 5.364 = 182.9, giving 182 px.
                    val targetSizePx = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(33))
                        .toDouble().div(5.364).toInt()

                    // 动态修改ConstraintLayout的子视图设置
                    EditTextUtils.setSize(binding.avatarImage as View, height = targetSizePx)
                    bindCommonViews(binding.root as ConstraintLayout, data)
                }

                10 -> {
                    val binding = FormBinding2.inflate(LayoutInflater.from(getAttachedContext()))
                    replaceContent(binding.root)
                    // Template 10 hides the email text and name row, then uses nameText as the
                    // single content view with the shared text size and spacing.
                    binding.emailText.isVisible = false
                    binding.nameRow.isVisible = false
                    binding.submitRow.background = null
                    EditTextUtils.setSize(binding.emailRow, height = -1)
                    binding.nameText.textSize = getContentTextSize()
                    binding.nameText.setLineSpacing(getLineSpacing(), 1f)
                    binding.nameText.text = data.content
                }
            }
        }

        /**
         * Removing first keeps exactly one child in the frame, and the added layout fills it, so
         * each bind discards the previous template's views.
         */
        private fun replaceContent(rootView: ViewGroup) {
            binding.frame.removeAllViews()
            binding.frame.addView(
                rootView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

        /**
         * Every layout passed here must contain all of these ids. findViewById returns null for a
         * missing id, and the property access on that null throws a NullPointerException.
         */
        private fun bindCommonViews(root: ConstraintLayout, data: ArticlePage) {
            root.findViewById<View>(R.id.title_text).isVisible = false
            root.findViewById<View>(R.id.date_text).isVisible = false
            root.findViewById<View>(R.id.pinch_view).isVisible = false
            root.findViewById<View>(R.id.secret_icon).isVisible = false
            root.findViewById<ConstraintLayout>(R.id.auth_layout).background = null
            EditTextUtils.setSize(root.findViewById<View>(R.id.dividerView), height = -1)
            // Builds the same @-prefixed name that template 6 produces by passing "@" and userName
            // to StringUtils.concat.
            root.findViewById<TextView>(R.id.name_text).text = "@$userName"
            val imageView = root.findViewById<ImageView>(R.id.image_view)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
            request.data(data.imgUrl)
            ImageLoadHelper.loadImage(
                request,
                imageView,
                R.drawable.image_placeholder,
                R.drawable.image_placeholder,
                imageLoader
            )
            val customText = root.findViewById<TextView>(R.id.custom_text)
            customText.textSize = getContentTextSize()
            customText.setLineSpacing(getLineSpacing(), 1f)
            customText.text = data.content
        }
    }

    /**
     * The cast throws ClassCastException if the supplier's value is not a Float. The value is
     * computed once and reused on every bind.
     */
    private fun getContentTextSize(): Float = contentTextSize.value as Float

    private fun getLineSpacing(): Float = lineSpacing.value as Float

    /**
     * viewType is ignored: every row gets the same frame holder, and all template-specific layout
     * happens in bind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<ArticlePage> {
        val rootBinding =
            RootFrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TemplateViewHolder(rootBinding)
    }
}
