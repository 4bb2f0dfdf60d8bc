/*
 * Lets the user build or edit one page of a text collection by choosing a template, filling in its
 * text and image, and submitting the page through ArticleSetModel. The template list arrives
 * through modelListLiveData and is stored in modelList. loadModel then sets nowModel and calls one
 * loader per template type. Each loader inflates a layout into clModel, sizes it from the screen
 * width and wires its editors, in most cases through setCommonConfig. Fields such as tvContent,
 * mEditText, pageImage and pageLayout hold the views a loader last looked up, so after a template
 * switch they point into the new layout only if that loader reassigned them. An image goes from
 * the gallery to a fixed-ratio crop and then into imageUrl, and submit passes pageLayout, the text
 * and imageUrl to createPage.
 */
package com.zhy.qianyan.articleset.activity

import app.flags.ImageLoaderEngine
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.nineoldandroids.animation.ObjectAnimator
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.articleset.adapter.ArticleModelAdapter
import com.zhy.qianyan.articleset.data.ArticleModelData
import com.zhy.qianyan.articleset.data.ArticlePageData
import com.zhy.qianyan.articleset.viewmodel.ArticleSetModel
import com.zhy.qianyan.view.VerticalTextView
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.scrap.activity.ImageCropActivity
import com.zhy.qianyan.view.cropper.CropImageView
import app.signing.DensityUtils
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.RoundCornerImageView


/**
 * Each template keeps its own text, image, selection and edit flag on its ArticleModelData in
 * modelList, so switching templates preserves what was entered on the one left behind.
 */
class CreateArticlePageActivity : BaseVMActivity<ArticleSetModel>() {
    /**
     * These getters call findViewById on every access instead of caching, so they always resolve
     * against the activity's own layout.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val clModel: ConstraintLayout get() = findViewById(R.id.clModel)
    private val clBottom: ConstraintLayout get() = findViewById(R.id.clBottom)
    private val tvChooseModel: TextView get() = findViewById(R.id.tvChooseModel)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)


    /**
     * Image view of the current template that receives picked images; setCommonConfig takes it
     * from ivTop, the two-line loader takes it from ivLeft, and the cover loader leaves it
     * unchanged.
     */
    private var pageImage: RoundCornerImageView? = null

    /**
     * Frame overlay around the image; it is hidden once an image is cropped or the page is
     * submitted.
     */
    private var ivFrame: View? = null

    /**
     * Top padding of the text editor in px (8 dp); it is also subtracted from the edit width
     * before that width is divided into nine lines.
     */
    private var top = 0

    /**
     * Text size in sp computed in initView; it is applied to every editor, preview and vertical
     * text view.
     */
    private var textSize = 0F

    /**
     * Height in px of one text line, derived so that nine lines plus the top padding fill the
     * nine-line text box; the full-text template also uses it to count its lines.
     */
    private var lineHeight = 0F

    private var lineSpacingExtra = 0F

    /**
     * Page being edited, read from the "data" extra; it is initialized only when that extra
     * exists, so it may be read only while isEditMode is true.
     */
    private lateinit var mArticlePageData: ArticlePageData

    /**
     * True when the activity was opened with a "data" extra; it selects the title, the key from
     * getMKey, the matching template on load, and whether createPage gets the existing chapter_id.
     */
    private var isEditMode = false

    private lateinit var mAdapter: ArticleModelAdapter

    /**
     * Starts true, matching the template panel shown at first; only openModelPanel and
     * closeModelPanel change it.
     */
    private var isOpenModel = true

    /**
     * Index in modelList of the template now shown; the thumbnail click handler compares against
     * it to skip reloading the same template.
     */
    private var selectPosition = 0

    private var modelPosition = 0

    /**
     * Template list from the view model; it stays empty until modelListLiveData first emits, so it
     * must not be indexed before then.
     */
    private var modelList: List<ArticleModelData> = ArrayList<ArticleModelData>()

    /**
     * Path or URL of the page image; loadModel takes it from the template, onActivityResult
     * replaces it with the cropped result, and submit sends it to createPage.
     */
    private var imageUrl = ""

    /**
     * Id of the collection that owns the page, read from the "articleId" extra; it is 0 when the
     * extra is absent.
     */
    private var articleId = 0

    /**
     * Prompt view that is hidden when the text is completed or the page is submitted.
     */
    lateinit var tvEditContent: TextView

    private var tvEditPhoto: TextView? = null

    /**
     * Edit box of the current text template; tapping the preview shows it, and Complete or submit
     * hides it.
     */
    var clWordEdit: ConstraintLayout? = null

    lateinit var clWordShow: ConstraintLayout

    lateinit var mEditText: EditText

    /**
     * Preview text of the current template; its text is what gets submitted for every template
     * except the two-line vertical one.
     */
    private lateinit var tvContent: TextView

    private var pageLayout: ConstraintLayout? = null

    private var animatorOpen: ObjectAnimator? = null
    private var animatorClose: ObjectAnimator? = null

    /**
     * Height in px of the page area: 1.6 times the screen width less 30 dp. For example, at 1080
     * px wide where 30 dp is 90 px, this gives 990 * 1.6 = 1584.
     */
    private var pageHeight = 0

    /**
     * Template currently shown; loadModel sets it, so getMEvent, getRatioX, getRatioY and submit
     * check isInitialized first.
     */
    lateinit var nowModel: ArticleModelData

    /**
     * Text of the two-line vertical template, one line per newline; it is edited through a dialog
     * and submitted as-is for that template.
     */
    var verticalContent: String = ""

    companion object {
        /**
         * Length in ms of both slide animations of the bottom panel.
         */
        private const val DURATION = 200L
    }

    override fun providerVMClass(): Class<ArticleSetModel> {
        return ArticleSetModel::class.java
    }

    override fun initOperate() {
        // initView and setListener both use mAdapter, so it must be created before they run.
        mAdapter = ArticleModelAdapter(this)
    }

    override fun initView() {
        // The presence of "data" alone switches to edit mode; its value must then be an
        // ArticlePageData, or the cast throws.
        if (intent.hasExtra("data")) {
            isEditMode = true
            mArticlePageData = intent.getSerializableExtra("data") as ArticlePageData
        }
        articleId = intent.getIntExtra("articleId", 0)
        pageHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30f)) * 1.6).toInt()
        // The edit-mode title replaces the create-mode title; the submit menu text and its color
        // are the same in both modes.
        titleBar.setTitle("创建文集页面")
        if (isEditMode) {
            titleBar.setTitle("编辑文集页面")
        }
        titleBar.setMenuName("提交")
        titleBar.setMenuNameColor(R.color.text_color3)
        // The open animation slides clBottom up from 206 dp below its place to 0, and the close
        // animation reverses it, each over DURATION.
        animatorOpen = ObjectAnimator.ofFloat(
            clBottom,
            "translationY",
            DensityUtils.dp2px(this@CreateArticlePageActivity, 206f).toFloat(),
            0f
        )
            .setDuration(DURATION)

        animatorClose = ObjectAnimator.ofFloat(
            clBottom,
            "translationY",
            0f,
            DensityUtils.dp2px(this@CreateArticlePageActivity, 206f).toFloat()
        )
            .setDuration(DURATION)
        val layoutManager = LinearLayoutManager(this)
        // Template thumbnails scroll horizontally.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter

        // Width of the nine-line text box: screen width less 66 dp, divided by 1.255. At 1080 px
        // with 66 dp = 198 px, (1080 - 198) / 1.255 ≈ 702 px; with top = 24 px, lineHeight = (702
        // - 24) / 9 ≈ 75.3 px.
        val editWidth = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 1.255).toInt()
        top = DensityUtils.dp2px(this, 8f)
        lineHeight = (editWidth - top).toFloat() / 9

        // Font size is the line height less 10 dp (30 px in that example), about 45 px, converted
        // to sp; lineSpacingExtra adds 8 dp between lines.
        textSize = DensityUtils.px2sp(this, (lineHeight - DensityUtils.dp2px(this, 10f)).toFloat()).toFloat()
        lineSpacingExtra = DensityUtils.dp2px(this, 8f).toFloat()
        LogUtil.d("xyw", "lineSpacingExtra==$lineSpacingExtra")
        LogUtil.d("xyw", "textSize==$textSize")
        LogUtil.d("xyw", "lineHeight==$lineHeight")
    }


    /**
     * 模板1 封面
     */
    private fun loadCoverPage() {
        // The cover template has an image only, so this loader sets none of the text fields,
        // pageImage or pageLayout.
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity).inflate(R.layout.article_model_cover, null)

        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        val ivCover = mContainer.findViewById<ImageView>(R.id.ivCover)
        // The cover image takes the full page height and opens the image picker on tap.
        ScreenUtils.setViewHeight(ivCover, pageHeight)
        ivCover.setOnClickListener {
            chooseImage()
        }
    }

    /**
     * 模板2 上图9行
     */
    private fun loadTopImageNineLinePage() {
        // Each loader reports its event and clears clModel, then inflates its layout with no
        // parent so that the layout params passed to addView apply.
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-上图9行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_top_image_nine_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        clWordEdit = mContainer.findViewById<ConstraintLayout>(R.id.clWordEdit)

        // In the 1080 px example the image is 882 / 1.475 ≈ 597 px high, and the text box is 882 /
        // 1.255 ≈ 702 px, the same base that lineHeight was built from; the edit box adds 30 dp
        // (90 px).
        val topHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 1.475f).toInt()

        ScreenUtils.setViewHeight(ivTop, topHeight)
        // Shows the current user's nickname prefixed with "@".
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"

        val wordShowHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 1.255f).toInt()
        val wordEditHeight = wordShowHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$wordShowHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, wordShowHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        // Passes 9 as the line limit, which gives a 180-character cap in setCommonConfig.
        setCommonConfig(mContainer, 9)

    }

    /**
     * 模板3 上竖图5行
     */
    private fun loadTopImageFiveLinePage() {
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-上竖图5行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_top_image_five_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)

        // This image is sized from the screen width less 160 dp, times 1.475: (1080 - 480) * 1.475
        // = 885 px high in the example. The text box is 882 / 2.17 ≈ 406 px.
        val topHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 160f)) * 1.475f).toInt()

        ScreenUtils.setViewHeight(ivTop, topHeight)
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"

        val wordShowHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 2.17f).toInt()
        val wordEditHeight = wordShowHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$wordShowHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, wordShowHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        setCommonConfig(mContainer, 5)

    }

    /**
     * 模板4 下图4行
     */
    private fun loadBottomImageFourLinePage() {
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-下图4行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_bottom_image_four_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)

        // The image height equals the screen width less 76 dp (852 px at 1080 px); getRatioX and
        // getRatioY give this template a 1:1 crop.
        val topHeight = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 76f)

        ScreenUtils.setViewHeight(ivTop, topHeight)
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"

        val wordShowHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 2.68f).toInt()
        val wordEditHeight = wordShowHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$wordShowHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, wordShowHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        setCommonConfig(mContainer, 4)

    }

    /**
     * 模板5 左右布局图2行竖
     */
    private fun loadLeftImageTwoLinePage() {
        // The two-line template bypasses setCommonConfig: its text goes to two VerticalTextViews
        // and lives in verticalContent instead of mEditText and tvContent.
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-左图竖2行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_left_image_two_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        pageImage = mContainer.findViewById<RoundCornerImageView>(R.id.ivLeft)
        pageLayout = mContainer.findViewById(R.id.clPage)
        // Image and text widths derive from pageHeight. With 1584 px, the image is (1584 - 354) /
        // 2.105 ≈ 584 px wide and the text column is (1584 - 327) / 4.928 ≈ 255 px.
        ScreenUtils.setViewHeight(pageLayout, pageHeight)
        val imageWidth = ((pageHeight - DensityUtils.dp2px(this, 118f)) / 2.105f).toInt()
        ScreenUtils.setViewWidth(pageImage, imageWidth)

        val wordShowWidth = ((pageHeight - DensityUtils.dp2px(this, 109f)) / 4.928f).toInt()
        LogUtil.d("xyw", "wordShowWidth==$wordShowWidth")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewWidth(clWordShow, wordShowWidth)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"
        pageImage?.setOnClickListener {
            chooseImage()
        }
        tvEditPhoto = mContainer.findViewById(R.id.tvEditPhoto)
        ivFrame = mContainer.findViewById<View>(R.id.ivFrame)
        GlideImageLoader.loadImage(
            pageImage!!,
            imageUrl
        )
        tvEditContent = mContainer.findViewById(R.id.tvEditContent)
        // Starts from the template's stored content; later edits stay only in verticalContent,
        // because the thumbnail click handler does not copy text back for this template.
        verticalContent = nowModel.content
        vtvContent1 = mContainer.findViewById(R.id.vtvContent1)
        vtvContent2 = mContainer.findViewById(R.id.vtvContent2)

        // Uses the same size and spacing as the horizontal editors, so both kinds of layout share
        // the line grid from initView.
        vtvContent1.setTextSize(textSize)
        vtvContent1.setLineSpacing(lineSpacingExtra, 1f)

        vtvContent2.setTextSize(textSize)
        vtvContent2.setLineSpacing(lineSpacingExtra, 1f)

        setVerticalTextView()

        // edit the two vertical lines
        clWordShow.setOnClickListener {
            // Tapping the text opens a dialog with a plain EditText prefilled with
            // verticalContent; OK stores the new text and redraws, and Cancel changes nothing.
            val input = EditText(this)
            input.setText(verticalContent)
            AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    verticalContent = input.text.toString()
                    setVerticalTextView()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private lateinit var vtvContent1: VerticalTextView
    private lateinit var vtvContent2: VerticalTextView

    /**
     * Splits verticalContent on newlines and shows the first two pieces, one per vertical view;
     * further lines are not shown. For example, "a\nb\nc" shows "a" and "b", while "a" shows "a"
     * and a single space. split always returns at least one element, so texts[0] exists even for
     * an empty string.
     */
    fun setVerticalTextView() {
        val texts = verticalContent.split("\n")
        if (texts.size > 1) {
            vtvContent1.setText(texts[0])
            vtvContent2.setText(texts[1])
        } else {
            vtvContent1.setText(texts[0])
            vtvContent2.setText(" ")
        }
    }

    /**
     * 模板6 下图8行
     */
    private fun loadBottomImageEightLinePage() {
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-下图8行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_bottom_image_eight_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)

        val topHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 1.475f).toInt()

        ScreenUtils.setViewHeight(ivTop, topHeight)
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"

        // In the 1080 px example the image is 597 px high and the text box 882 / 1.405 ≈ 627 px.
        val wordShowHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 1.405f).toInt()
        val wordEditHeight = wordShowHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$wordShowHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, wordShowHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        setCommonConfig(mContainer, 8)
    }

    /**
     * 模板7 上图11行
     */
    private fun loadTopImageElevenLinePage() {
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-上图11行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_top_image_eleven_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)

        // Shorter image of 882 / 2.049 ≈ 430 px and a text box of 882 / 1.015 ≈ 868 px in the
        // example.
        val topHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 2.049f).toInt()

        ScreenUtils.setViewHeight(ivTop, topHeight)
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"

        val wordShowHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 1.015f).toInt()
        val wordEditHeight = wordShowHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$wordShowHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, wordShowHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        setCommonConfig(mContainer, 11)
    }

    /**
     * 模板8 下图16行
     */
    private fun loadBottomImageSixteenLinePage() {
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-下图16行")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_bottom_image_sixteen_line, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)

        // Thin image of 882 / 5.364 ≈ 164 px and a text box of 882 * 1.425 ≈ 1256 px in the
        // example.
        val topHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) / 5.364f).toInt()

        ScreenUtils.setViewHeight(ivTop, topHeight)
        tvFrom.text = "@${UserInfo.getUserInfo().nickname}"

        val wordShowHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) * 1.425f).toInt()
        val wordEditHeight = wordShowHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$wordShowHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, wordShowHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        setCommonConfig(mContainer, 16)
    }

    /**
     * 模板9 全文字
     */
    private fun loadFullWordPage() {
        MobClickAgentUtil.onEvent(this, getMKey(), "选择模板-全文字")
        clModel.removeAllViews()
        val root =
            LayoutInflater.from(this@CreateArticlePageActivity)
                .inflate(R.layout.article_model_full_word, null)
        val mContainer = root as ConstraintLayout
        clModel.addView(
            mContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // No image height is set here; only the text box is sized.
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)

        val topHeight = ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 66f)) * 1.563f).toInt()
        val wordEditHeight = topHeight + DensityUtils.dp2px(this, 30f)
        LogUtil.d("xyw", "wordShowHeight==$topHeight")
        clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        ScreenUtils.setViewHeight(clWordShow, topHeight)
        ScreenUtils.setViewHeight(clWordEdit, wordEditHeight)
        // The line limit is the number of lineHeight rows that fit, less one: 882 * 1.563 ≈ 1378
        // px gives 1378 / 75.3 - 1 ≈ 17 lines. The character cap for this template is fixed at
        // 2400 regardless of that count.
        setCommonConfig(mContainer, (topHeight / lineHeight - 1).toInt())
    }

    /**
     * Shared wiring for every template with a horizontal text box: it finds the editor, preview
     * and controls in mContainer, applies the line grid from initView, caps the text by maxLine
     * lines and by characters, and loads the template's text and image. Callers must set
     * clWordShow first, because its click listener is attached here.
     */
    private fun setCommonConfig(mContainer: ConstraintLayout, maxLine: Int) {
        tvEditContent = mContainer.findViewById(R.id.tvEditContent)
        pageLayout = mContainer.findViewById(R.id.clPage)
        ScreenUtils.setViewHeight(pageLayout, pageHeight)
        val tvLimit = mContainer.findViewById<TextView>(R.id.tvLimit)
        val line = maxLine
        // Twenty characters per allowed line, so 4 lines allow 80; only FULL_WORD overrides this,
        // with 40 * 60 = 2400.
        var maxLength = 20 * line
        if (nowModel.template == QYEnum.ArticleModelType.FULL_WORD.value) {
            maxLength = 40 * 60
        }
        tvLimit.text = "${0}"
        mEditText = mContainer.findViewById(R.id.mEditText)
        // Replaces any filters set in the layout with a single length cap.
        mEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        tvContent = mContainer.findViewById(R.id.tvContent)
        clWordEdit = mContainer.findViewById(R.id.clWordEdit)
        tvEditPhoto = mContainer.findViewById(R.id.tvEditPhoto)
        ivFrame = mContainer.findViewById<View>(R.id.ivFrame)
        // Giving the editor and preview the same top padding, size and spacing keeps them on the
        // same line grid.
        mEditText.setPadding(0, top, 0, 0)
        mEditText.setTextSize(textSize)
        tvContent.setTextSize(textSize)
        mEditText.setLineSpacing(lineSpacingExtra, 1f)
        tvContent.setLineSpacing(lineSpacingExtra, 1f)

        // switch the text area into edit mode
        clWordShow.setOnClickListener {
            // Tapping the preview hides the bottom panel and shows the edit box with focus.
            clBottom.visibility = View.GONE
            clWordEdit?.visibility = View.VISIBLE
            mEditText.requestFocus()
        }

        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                // The line count is checked after every change. When it exceeds the limit,
                // deleteExtra drops the last character, and its setText fires this watcher again,
                // so each re-entry that still finds too many lines removes one more character.
                val currentLineCount: Int = mEditText.lineCount
                // The counter shows characters, not lines.
                tvLimit.text = "${mEditText.length()}"
                if (currentLineCount > line) {
                    ToastUtil.showShort(this@CreateArticlePageActivity, "最多${line}行")
                    deleteExtra(mEditText)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        mEditText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Once the limit is reached, Enter is consumed by returning true, so no new line
                // can be started.
                if (keyCode == KeyEvent.KEYCODE_ENTER && mEditText.lineCount == line) {
                    ToastUtil.showShort(this@CreateArticlePageActivity, "最多${line}行")
                    return true
                }
                return false
            }
        })

        val tvClearAll = mContainer.findViewById<TextView>(R.id.tvClearAll)
        tvClearAll.setOnClickListener {
            // Clearing restores the template's default text as the hint; Complete then shows that
            // hint in the preview while the editor stays empty.
            mEditText.setText("")
            mEditText.hint = nowModel.normalContent
        }
        val tvComplete = mContainer.findViewById<TextView>(R.id.tvComplete)
        tvComplete.setOnClickListener {
            clBottom.visibility = View.VISIBLE
            // Marks the template as edited, so when it is loaded again setCommonConfig puts its
            // content into the editor instead of only the hint.
            nowModel.isEditMode = true
            // An empty editor publishes its hint, so the preview is never left blank.
            if (TextUtils.isEmpty(mEditText.text.toString())) {
                tvContent.text = mEditText.hint.toString()
            } else {
                tvContent.text = mEditText.text.toString()
            }
            clWordEdit?.visibility = View.GONE
            clWordShow.background = null
            tvEditContent.visibility = View.GONE
            KeyBoardUtils.closeKeyboard(this, mEditText)
        }

        // For these templates the picked image goes into ivTop; the two-line loader sets pageImage
        // itself.
        pageImage = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // The preview shows the stored content. The editor is filled only for templates already
        // edited; otherwise its hint shows the default text.
        tvContent.text = nowModel.content
        mEditText.hint = nowModel.normalContent
        if (nowModel.isEditMode) {
            mEditText.setText(nowModel.content)
        }
        GlideImageLoader.loadImage(
            pageImage!!,
            imageUrl
        )
        pageImage?.setOnClickListener {
            chooseImage()
        }
    }

    /**
     * Removes the last character and moves the cursor to the end; the text must hold at least one
     * character.
     */
    fun deleteExtra(mEditText: EditText) {
        val str = mEditText.text.toString()
        val sss = str.substring(0, str.length - 1)
        mEditText.setText(sss)
        mEditText.setSelection(mEditText.getText().length)
    }

    override fun initData() {
        // The loading dialog stays up until modelListLiveData or mException hides it.
        showDialogLoading()
        mViewModel.getTemplateList()
    }

    override fun getLayoutId(): Int {
        return R.layout.create_article_page_layout
    }

    override fun setListener() {

        // A thumbnail tap always collapses the panel. For a different template, it saves the
        // current image and text onto the old entry, clears that entry's selection and loads the
        // new one.
        mAdapter.setOnClickListener(object : BaseAdapterKt.OnClickListener {
            override fun onClick(view: View, data: Int) {
                closeModelPanel()
                if (selectPosition == data) {
                    return
                }
                modelList[selectPosition].isSelect = false
                modelList[selectPosition].img_url = imageUrl
                // The two-line and cover loaders do not refresh tvContent, so for those templates
                // it does not hold their text and must not be copied.
                if (modelList[selectPosition].template != QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value
                    && modelList[selectPosition].template != QYEnum.ArticleModelType.COVER.value
                ) {
                    modelList[selectPosition].content = tvContent.text.toString()
                }
                mAdapter.notifyItemChanged(selectPosition)
                loadModel(data)
            }

        })

        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onSettingClicked(view: View?) {

            }

            override fun onMenuClicked(view: View) {
                submit()
            }

        })
        // Toggles the panel according to isOpenModel.
        tvChooseModel.setOnClickListener {
            if (isOpenModel) {
                closeModelPanel()
            } else {
                openModelPanel()
            }
        }
    }

    private fun submit() {
        // submit depends on nowModel, so it returns at once if no template has been loaded.
        if (!this::nowModel.isInitialized) return
        // Only setCommonConfig and the two-line loader set pageLayout, so submit does nothing
        // until one of them has run.
        if (pageLayout == null) return
        MobClickAgentUtil.onEvent(this, getMKey(), "${getMEvent()}点击提交")
        // Edit-only views are hidden before pageLayout is passed to createPage.
        tvEditPhoto?.visibility = View.GONE
        ivFrame?.visibility = View.GONE
        clWordEdit?.visibility = View.GONE
        clWordShow.background = null
        tvEditContent.visibility = View.GONE
        // For text templates the editor's text wins when it is non-empty; otherwise the preview
        // keeps its current text.
        if (modelList[selectPosition].template != QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value) {
            if (TextUtils.isEmpty(mEditText.text.toString())) {
                tvContent.text = tvContent.text
            } else {
                tvContent.text = mEditText.text.toString()
            }
        }

        if (this::mEditText.isInitialized) {
            KeyBoardUtils.closeKeyboard(this, mEditText)
        }

        showDialogLoading()
        // Two-line pages submit verticalContent, and all other templates submit the preview text.
        var word = if (modelList[selectPosition].template == QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value) {
            verticalContent
        } else {
            tvContent.text.toString()
        }

        // In edit mode the existing chapter_id is sent; a new page sends an empty id.
        if (isEditMode) {
            mViewModel.createPage(
                mArticlePageData.chapter_id,
                pageLayout!!,
                articleId,
                nowModel.template,
                word,
                imageUrl
            )

        } else {
            mViewModel.createPage("", pageLayout!!, articleId, nowModel.template, word, imageUrl)
        }

    }

    override fun startObserve() {

        // On each template list this observer stores the list, shows it, and saves each template's
        // default text as normalContent. It then loads the template matching the page being
        // edited, or the first template.
        mViewModel.modelListLiveData.observe(this, {
            this@CreateArticlePageActivity.modelList = it
            mAdapter.updateData(modelList)
            // normalContent is copied before edit-mode content overwrites content, so the hint and
            // Clear all keep the template's own default text.
            for (data in modelList) {
                data.normalContent = data.content
            }
            if (isEditMode) {
                for (i in 0 until modelList.size) {
                    // The first template whose type matches takes the page's content and image and
                    // is marked edited, so the editor gets filled; if none matches, nothing is
                    // loaded.
                    if (mArticlePageData.template == modelList[i].template) {
                        modelList[i].content = mArticlePageData.content
                        modelList[i].img_url = mArticlePageData.img_url
                        modelList[i].isEditMode = true
                        loadModel(i)
                        this@CreateArticlePageActivity.mRecyclerView.scrollToPosition(i)
                        break
                    }
                }
            } else {
                loadModel(0)
            }
            hideDialogLoading()
        })
        // Every error hides the loading dialog; only a ResponseException with statusCode 4 also
        // posts the list refresh and closes the screen.
        mViewModel.mException.observe(this, {
            hideDialogLoading()

            if (it is ResponseException && it.statusCode == 4) {
                LiveDataBus.get().with("refresh_article_list", Boolean::class.java).postValue(true)
                finish()
            }
        })
        // On success, posts true on the "refresh_article_list" bus channel and closes the screen.
        mViewModel.createArticlePageLiveData.observe(this, {
            hideDialogLoading()
            MobClickAgentUtil.onEvent(this, getMKey(), "${getMEvent()}提交成功")
            LiveDataBus.get().with("refresh_article_list", Boolean::class.java).postValue(true)
            finish()
        })
        // An upload failure shows a toast and leaves the screen open.
        mViewModel.uploadFailLiveData.observe(this, {
            ToastUtil.showShort(this@CreateArticlePageActivity, R.string.uploadImgFail)
            hideDialogLoading()
        })
    }

    /**
     * Returns one of two fixed keys depending on isEditMode; every event reported from this screen
     * uses it.
     */
    fun getMKey(): String {
        return if (isEditMode) {
            "656"
        } else {
            "660"
        }

    }

    /**
     * Builds the prefix that names the current template in event labels; the cover, unknown
     * templates and an unset nowModel give an empty string.
     */
    fun getMEvent(): String {
        if (!this::nowModel.isInitialized) return ""
        var str = ""
        if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_NINE_LINE.value) {
            str = "上图9行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_FIVE_LINE.value) {
            str = "上竖图5行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_FOUR_LINE.value) {
            str = "下图4行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value) {
            str = "左图竖2行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_EIGHT_LINE.value) {
            str = "下图8行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_ELEVEN_LINE.value) {
            str = "上图11行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_SIXTEEN_LINE.value) {
            str = "下图16行-"
        } else if (nowModel.template == QYEnum.ArticleModelType.FULL_WORD.value) {
            str = "全文字-"
        }
        return str
    }

    /**
     * 主要用于控制裁切框的比例
     */

    private fun getRatioX(): Int {
        // Width part of the crop aspect ratio, paired with getRatioY: the nine-line template crops
        // at 295:200 and the two-line template at 190:400. Cover, four-line, unknown templates and
        // an unset nowModel give 1, which with getRatioY's 1 means a square crop.
        if (!this::nowModel.isInitialized) return 1
        var x = 1
        if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_NINE_LINE.value) {
            x = 295
        } else if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_FIVE_LINE.value) {
            x = 200
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_FOUR_LINE.value) {
            // square crop, keeps 1
        } else if (nowModel.template == QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value) {
            x = 190
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_EIGHT_LINE.value) {
            x = 295
        } else if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_ELEVEN_LINE.value) {
            x = 295
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_SIXTEEN_LINE.value) {
            x = 295
        }

        return x
    }

    /**
     * Height part of the ratio; it follows the same template order as getRatioX, and the two must
     * change together.
     */
    private fun getRatioY(): Int {
        if (!this::nowModel.isInitialized) return 1
        var y = 1
        if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_NINE_LINE.value) {
            y = 200
        } else if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_FIVE_LINE.value) {
            y = 295
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_FOUR_LINE.value) {
            // square crop, keeps 1
        } else if (nowModel.template == QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value) {
            y = 400
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_EIGHT_LINE.value) {
            y = 200
        } else if (nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_ELEVEN_LINE.value) {
            y = 145
        } else if (nowModel.template == QYEnum.ArticleModelType.BOTTOM_IMAGE_SIXTEEN_LINE.value) {
            y = 55
        }
        return y
    }

    /**
     * Records the choice and calls the loader for its template. nowModel and imageUrl are set
     * first because the loaders read nowModel.content and load imageUrl. An unknown template type
     * loads nothing and leaves the previous layout in clModel.
     */
    private fun loadModel(position: Int) {
        modelPosition = position
        nowModel = modelList[position]
        imageUrl = nowModel.img_url
        modelList[position].isSelect = true
        mAdapter.notifyItemChanged(position)
        selectPosition = position
        val template = modelList[selectPosition].template
        if (template == QYEnum.ArticleModelType.COVER.value) {
            //封面图
            loadCoverPage()
        } else if (template == QYEnum.ArticleModelType.TOP_IMAGE_NINE_LINE.value) {
            //上图9行
            loadTopImageNineLinePage()
        } else if (template == QYEnum.ArticleModelType.TOP_IMAGE_FIVE_LINE.value) {
            //上竖图5行
            loadTopImageFiveLinePage()
        } else if (template == QYEnum.ArticleModelType.BOTTOM_IMAGE_FOUR_LINE.value) {
            //下图4行
            loadBottomImageFourLinePage()
        } else if (template == QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value) {
            //左图竖2行
            loadLeftImageTwoLinePage()
        } else if (template == QYEnum.ArticleModelType.BOTTOM_IMAGE_EIGHT_LINE.value) {
            //下图8行
            loadBottomImageEightLinePage()
        } else if (template == QYEnum.ArticleModelType.TOP_IMAGE_ELEVEN_LINE.value) {
            //上图11行
            loadTopImageElevenLinePage()
        } else if (template == QYEnum.ArticleModelType.BOTTOM_IMAGE_SIXTEEN_LINE.value) {
            //下图16行
            loadBottomImageSixteenLinePage()
        } else if (template == QYEnum.ArticleModelType.FULL_WORD.value) {
            //全文字
            loadFullWordPage()
        }
    }


    private fun openModelPanel() {
        isOpenModel = true
        // Slides the bottom panel in and sets the arrow's rotation to 0, the reverse of
        // closeModelPanel's 180.
        animatorOpen?.start()
        val ivArrow = findViewById<ImageView>(R.id.ivArrow)
        ivArrow.rotation = 0F
    }

    private fun closeModelPanel() {
        isOpenModel = false
        animatorClose?.start()
        val ivArrow = findViewById<ImageView>(R.id.ivArrow)
        ivArrow.rotation = 180F
    }

    private fun chooseImage() {
        // Opens the gallery for one compressed image, with no camera and no GIFs; the pick returns
        // to onActivityResult under CHOOSE_REQUEST.
        MobClickAgentUtil.onEvent(this, getMKey(), "${getMEvent()}编辑图片")
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(ImageLoaderEngine.getInstance())
            .theme(R.style.picture_number_style)// 主题样式设置 具体参考 values/styles
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
            .previewImage(true)// 是否可预览图片
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .minSelectNum(1)
            .compress(true)// 是否压缩
            .compressSavePath(SystemUtil.getCacheFolder())//压缩图片保存地址
            .synOrAsy(false)
            .isGif(false)// 是否显示gif图片
            .selectionMedia(ArrayList<LocalMedia>())// 是否传入已选图片
            .minimumCompressSize(50)// 小于50kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Only the first pick is used. It goes to ImageCropActivity with a fixed ratio
                    // from getRatioX and getRatioY, and the crop returns under request code 1003.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNullOrEmpty()) return
                    val media = selectList[0]
                    val intent = Intent(this, ImageCropActivity::class.java)
                    intent.putExtra("object", media.path)
                    intent.putExtra("cropMode", CropImageView.CropMode.FIXED_RATIO)
                    intent.putExtra("x", getRatioX())
                    intent.putExtra("y", getRatioY())
                    startActivityForResult(intent, 1003)
                }
                1003 -> {
                    if (data == null) return
                    // The crop's "object" extra becomes the new imageUrl; the image is shown in
                    // pageImage if one is set, and the hint and frame are hidden.
                    imageUrl = data.getStringExtra("object")!!
                    pageImage?.let { GlideImageLoader.loadImage(it, imageUrl) }
                    tvEditPhoto?.visibility = View.GONE
                    ivFrame?.visibility = View.GONE
                }
            }

        }
    }

    override fun finish() {
        // Closes the keyboard on every path through finish, including back, success and the
        // statusCode 4 error.
        if (this::mEditText.isInitialized) {
            KeyBoardUtils.closeKeyboard(this, mEditText)
        }
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back calls finish, then still passes the key on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

}
