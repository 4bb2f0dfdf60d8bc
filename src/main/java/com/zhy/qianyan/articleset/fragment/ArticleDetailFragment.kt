/*
 * Renders one article page read-only, picking its layout from the page's template value. init must
 * store the page data and optional user before initData runs, or nothing is drawn. initData
 * prepares the host container clModel and dispatches to one loader per template. Each loader
 * clears clModel, inflates its template layout into it, and sizes the image from the screen width.
 * Most loaders then call setCommonConfig, which hides the editing controls, shows the author,
 * loads the image and fits the font to the page height.
 */
package com.zhy.qianyan.articleset.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.data.ArticlePageData
import com.zhy.qianyan.view.VerticalTextView
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.fragment.BaseFragmentKt
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class ArticleDetailFragment : BaseFragmentKt() {
    /**
     * Page to render; lateinit, so it is unset until init is called, which initData checks before
     * touching it.
     */
    private lateinit var pageData: ArticlePageData
    private var userInfo: UserBean? = null

    /**
     * Stores the data only and touches no views, so it can be called before the view exists; the
     * page is drawn later in initData.
     */
    fun init(pageData: ArticlePageData, userInfo: UserBean?) {
        this.pageData = pageData
        this.userInfo = userInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.article_detail_fragment
    }

    override fun initData() {
        // If init was never called, returns and leaves the inflated layout in its default state
        // instead of throwing on the lateinit field.
        if (!this::pageData.isInitialized) return
        //设置Logo显示
        if (pageData.template == 1) {
            // The logo label is hidden only for this one template value; every other template
            // keeps the layout's own logo visibility.
            requireView().findViewById<TextView>(R.id.tvLogo).visibility = View.GONE
        }
        // The static page image is always hidden and clModel is made visible, because every loader
        // draws its template into clModel.
        requireView().findViewById<ImageView>(R.id.ivPage).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clModel).visibility = View.VISIBLE
        loadPage()
    }

    private fun loadPage() {
        // Any template value not listed here, including unknown ones, falls back to the cover
        // layout.
        when (pageData.template) {
            QYEnum.ArticleModelType.COVER.value -> loadCoverPage()
            QYEnum.ArticleModelType.FLYLEAF.value -> loadFlyleafPage()
            QYEnum.ArticleModelType.TOP_IMAGE_NINE_LINE.value -> loadTopImageNineLinePage()
            QYEnum.ArticleModelType.TOP_IMAGE_FIVE_LINE.value -> loadTopImageFiveLinePage()
            QYEnum.ArticleModelType.BOTTOM_IMAGE_FOUR_LINE.value -> loadBottomImageFourLinePage()
            QYEnum.ArticleModelType.LEFT_IMAGE_TWO_LINE.value -> loadLeftImageTwoLinePage()
            QYEnum.ArticleModelType.BOTTOM_IMAGE_EIGHT_LINE.value -> loadBottomImageEightLinePage()
            QYEnum.ArticleModelType.TOP_IMAGE_ELEVEN_LINE.value -> loadTopImageElevenLinePage()
            QYEnum.ArticleModelType.BOTTOM_IMAGE_SIXTEEN_LINE.value -> loadBottomImageSixteenLinePage()
            QYEnum.ArticleModelType.FULL_WORD.value -> loadFullWordPage()
            else -> loadCoverPage()
        }
    }

    /**
     * Cover and flyleaf are the only loaders that log an analytics event; both use the same event
     * id with a different label. Neither calls setCommonConfig, so only the image is set.
     */
    private fun loadCoverPage() {
        MobClickAgentUtil.onEvent(activity, "647", "浏览-封面")
        // Clearing first makes a repeated load replace the previous template instead of stacking a
        // second copy inside clModel.
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        // With a null root the XML root's layout params are dropped, which is why addView supplies
        // explicit MATCH_PARENT params.
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_cover, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<ImageView>(R.id.ivTop)
        // The cover image is stretched to the full container height; the flyleaf loader below
        // keeps the height from its layout.
        ScreenUtils.setViewHeight(ivTop, LayoutParams.MATCH_PARENT)
        GlideImageLoader.loadImage(ivTop, pageData.img_url)
    }

    private fun loadFlyleafPage() {
        MobClickAgentUtil.onEvent(activity, "647", "浏览-扉页")
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_flyleaf, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<ImageView>(R.id.ivTop)
        GlideImageLoader.loadImage(ivTop, pageData.img_url)
    }

    private fun loadTopImageNineLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_top_image_nine_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // Image height is the screen width minus a 33dp margin, divided by 1.475: for a 1080px
        // screen where dp2px(33f) returns 99, (1080 - 99) / 1.475 ≈ 665.08, truncated to 665px.
        val height = ((ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 33f)) / 1.475f).toInt()
        ScreenUtils.setViewHeight(ivTop, height)
        setCommonConfig(mContainer)
    }

    private fun loadTopImageFiveLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_top_image_five_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // This template multiplies instead of divides: with dp2px(120f) returning 360 on a 1080px
        // screen, (1080 - 360) * 1.475 = 1062px.
        val height = ((ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 120f)) * 1.475f).toInt()
        ScreenUtils.setViewHeight(ivTop, height)
        setCommonConfig(mContainer)
    }

    private fun loadBottomImageFourLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_bottom_image_four_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // The height is set to the screen width minus 46dp (1080 - 138 = 942px when dp2px(46f) is
        // 138), so the image is close to square.
        val height = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 46f)
        ScreenUtils.setViewHeight(ivTop, height)
        setCommonConfig(mContainer)
    }

    private fun loadBottomImageEightLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_bottom_image_eight_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // Uses the same formula and ratio as the top-image nine-line page, so both templates give
        // the same image height on a given screen.
        val height = ((ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 33f)) / 1.475f).toInt()
        ScreenUtils.setViewHeight(ivTop, height)
        setCommonConfig(mContainer)
    }

    private fun loadTopImageElevenLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_top_image_eleven_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // Ratio 2.049: with 981px of width left after the margin, 981 / 2.049 ≈ 478.77, so 478px.
        val height = ((ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 33f)) / 2.049f).toInt()
        ScreenUtils.setViewHeight(ivTop, height)
        setCommonConfig(mContainer)
    }

    private fun loadBottomImageSixteenLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_bottom_image_sixteen_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //背景图
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        // Ratio 5.364 gives a thin strip: 981 / 5.364 ≈ 182.89, so 182px.
        val height = ((ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 33f)) / 5.364f).toInt()
        ScreenUtils.setViewHeight(ivTop, height)
        setCommonConfig(mContainer)
    }

    /**
     * Text-only template: it loads no image and sets no author label, so it does its own hiding
     * and font sizing instead of calling setCommonConfig.
     */
    private fun loadFullWordPage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_full_word, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val tvEdit = mContainer.findViewById<View>(R.id.tvEditContent)
        tvEdit.visibility = View.GONE
        val clWordEdit = mContainer.findViewById<View>(R.id.clWordEdit)
        clWordEdit.visibility = View.GONE
        val clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        clWordShow.background = null
        ScreenUtils.setViewHeight(mContainer.findViewById<ConstraintLayout>(R.id.clPage), LayoutParams.MATCH_PARENT)
        // The font size comes from the page height: screen width minus 66dp over 1.255, minus 8dp,
        // split into 9 lines, minus 10dp. On a 1080px screen at 3px per dp, (1080 - 198) / 1.255 ≈
        // 702.79 → 702 - 24 = 678, / 9 ≈ 75.33, - 30 ≈ 45.33px before px2sp.
        val pageHeight = (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 66f)) / 1.255
        val lengthHeight = pageHeight.toInt() - DensityUtils.dp2px(requireActivity(), 8f)
        val fontSize = (lengthHeight / 9f)
        val sp = DensityUtils.px2sp(requireActivity(), (fontSize - DensityUtils.dp2px(requireActivity(), 10f))).toFloat()
        val width = DensityUtils.dp2px(requireActivity(), 8f).toFloat()
        val tvContent = mContainer.findViewById<TextView>(R.id.tvContent)!!
        tvContent.textSize = sp
        tvContent.setLineSpacing(width, 1.0f)
        tvContent.text = pageData.content
    }

    /**
     * Shows the text in two vertical columns beside a left image. It hides the same editing views
     * as setCommonConfig except clWordEdit, which this layout does not touch.
     */
    private fun loadLeftImageTwoLinePage() {
        requireView().findViewById<ConstraintLayout>(R.id.clModel).removeAllViews()
        val mContainer = LayoutInflater.from(activity)
                .inflate(R.layout.article_model_left_image_two_line, null) as ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.clModel).addView(mContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val ivFrame = mContainer.findViewById<View>(R.id.ivFrame)
        ivFrame.visibility = View.GONE
        val tvEditPhoto = mContainer.findViewById<View>(R.id.tvEditPhoto)
        tvEditPhoto.visibility = View.GONE
        val tvEdit = mContainer.findViewById<View>(R.id.tvEditContent)
        tvEdit.visibility = View.GONE
        val clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        clWordShow.background = null
        ScreenUtils.setViewHeight(mContainer.findViewById<ConstraintLayout>(R.id.clPage), LayoutParams.MATCH_PARENT)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        // With no user, or a null nickname, the label reads just "@".
        tvFrom.text = "@${userInfo?.nickname ?: ""}"
        //背景图
        val ivLeft = mContainer.findViewById<RoundCornerImageView>(R.id.ivLeft)
        // The image width is the screen width times 1.6, minus 118dp, divided by 2.105: (1728 -
        // 354) / 2.105 ≈ 652.7 → 652px on a 1080px screen at 3px per dp.
        val width = (((ScreenUtils.getScreenWidth(activity) * 1.6).toInt() - DensityUtils.dp2px(requireActivity(), 118f)) / 2.105f).toInt()
        ScreenUtils.setViewWidth(ivLeft, width)
        val pageHeight = (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 66f)) / 1.255
        val lengthHeight = pageHeight.toInt() - DensityUtils.dp2px(requireActivity(), 8f)
        val fontSize = (lengthHeight / 9f)
        val sp = DensityUtils.px2sp(requireActivity(), (fontSize - DensityUtils.dp2px(requireActivity(), 10f))).toFloat()
        val width1 = DensityUtils.dp2px(requireActivity(), 8f).toFloat()
        var tvContent1 = mContainer.findViewById<VerticalTextView>(R.id.vtvContent1)
        var tvContent2 = mContainer.findViewById<VerticalTextView>(R.id.vtvContent2)
        tvContent1.textSize = sp
        tvContent1.setLineSpacing(width1, 1.0f)
        tvContent2.textSize = sp
        tvContent2.setLineSpacing(width1, 1.0f)
        // split always returns at least one element, so split[0] is present even for empty
        // content. Only the first two lines are shown and any further lines are dropped. With a
        // single line, the second column gets a space rather than empty text.
        val split = pageData.content.split("\n")
        if(split.size > 1){
            tvContent1.text = split[0]
            tvContent2.text = split[1]
        }else{
            tvContent1.text = split[0]
            tvContent2.text = " "
        }
        // The image is loaded last, after its width has been set above.
        GlideImageLoader.loadImage(ivLeft, pageData.img_url)
    }

    /**
     * 通用配置
     */
    private fun setCommonConfig(mContainer: ConstraintLayout) {
        // Shared tail for the five image-above/below templates. The caller must already have
        // inflated mContainer with every view id looked up here, since the non-null view types
        // would throw on a missing view. It hides the editing controls, sets the author and loads
        // ivTop. It then applies the same 9-line font formula as loadFullWordPage, using the 8dp
        // value as extra line spacing.
        val ivFrame = mContainer.findViewById<View>(R.id.ivFrame)
        ivFrame.visibility = View.GONE
        val tvEditPhoto = mContainer.findViewById<View>(R.id.tvEditPhoto)
        tvEditPhoto.visibility = View.GONE
        val tvEdit = mContainer.findViewById<View>(R.id.tvEditContent)
        tvEdit.visibility = View.GONE
        val clWordEdit = mContainer.findViewById<View>(R.id.clWordEdit)
        clWordEdit.visibility = View.GONE
        val clWordShow = mContainer.findViewById<ConstraintLayout>(R.id.clWordShow)
        clWordShow.background = null
        ScreenUtils.setViewHeight(mContainer.findViewById<ConstraintLayout>(R.id.clPage), LayoutParams.MATCH_PARENT)
        val tvFrom = mContainer.findViewById<TextView>(R.id.tvFrom)
        tvFrom.text = "@${userInfo?.nickname ?: ""}"
        //背景图
        val ivTop = mContainer.findViewById<RoundCornerImageView>(R.id.ivTop)
        GlideImageLoader.loadImage(ivTop, pageData.img_url)
        // Uses the same font formula as loadFullWordPage and loadLeftImageTwoLinePage, so text
        // sizes match across all templates on a given screen.
        val pageHeight = (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(requireActivity(), 66f)) / 1.255
        val lengthHeight = pageHeight.toInt() - DensityUtils.dp2px(requireActivity(), 8f)
        val fontSize = (lengthHeight / 9f)
        val sp = DensityUtils.px2sp(requireActivity(), (fontSize - DensityUtils.dp2px(requireActivity(), 10f))).toFloat()
        val width = DensityUtils.dp2px(requireActivity(), 8f).toFloat()
        val tvContent = mContainer.findViewById<TextView>(R.id.tvContent)!!
        tvContent.textSize = sp
        tvContent.setLineSpacing(width, 1.0f)
        tvContent.text = pageData.content
    }
}
