/*
 * Builds the screen where a user creates or edits one page of an article collection by picking a
 * template, filling in its text and image, and saving the result. The view model loads the
 * template list, and the observer in initView turns it into adapter items and applies one
 * template. Each inflate function sizes its layout from the screen width, then the text templates
 * call bindTemplateViews, which wires the editor, the preview text and the buttons. These
 * functions store the views they create in shared mutable fields, which submit, cropImage and the
 * template-switch handler read later, so those fields always belong to the template applied last.
 * On submit the template view is rendered to a PNG on the IO dispatcher and handed to
 * SubmitArticleCoroutine, and the observed state then closes the screen or reports an error.
 */
package com.zhy.qianyan.ui.found.article

import app.article.collection.MineArticleCollectionViewModel
import app.article.collection.SubmitArticleCoroutine
import app.article.collection.fetchTemplateList
import kotlinx.coroutines.launch
import app.article.adapter.TemplateChooseAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ArticlePage
import com.zhy.qianyan.core.data.model.ArticleTemplate
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.VerticalTextView
import app.signing.RequestSigner as AccountManager
import app.signing.DensityUtils
import app.signing.dp
import app.ui.binding.ArticleEditBinding
import databinding.BottomEightLineBinding
import databinding.BottomFourLineBinding
import databinding.BottomSixteenLineBinding
import databinding.CoverBinding
import databinding.FullWordBinding
import databinding.LeftImageTwoLineBinding
import databinding.TopElevenLineBinding
import databinding.TopFiveLineBinding
import databinding.TopNineLineBinding
import app.ui.sheet.TextInputSheet
import app.util.EditTextUtils
import ext.updateSize
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.zhy.qianyan.ui.base.BaseActivity
import app.flags.BitmapUtils
import app.flags.PermissionRequester
import app.toast.showToast

/**
 * Opened through DRouter at the route in the annotation. Callers pass the collection id as
 * "coll_id" and, when editing, an ArticlePage as "article_page", both read in onCreate.
 */
@SuppressLint("SetTextI18n")
@Router(host = "app", path = "/app/edit_article_page", scheme = "qianyan")
class EditArticlePageActivity : Hilt_EditArticlePageActivity() {

    // Read only by the helpers that the build generated for this screen.
    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned first in onCreate. The lazy animators and every inflate function read it, so none
     * of them may run before onCreate.
     */
    lateinit var binding: ArticleEditBinding

    // 用于生成图片的模板布局
    var templateLayout: View? = null

    // 输入容器
    var inputContainer: View? = null

    // 编辑面板
    var editPanel: View? = null

    // 标签视图
    var labelView: TextView? = null

    // 内容视图
    var contentView: TextView? = null

    // 编辑文本
    var editText: EditText? = null

    // 垂直标题文本视图
    private var verticalTitleView: VerticalTextView? = null

    // 垂直副标题文本视图
    private var verticalSubtitleView: VerticalTextView? = null

    // 页脚
    var footerView: View? = null

    // 图像视图
    private var imageView: ImageView? = null

    // 分隔视图
    var dividerView: View? = null

    // 文本监听器
    private var textWatcher: TextWatcher? = null

    // 文集ID
    var collectionId: Int = 0

    // 文章页面
    var articlePage: ArticlePage? = null

    // 是否正在编辑
    var isEditing = false

    // 底部面板是否已收起
    var isBottomPanelHidden = false

    // 视图模型
    val viewModel by viewModels<MineArticleCollectionViewModel>()

    // 当前模板
    var currentTemplate: ArticleTemplate? = null

    // 模板适配器
    val templateAdapter by lazy { TemplateChooseAdapter() }

    // 图像网址
    var imageUrl: String = ""

    // 内容文本
    var contentText: String = ""

    // 模板高度
    private val imageWidth by lazy { ((DeviceInfoUtils.screenWidthInPx - 30.dp) * 1.6f).toInt() }

    // 文本填充
    val textPadding by lazy { (columnWidth / 462f * 12).toInt() }

    // 列宽
    val columnWidth by lazy { ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 1.255f).toInt() }

    // 行高
    val contentLineHeight: Float by lazy {
        (columnWidth - textPadding) / 9f
    }

    // 文本大小
    private val contentTextSize: Float by lazy {
        // With a 1080 px wide screen at density 3, columnWidth is (1080 - 198) / 1.255 = 702 and
        // textPadding is 702 / 462 * 12 = 18. The line height is then (702 - 18) / 9 = 76 px, and
        // this text size is 76 - 24 = 52 px. columnWidth uses the same formula as the nine-line
        // template's input height, so nine lines plus the top padding fill that box.
        contentLineHeight - DensityUtils.dp2px(8f)
    }

    // 昵称
    private val nickname = AccountManager.currentAccount?.nickname ?: ""

    // 底部面板滑入动画
    private val slideInAnimator: ObjectAnimator by lazy {
        // Slides the activity's bottom bar up from 206 dp below its resting place over 200 ms. The
        // lazy delegate builds the animator once, on first use, and reuses it for every later
        // start.
        ObjectAnimator.ofFloat(binding.bottomLayout, "translationY", 206.dp.toFloat(), 0f)
            .setDuration(200)
    }

    // 底部面板滑出动画
    private val slideOutAnimator: ObjectAnimator by lazy {
        // Reverse of the slide-in: the bar moves from its resting place to 206 dp down, so the two
        // animators always hand over between the same two positions.
        ObjectAnimator.ofFloat(binding.bottomLayout, "translationY", 0f, 206.dp.toFloat())
            .setDuration(200)
    }

    // 模板类型
    enum class TemplateType(val value: Int) {
        /**
         * The numbers are matched against ArticleTemplate.template in applyTemplate, in
         * bindTemplateViews and in submit, so each number must stay as it is.
         */
        END_PAGE(0),
        COVER(1),
        TITLE_PAGE(2),
        TOP_IMAGE_NINE_LINE(3),
        TOP_IMAGE_FIVE_LINE(4),
        BOTTOM_IMAGE_FOUR_LINE(5),
        LEFT_IMAGE_TWO_LINE(6),
        BOTTOM_IMAGE_EIGHT_LINE(7),
        TOP_IMAGE_ELEVEN_LINE(8),
        BOTTOM_IMAGE_SIXTEEN_LINE(9),
        FULL_WORD(10);
    }

    /**
     * Clears the flag before animating so the toggle button in initView picks hideBottomPanel on
     * its next tap.
     */
    fun showBottomPanel() {
        isBottomPanelHidden = false
        slideInAnimator.start()
        binding.toggleButton.setImageResource(R.drawable.icon_arrow_down)
    }

    // 底部图片八行
    private fun inflateBottomEightLine() {
        // Inflated without a parent. attachTemplateView then supplies match-parent width and
        // wrap-content height, and removes whatever template was shown before.
        val v = BottomEightLineBinding.inflate(LayoutInflater.from(this)) // 膨胀布局
        attachTemplateView(v.root)

        // On the 1080 px, density-3 example, the image height is 882 / 1.475 = 597 px.
        val imageHeight = ((DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(66.0f)) / 1.475f).toInt() // 图像高度
        v.image.updateSize(v.image.layoutParams.width, imageHeight)
        v.name.text = "@" + nickname // 姓名
        // 882 / 1.405 gives an input height of 627 px, which holds 8 lines of 76 px plus the 18 px
        // padding (626 px). The editing panel adds 30 dp (90 px) on top, so it is 717 px tall.
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 1.405f).toInt() // 输入高度
        val bottomHeight = 30.dp + inputHeight // 底部高度
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        // The limit of 8 caps both the editor's line count and its length filter, at 8 * 20 = 160
        // characters.
        bindTemplateViews(v.root, 8)
    }

    // 底部图片四行
    private fun inflateBottomFourLine() {
        val v = BottomFourLineBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)

        // 图像高度
        val imageHeight = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(76.0f)).toInt()
        v.image.updateSize(v.image.layoutParams.width, imageHeight)
        v.name.text = "@" + nickname
        // 输入高度
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 2.68f).toInt()
        // 底部高度
        val bottomHeight = 30.dp + inputHeight
        // 输入容器
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        // 编辑面板
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        // A limit of 4 lines allows at most 80 characters.
        bindTemplateViews(v.root, 4)
    }

    // 底部图片十六行
    private fun inflateBottomSixteenLine() {
        val v = BottomSixteenLineBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)

        // 图像高度
        val imageHeight = ((DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(66.0f)) / 5.364f).toInt()
        v.image.updateSize(v.image.layoutParams.width, imageHeight)
        v.name.text = "@" + nickname // 姓名
        // 输入高度
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) * 1.425f).toInt()
        // 底部高度
        val bottomHeight = 30.dp + inputHeight
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        // A limit of 16 lines allows at most 320 characters.
        bindTemplateViews(v.root, 16)
    }

    // 膨胀封面布局
    private fun inflateCoverLayout() {
        // The cover has no text. bindTemplateViews is not called, so editText, contentView and the
        // other text fields are not reassigned here.
        val v = CoverBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)
        // The image gets the full template height, imageWidth, which is (1080 - 90) * 1.6 = 1584
        // px on the example screen.
        v.image.updateSize(v.image.layoutParams.width, imageWidth) // 封面布局
        // The image itself is the view that submit renders to a file, and the one that cropImage
        // reloads.
        templateLayout = v.image
        imageView = v.image
        v.image.setOnClickListener {
            chooseImage() // 选择图像
        }
    }

    // 膨胀全文字布局
    private fun inflateFullWordLayout() {
        val v = FullWordBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root) // 添加根视图

        // 882 * 1.563 = 1378 px of input height on the example screen.
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) * 1.563f).toInt()
        val bottomHeight = 30.dp + inputHeight
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        // The line limit comes from the box height: 1378 / 76 - 1 = 17.1, truncated to 17 lines.
        // bindTemplateViews still uses a fixed 2400-character filter for this template.
        bindTemplateViews(v.root, (inputHeight / contentLineHeight - 1).toInt())
    }

    // 左图两行
    private fun inflateLeftImageTwoLine() {
        // This template edits its text through a bottom sheet rather than the inline editor, and
        // keeps the text in contentText. The text is loaded here from the template so that
        // re-applying it restores the earlier input.
        contentText = currentTemplate?.content ?: ""
        val v = LeftImageTwoLineBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)
        v.image.also {
            it.updateSize(it.layoutParams.width, imageWidth)
            templateLayout = it
        }
        // With imageWidth at 1584 px, the photo is (1584 - 354) / 2.105 = 584 px wide.
        val avatarWidth = ((imageWidth - 118.dp) / 2.105f).toInt()
        v.photo.also {
            it.updateSize(avatarWidth, it.layoutParams.height)
            // 点击选择图像
            it.setOnClickListener {
                chooseImage()
            }

            // 按URL或本地路径加载图像
            if (Patterns.WEB_URL.matcher(imageUrl).matches()) {
                it.load(imageUrl) {
                    crossfade(false)
                    placeholder(R.drawable.img_placeholder)
                    error(R.drawable.img_placeholder)
                }
            } else {
                it.load(File(imageUrl)) {
                    crossfade(false)
                    placeholder(R.drawable.img_placeholder)
                    error(R.drawable.img_placeholder)
                }
            }
            imageView = it
        }
        v.name.text = "@" + nickname
        // The text column is (1584 - 327) / 4.928 = 255 px wide on the example screen.
        val inputWidth = ((imageWidth - 109.dp) / 4.928f).toInt()
        v.inputContainer.also {
            it.updateSize(inputWidth, it.layoutParams.height)
            // 弹出输入框编辑内容
            it.setOnClickListener {
                // The sheet gets the current text as its "content" argument. Its callback writes
                // the edited text into both contentText and the template, so submit and template
                // switching both see it.
                val dialog = TextInputSheet().apply { arguments = Bundle().apply { putString("content", contentText) } }
                dialog.onContentChanged = { text ->
                    contentText = text
                    currentTemplate?.content = text
                    labelView?.visibility = View.GONE
                    inputContainer?.background = null
                    updateTitleLines()
                }
                dialog.show(supportFragmentManager, "ArticleInputDialogFragment")
            }
            inputContainer = it
        }
        footerView = v.footer
        dividerView = v.divider
        labelView = v.label
        // Both vertical views use the same size and line height as the other templates' preview
        // text. They show the first two lines of contentText via updateTitleLines.
        verticalTitleView = v.verticalTitle.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            TextViewCompat.setLineHeight(this, contentLineHeight.toInt())
        }
        verticalSubtitleView = v.verticalSubtitle.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            TextViewCompat.setLineHeight(this, contentLineHeight.toInt())
        }
        updateTitleLines()
    }

    // 应用模板
    fun applyTemplate(template: ArticleTemplate) {
        // currentTemplate is set before inflating, because bindTemplateViews returns early when it
        // is null and reads its fields throughout.
        currentTemplate = template
        // The template's stored image replaces the current one. This is why the switch handler in
        // initView first saves imageUrl into the outgoing item.
        imageUrl = template.imgUrl

        // A number with no branch here, such as END_PAGE, TITLE_PAGE or an unknown value, inflates
        // nothing. The container then keeps the previous template's views.
        when (template.template) {
            TemplateType.COVER.value -> inflateCoverLayout() // 封面布局
            TemplateType.TOP_IMAGE_NINE_LINE.value -> inflateTopNineLine()
            TemplateType.TOP_IMAGE_FIVE_LINE.value -> inflateTopFiveLine() // 顶部五行
            TemplateType.BOTTOM_IMAGE_FOUR_LINE.value -> inflateBottomFourLine()
            TemplateType.LEFT_IMAGE_TWO_LINE.value -> inflateLeftImageTwoLine() // 左图二行
            TemplateType.BOTTOM_IMAGE_EIGHT_LINE.value -> inflateBottomEightLine() // 底部八行
            TemplateType.TOP_IMAGE_ELEVEN_LINE.value -> inflateTopElevenLine() // 顶部十一行
            TemplateType.BOTTOM_IMAGE_SIXTEEN_LINE.value -> inflateBottomSixteenLine()
            TemplateType.FULL_WORD.value -> inflateFullWordLayout() // 全文字布局
        }
    }

    // 顶部图片十一行
    private fun inflateTopElevenLine() {
        val v = TopElevenLineBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)

        // 图像高度
        val imageHeight = ((DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(66.0f)) / 2.049f).toInt()
        v.image.updateSize(v.image.layoutParams.width, imageHeight)
        v.name.text = "@" + nickname
        // 输入高度
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 1.015f).toInt()
        // 底部高度
        val bottomHeight = 30.dp + inputHeight
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        // A limit of 11 lines allows at most 220 characters.
        bindTemplateViews(v.root, 11)
    }

    // 顶部图片五行
    private fun inflateTopFiveLine() {
        val v = TopFiveLineBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)

        // This width is based on 160 dp rather than 66 dp: (1080 - 480) * 1.475 = 885 px on the
        // example screen.
        val imageHeight = ((DeviceInfoUtils.screenWidthInPx - 160.dp) * 1.475f).toInt()
        v.image.updateSize(v.image.layoutParams.width, imageHeight)
        v.name.text = "@" + nickname
        // 输入高度
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 2.17f).toInt()
        // 底部高度
        val bottomHeight = 30.dp + inputHeight
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        bindTemplateViews(v.root, 5)
    }

    // 顶部图片九行
    private fun inflateTopNineLine() {
        val v = TopNineLineBinding.inflate(LayoutInflater.from(this))
        attachTemplateView(v.root)

        // 图像高度
        val imageHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 1.475f).toInt()
        v.image.updateSize(v.image.layoutParams.width, imageHeight)
        v.name.text = "@$nickname"
        // Same formula as columnWidth, so on the example screen this is 702 px, exactly 9 lines of
        // 76 px plus the 18 px padding.
        val inputHeight = ((DeviceInfoUtils.screenWidthInPx - 66.dp) / 1.255f).toInt()
        val bottomHeight = 30.dp + inputHeight
        v.inputContainer.also {
            it.updateSize(it.layoutParams.width, inputHeight)
            inputContainer = it
        }
        v.bottomLayout.also {
            it.updateSize(it.layoutParams.width, bottomHeight)
            editPanel = it
        }
        // A limit of 9 lines allows at most 180 characters.
        bindTemplateViews(v.root, 9)
    }

    // 绑定模板视图
    private fun bindTemplateViews(layout: View, lineLimit: Int) {
        // With no current template nothing is wired, and the inflated layout stays inert.
        if (currentTemplate == null) return

        // 字数视图
        val lineCountView = layout.findViewById<TextView>(R.id.line_num)
        // Despite its id, this view later shows the editor's character count, not its line count.
        lineCountView.text = "0"

        // 模板图
        layout.findViewById<ConstraintLayout>(R.id.template_image).also {
            it.updateSize(it.layoutParams.width, imageWidth)
            templateLayout = it
        }
        // label
        labelView = layout.findViewById(R.id.label)
        // 编辑面板
        editPanel = layout.findViewById(R.id.bottom_layout)
        // 页脚
        footerView = layout.findViewById(R.id.footer)
        // 分界线
        dividerView = layout.findViewById(R.id.divider)

        // Every layout passed here is expected to contain input_field, content, clear and
        // complete. Those findViewById results are used without null checks.
        editText = layout.findViewById<EditText>(R.id.input_field).apply {
            // 设置内容
            if (currentTemplate!!.isEditMode == true) {
                setText(currentTemplate!!.content)
            }

            // 设置文本属性
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            // normalContent holds the template's original text, copied by the observer before any
            // edits, so the hint stays the default text.
            hint = currentTemplate!!.normalContent ?: ""
            // For example, a nine-line template accepts 9 * 20 = 180 characters, while the
            // full-word template accepts 2400 characters whatever its computed line count.
            filters = arrayOf(
                InputFilter.LengthFilter(
                    if (currentTemplate!!.template == TemplateType.FULL_WORD.value) {
                        2400
                    } else {
                        lineLimit * 20
                    }
                )
            )
            // The top padding equals textPadding, the same amount subtracted in the
            // contentLineHeight derivation, so the editor lines line up with the preview.
            setPadding(0, textPadding, 0, 0)
            TextViewCompat.setLineHeight(this, contentLineHeight.toInt())

            // 设置内容变化监听器
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Runs after each edit. It refreshes the counter, and when the laid-out line count
                // exceeds the limit it shows a toast and drops only the final character.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val lines = editText?.lineCount ?: 0
                    // 更新字数显示
                    lineCountView.text = editText?.length().toString()
                    // 如果行数超过限制，则删除最后一个字符
                    if (lines > lineLimit) {
                        showToast("最多${lineLimit}行")
                        editText?.removeLastCharacter()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            addTextChangedListener(watcher) // 添加文本改变监听器
            // Kept so onDestroy can detach it. Each rebind replaces this field, so only the latest
            // template's watcher is stored.
            textWatcher = watcher

            // 行数已满时拦截回车键
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && (editText?.lineCount ?: 0) == lineLimit) {
                    showToast("最多${lineLimit}行")
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }

        // 内容显示
        contentView = layout.findViewById<TextView>(R.id.content).apply {
            // 设置内容
            text = currentTemplate!!.content

            // 尺寸
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            TextViewCompat.setLineHeight(this, contentLineHeight.toInt())
        }
        // inputContainer was assigned by the inflate function just before this call. Tapping it
        // swaps the activity's bottom bar for the template's editing panel and opens the keyboard.
        inputContainer?.setOnClickListener {
            // 显示编辑面板
            editPanel?.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
            // 键盘
            editText?.let { EditTextUtils.showKeyboard(it) }
            if (currentTemplate?.template == TemplateType.TOP_IMAGE_FIVE_LINE.value) {
                // For the five-line template the page is scrolled to the bottom 200 ms after the
                // tap.
                it.postDelayed({ binding.scrollView.fullScroll(View.FOCUS_DOWN) }, 200)
            }
        }
        // Clearing also restores the default hint, so Complete with an empty editor puts the
        // template's original text back in the preview.
        layout.findViewById<TextView>(R.id.clear).setOnClickListener {
            // 清除文本
            editText?.text?.clear()
            // 恢复提示
            editText?.hint = currentTemplate?.normalContent ?: ""
        }
        // Sets edit mode, so a later rebind of this template, for example after switching back,
        // prefills the editor.
        layout.findViewById<TextView>(R.id.complete).setOnClickListener {
            binding.bottomLayout.visibility = View.VISIBLE
            currentTemplate?.isEditMode = true
            // 输入为空时显示提示文字
            val content = editText?.text?.toString() ?: ""
            // An empty editor falls back to the hint text, which avoids a blank preview.
            contentView?.text = if (content.isEmpty()) editText?.hint?.toString() ?: "" else content
            editPanel?.visibility = View.GONE
            inputContainer?.background = null
            labelView?.visibility = View.GONE
            // 键盘
            editText?.let { EditTextUtils.hideKeyboard(it) }
        }

        // The ?. call leaves imageView null when the layout has no view with this id. cropImage
        // then has nothing to reload.
        imageView = layout.findViewById<ShapeableImageView>(R.id.image)?.also {
            // 按URL或本地路径加载图像
            if (Patterns.WEB_URL.matcher(imageUrl).matches()) {
                it.load(imageUrl) {
                    crossfade(false)
                    placeholder(R.drawable.img_placeholder)
                    error(R.drawable.img_placeholder)
                }
            } else {
                it.load(File(imageUrl)) {
                    crossfade(false)
                    placeholder(R.drawable.img_placeholder)
                    error(R.drawable.img_placeholder)
                }
            }
            // 点击事件
            it.setOnClickListener {
                chooseImage() // 选择图像
            }
        }
    }

    /**
     * Only the first two lines of contentText are shown. For example, "Spring\nRain\nWind" gives
     * the title "Spring" and the subtitle "Rain". Text without a newline puts a single space in
     * the subtitle.
     */
    fun updateTitleLines() {
        val lines = contentText.split("\n")
        if (lines.size > 1) {
            verticalTitleView?.text = lines[0]
            verticalSubtitleView?.text = lines[1]
        } else {
            verticalTitleView?.text = lines[0]
            verticalSubtitleView?.text = " "
        }
    }

    // 提交
    private fun submit() {
        // The cover and left-image templates set templateLayout themselves, and the other
        // templates set it in bindTemplateViews, so this guard only stops a save before any
        // template has been applied.
        if (currentTemplate == null || templateLayout == null) return

        // Decorations and the editing panel are hidden before rendering, so they do not appear in
        // the saved image.
        dividerView?.visibility = View.GONE
        labelView?.visibility = View.GONE
        footerView?.visibility = View.GONE

        editPanel?.visibility = View.GONE
        inputContainer?.background = null

        // For inline-edited templates the editor text is copied to the preview even if Complete
        // was never pressed. An empty editor leaves whatever the preview already shows.
        if (currentTemplate!!.template != TemplateType.LEFT_IMAGE_TWO_LINE.value) {
            val content = editText?.text?.toString() ?: ""
            if (content.isNotEmpty()) {
                contentView?.text = content
            }
        }
        editText?.let { EditTextUtils.hideKeyboard(it) }
        // The saved text comes from contentText for the left-image template and from the preview
        // for all others. It is sent with the image so the page text is stored alongside it.
        val pageContent = if (currentTemplate!!.template == TemplateType.LEFT_IMAGE_TWO_LINE.value) {
            contentText
        } else {
            contentView?.text?.toString() ?: ""
        }

        // The millisecond timestamp plus a random UUID gives each render its own file name in the
        // app's "article_page" external files directory.
        val path = getExternalFilesDir("article_page").toString() + "/" +
                "${System.currentTimeMillis()}-${UUID.randomUUID()}.png"

        // launchWhenResumed suspends the block while the activity is not resumed, so the render
        // and upload only progress in the foreground.
        lifecycleScope.launchWhenResumed {
            showLoading()
            val success = withContext(Dispatchers.IO) {
                BitmapUtils.saveViewToFile(templateLayout!!, path)
            }
            if (success) {
                // Submits the rendered file together with the image URL, the chapter id (empty
                // when creating), the collection id, the template number and the text. The outcome
                // arrives through stateLiveData in initView.
                SubmitArticleCoroutine(
                    viewModel,
                    path,
                    imageUrl,
                    articlePage?.chapterId ?: "",
                    collectionId,
                    currentTemplate!!.template,
                    pageContent
                ).invoke(this)
            } else {
                // On the success path the loading indicator stays up until the observer handles a
                // submit result.
                hideLoading()
                showToast("生成图片失败~")
            }
        }
    }

    // 初始化视图
    private fun initView() {
        // isEditing must be set before this runs, which onCreate does by reading the intent extras
        // first.
        binding.titleBar.apply {
            if (isEditing) {
                setTitle("编辑文集页面")
            } else {
                setTitle("创建文集页面")
            }
            setMenuText(R.string.quesdtion_done)
            setListeners(
                backListener = { finish() },
                menuTextListener = { submit() }
            )
        }

        // 展开或收起底部面板
        binding.submitButton.setOnClickListener {
            // Toggles on the flag that showBottomPanel and hideBottomPanel keep in step with the
            // animation.
            if (isBottomPanelHidden) {
                showBottomPanel()
            } else {
                hideBottomPanel()
            }
        }

        // 模板列表
        binding.templateList.run {
            layoutManager = LinearLayoutManager(this@EditArticlePageActivity, RecyclerView.HORIZONTAL, false)
            adapter = templateAdapter
            // Picking a template first stores the current image and text into the outgoing item,
            // so switching back restores them through applyTemplate.
            templateAdapter.itemClickListener = itemClick@{ _, _, chooseBean ->
                hideBottomPanel()
                // Choosing a template with the same number as the current one only hides the
                // panel.
                if (currentTemplate?.template == chooseBean.data.template) return@itemClick

                val position = templateAdapter.selectedPosition
                // 保存当前模板的图片
                templateAdapter.items[position].data.imgUrl = imageUrl
                // 非左图两行时保存文本
                if (templateAdapter.items[position].data.template != TemplateType.LEFT_IMAGE_TWO_LINE.value) {
                    contentView?.let {
                        templateAdapter.items[position].data.content = it.text.toString()
                    }
                }
                templateAdapter.notifyItemChanged(position)
                applyTemplate(chooseBean.data)
            }
        }

        // Each event wrapper hands its content out once through getContentIfNotHandled. A
        // re-delivered state therefore does not re-apply templates, finish the screen twice or
        // repeat toasts.
        viewModel.stateLiveData.observe(this) { state ->
            if (state == null) return@observe
            // Loading is only switched on here. Each result branch below switches it off again.
            if (state.showLoading) {
                showLoading()
            }

            // 模板列表
            val templatesEvent = state.getTemplateSuccess
            if (templatesEvent != null && !templatesEvent.hasBeenHandled) {
                val templates = templatesEvent.getContentIfNotHandled()
                if (templates != null) {
                    binding.progressBar.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.VISIBLE
                    // Every template's original content is copied into normalContent before any
                    // edit, so it can serve as the hint and the clear fallback.
                    val list = templates.map { template ->
                        template.normalContent = template.content
                        ChooseBean(template)
                    }
                    // When editing, the first template whose number matches the page is filled
                    // with the page's text and image, put in edit mode and applied. If none
                    // matches, position stays 0 and no template is applied.
                    if (isEditing) {
                        // 选中正在编辑的页面所用的模板
                        val page = articlePage
                        var position = 0
                        if (page != null) {
                            for (i in list.indices) {
                                val bean = list[i]
                                if (page.template == bean.data.template) {
                                    bean.data.content = page.content
                                    bean.data.imgUrl = page.imgUrl
                                    bean.data.isEditMode = true
                                    bean.isChoose = true
                                    applyTemplate(bean.data)
                                    position = i
                                    break
                                }
                            }
                        }
                        templateAdapter.selectedPosition = position
                        templateAdapter.replaceAll(list)
                        binding.templateList.scrollToPosition(position)
                    } else {
                        // When creating, the first template is applied, and is then marked as
                        // chosen and selected at position 0.
                        applyTemplate(list.first().data)
                        list.first().isChoose = true
                        templateAdapter.selectedPosition = 0
                        templateAdapter.replaceAll(list)
                    }
                }
            }

            // 加载失败
            val loadErrorEvent = state.getTemplateError
            if (loadErrorEvent != null && !loadErrorEvent.hasBeenHandled) {
                val message = loadErrorEvent.getContentIfNotHandled()
                if (message != null) {
                    binding.progressBar.visibility = View.GONE
                    // The hint view shows the error message with a failure icon, and the progress
                    // bar is hidden.
                    binding.hintView.showHintText(message, R.drawable.icon_load_failed)
                }
            }

            // 保存成功
            val saveSuccessEvent = state.submitPageSuccess
            // On a successful save the screen finishes with RESULT_OK so the caller can refresh.
            if (saveSuccessEvent != null && !saveSuccessEvent.hasBeenHandled &&
                saveSuccessEvent.getContentIfNotHandled() != null
            ) {
                hideLoading()
                setResult(Activity.RESULT_OK)
                finish()
            }

            // 保存失败
            val saveErrorEvent = state.submitPageError
            if (saveErrorEvent != null && !saveErrorEvent.hasBeenHandled) {
                val error = saveErrorEvent.getContentIfNotHandled()
                if (error != null) {
                    hideLoading()
                    showToast(error.errorMessage)
                    // An error with code 4 also ends the screen with RESULT_OK after its message
                    // is shown.
                    if (error.code == 4) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

            // 提示消息
            val messageEvent = state.submitPageUploadError
            if (messageEvent != null && !messageEvent.hasBeenHandled) {
                val message = messageEvent.getContentIfNotHandled()
                if (message != null) {
                    hideLoading()
                    showToast(message)
                }
            }
        }
    }

    /**
     * Order matters here: the binding before any view access, the extras before initView (which
     * reads isEditing), and the observer in initView before the template fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取文集ID与要编辑的页面
        collectionId = intent.getIntExtra("coll_id", 0)
        articlePage = intent.getParcelableExtra<ArticlePage>("article_page")
        isEditing = articlePage != null
        // 视图
        initView()
        // 获取模板
        lifecycleScope.launch { viewModel.fetchTemplateList() }
    }

    /**
     * Only the editor's watcher stored in textWatcher, the one from the latest bind, is removed
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        textWatcher?.let {
            editText?.removeTextChangedListener(it)
        }
    }

    // 选择图片
    private fun chooseImage() {
        // The picked file is cropped.
        PermissionRequester.requestPermissions(this, 1, false, false) { file ->
            lifecycleScope.launchWhenResumed {
                delay(100)
                cropImage(File(file))
            }
        }
    }

    /**
     * Mirrors showBottomPanel: it sets the flag, slides the bar out and flips the arrow icon.
     */
    fun hideBottomPanel() {
        isBottomPanelHidden = true
        slideOutAnimator.start()
        binding.toggleButton.setImageResource(R.drawable.icon_arrow_up)
    }

    private fun attachTemplateView(view: View) {
        // Clearing first keeps exactly one template layout in the container at a time.
        binding.templateContainer.removeAllViews()
        binding.templateContainer.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    // 裁剪图像
    fun cropImage(file: File) {
        // The crop screen gets the picked file's path and returns the cropped file's path under
        // the same "image_path" key.
        DRouter.build("qianyan://app/app/image_crop")
            .putExtra("image_path", file.path)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("image_path")) {
                        val path = data.getStringExtra("image_path") ?: return
                        // The new value is a local path, so later loads take the File branch. It
                        // is also what submit uploads and what the switch handler saves into the
                        // adapter item.
                        imageUrl = path

                        imageView?.load(File(path)) {
                            crossfade(false)
                            placeholder(R.drawable.img_placeholder)
                            error(R.drawable.img_placeholder)
                        }

                        // The footer and divider are hidden once a custom image is set, matching
                        // their state at submit time.
                        footerView?.visibility = View.GONE
                        dividerView?.visibility = View.GONE
                    }
                }
            })
    }

    // 删除最后一个字符
    private fun EditText.removeLastCharacter() {
        // dropLast(1) on an empty string returns an empty string, so this never throws. The result
        // is written back through EditTextUtils.setText.
        val content = text.toString()
        EditTextUtils.setText(this, content.dropLast(1))
    }
}
