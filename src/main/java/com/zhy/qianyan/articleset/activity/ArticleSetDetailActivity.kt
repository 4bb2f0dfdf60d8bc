/*
 * Shows an article collection as a vertical pager whose position 0 is a cover and whose later
 * positions are article pages fetched in batches. initData requests batch 0. The
 * articleDetailLiveData observer then fills the header, author badge and counters. It also builds
 * one ArticleDetailFragment per page and may append an ArticleDetailLastFragment. When the last
 * position is selected, onPageSelected calls loadMore, which requests the next batch using the
 * counter p. Like, gift and comment counts live in mArticleData and mArticleDetailData and are
 * updated in place from network callbacks and bus events. An interstitial ad is prepared with
 * batch 0 and shown when position 7 is reached.
 */
package com.zhy.qianyan.articleset.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.adroi.polyunion.listener.AdViewListener
import com.adroi.polyunion.view.AdRequestConfig
import com.adroi.polyunion.view.AdView
import com.luck.picture.lib.PictureSelector
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.adapter.BaseFragmentStateAdapter
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.articleset.data.ArticleDetailData
import com.zhy.qianyan.articleset.data.ArticlePageData
import com.zhy.qianyan.articleset.data.LikeResponse
import com.zhy.qianyan.articleset.fragment.ArticleDetailFragment
import com.zhy.qianyan.articleset.fragment.ArticleDetailLastFragment
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.articleset.viewmodel.ArticleSetModel
import com.zhy.qianyan.articleset.widget.ArticleCommentDialog
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.manager.FunctionUpdManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.CustomShareDialog
import com.zhy.qianyan.view.QYReportDialog
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.RelativeLayout


class ArticleSetDetailActivity : BaseVMActivity<ArticleSetModel>() {
    /**
     * Each view property is a getter with no backing field, so every access runs findViewById
     * again instead of caching the view.
     */
    private val ivBack: ImageView get() = findViewById(R.id.ivBack)
    private val tvArticleName: TextView get() = findViewById(R.id.tvArticleName)
    private val ivMore: ImageView get() = findViewById(R.id.ivMore)
    private val mViewPager2: ViewPager2 get() = findViewById(R.id.mViewPager2)
    private val ivNext: ImageView get() = findViewById(R.id.ivNext)
    private val tvPageNum: TextView get() = findViewById(R.id.tvPageNum)
    private val clOperation: ConstraintLayout get() = findViewById(R.id.clOperation)
    private val rlAvatar: RelativeLayout get() = findViewById(R.id.rlAvatar)
    private val ivAvatar: ImageView get() = findViewById(R.id.ivAvatar)
    private val ivLevel: ImageView get() = findViewById(R.id.ivLevel)
    private val ivVip: ImageView get() = findViewById(R.id.ivVip)
    private val ivLike: ImageView get() = findViewById(R.id.ivLike)
    private val tvLikeNum: TextView get() = findViewById(R.id.tvLikeNum)
    private val ivComment: ImageView get() = findViewById(R.id.ivComment)
    private val tvCommentNum: TextView get() = findViewById(R.id.tvCommentNum)
    private val ivGift: ImageView get() = findViewById(R.id.ivGift)
    private val tvGiftNum: TextView get() = findViewById(R.id.tvGiftNum)
    private val ivShare: ImageView get() = findViewById(R.id.ivShare)
    private val ivFavoriteTip: ImageView get() = findViewById(R.id.ivFavoriteTip)


    /**
     * Assigned in initOperate and attached to mViewPager2 in initView; because the property is
     * lateinit, initOperate has to run first.
     */
    private lateinit var mAdapter: BaseFragmentStateAdapter

    /**
     * Pager content in display order: one fragment per received page (the first being the cover),
     * optionally followed by a single ArticleDetailLastFragment. The list is handed to mAdapter,
     * and every later add is followed by a notify call on the adapter.
     */
    private var fragments = arrayListOf<BaseFragmentKt>()

    /**
     * Taken from the launching intent's articleId extra, or 0 when that extra is absent; used for
     * every request made by this screen.
     */
    internal var articleId: Int = 0

    /**
     * The collection part of the latest detail response; it is replaced on every batch, including
     * with null when a response has no collection.
     */
    internal var mArticleData: ArticleData? = null

    internal var mArticleDetailData: ArticleDetailData? = null

    /**
     * Page data received so far, in order; its size is compared with allPageCount to decide
     * whether loadMore has anything left to fetch.
     */
    private var pageList = mutableListOf<ArticlePageData>()

    /**
     * Total pager positions including the cover, parsed from batch 0. It stays 0 if parsing fails,
     * and loadMore then never requests more.
     */
    private var allPageCount = 0

    /**
     * Zero-based batch index passed to getArticleDetail. loadMore increments it before each
     * request, and the error observer rolls it back.
     */
    private var p: Int = 0

    /**
     * Chooses which menu ivMore opens; it is set from my_favorite on every batch and from the add
     * or cancel favorite responses.
     */
    internal var isCollected: Boolean = false

    /**
     * Blocks a second like request while one is in flight; both callbacks clear it.
     */
    internal var isRequestLike = false

    private var animatorFlash: ObjectAnimator? = null

    /**
     * Set by onAdReady and consumed at position 7, so collTaskCall is sent at most once per ready
     * signal.
     */
    private var isAdReady = false

    //插屏广告view
    private var interstialView: AdView? = null

    /**
     * Set by onAdShow; once true, reaching position 7 no longer tries to show the ad.
     */
    private var isAdShow = false

    /**
     * Keeps loadMore from sending a new request while one is pending; both the data observer and
     * the error observer reset it.
     */
    private var isRequest = false

    /**
     * Comment total handed to the comment dialog; kept in step with the displayed count.
     */
    private var mCommentCount = 0

    private var mArticleCommentDialog: ArticleCommentDialog? = null

    /**
     * Author of the collection, set with batch 0; the comment button does nothing until this is
     * non-null.
     */
    private var mUserInfo: UserBean? = null

    /**
     * Author id and pay_num of the collection, copied from each batch and passed to the share
     * dialog.
     */
    private var createUserid = 0

    private var price = 0

    override fun getLayoutId() = R.layout.articleset_detail_layout

    override fun providerVMClass() = ArticleSetModel::class.java

    /**
     * Recreates the list before building the adapter, so the adapter and this activity work on the
     * same list instance from the start.
     */
    override fun initOperate() {
        fragments = arrayListOf()
        mAdapter = BaseFragmentStateAdapter(this, fragments)
    }

    override fun initView() {
        MobClickAgentUtil.onEvent(this, "647", "进入文集详情")
        articleId = intent.getIntExtra("articleId", 0)
        mViewPager2.adapter = mAdapter
        mViewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Makes the next-page hint blink forever: alpha goes 1 to 0 to 1 over 2000 ms and restarts
        // each cycle. onDestroy cancels it.
        animatorFlash = ObjectAnimator.ofFloat(ivNext, "alpha", 1f, 0f, 1f).setDuration(2000)
        animatorFlash?.repeatCount = ValueAnimator.INFINITE
        animatorFlash?.repeatMode = ValueAnimator.RESTART
        animatorFlash?.start()
    }

    override fun initLiveDataBus() {
        LiveDataBus.get().with("give_gift_success", Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    // Adds one to the stored gift count and shows the new value, so 12 becomes 13.
                    val size = mArticleData?.gift_num!! + 1
                    mArticleData?.gift_num = size
                    tvGiftNum.text = StringUtil.getNumFormat(size)
                }
            })
        LiveDataBus.get().with("comment_article_success", Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    // The comment count is updated only when the detail data already has a comment
                    // block. mCommentCount is raised together with it so the dialog opens with the
                    // new total.
                    val comment = mArticleDetailData?.comment
                    if (comment != null) {
                        val size = comment.totalNum + 1
                        comment.totalNum = size
                        mCommentCount = size
                        tvCommentNum.text = StringUtil.getNumFormat(size)
                    }

                }
            })
    }

    override fun initData() {
        // The loading dialog shown here is hidden by the data observer or the error observer. The
        // request uses p, which is still 0 at this point.
        showDialogLoading()
        mArticleCommentDialog = ArticleCommentDialog(this, articleId)
        mViewModel.getArticleDetail(articleId, 1, p)
    }

    override fun setListener() {

        ivBack.setOnClickListener {
            finish()
        }

        ivShare.setOnClickListener {
            // Nothing happens before the first batch has arrived.
            if (mArticleData == null) return@setOnClickListener
            MobClickAgentUtil.onEvent(this, "752", "文集详情-点击分享")
            CustomShareDialog(
                this,
                mArticleData?.share,
                "来自${mArticleData?.userinfo?.nickname}的文集",
                mArticleData?.name,
                QYEnum.ShareType.ARTICLE,
                mArticleData?.icon_url!!,
                mArticleData?.coll_id!!,
                price,
                createUserid
            ).showAlert()
        }

        ivMore.setOnClickListener {
            MobClickAgentUtil.onEvent(this, "706", "点击三个点")
            // The two menus differ only in item 0: it removes the favorite when collected and adds
            // it otherwise. Item 1 opens the report dialog for articleId in both menus.
            if (isCollected) {
                CustomBottomPicker(this).showAlert(resources.getStringArray(R.array.report_array_collected),
                    object : CustomBottomPicker.OnPickerSelectListener {
                        override fun onSelectItem(position: Int) {
                            when (position) {
                                0 -> {
                                    mArticleData?.let {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetDetailActivity,
                                            "647",
                                            "三个点-取消收藏"
                                        )
                                        // Each favorite call shows the loading dialog, and the
                                        // matching favorite observer in startObserve hides it
                                        // again.
                                        showDialogLoading()
                                        mViewModel.cancelCollFavorite(it.coll_id)
                                    }
                                }
                                1 -> {
                                    MobClickAgentUtil.onEvent(
                                        this@ArticleSetDetailActivity,
                                        "706",
                                        "选择举报"
                                    )
                                    QYReportDialog(
                                        this@ArticleSetDetailActivity,
                                        2001,
                                        articleId
                                    ).show()
                                }
                            }
                        }

                        override fun onCancel() {
                            MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "706", "取消")
                        }
                    })
            } else {
                CustomBottomPicker(this).showAlert(
                    resources.getStringArray(R.array.report_array_no_favorite),
                    object : CustomBottomPicker.OnPickerSelectListener {
                        override fun onSelectItem(position: Int) {
                            when (position) {
                                0 -> {
                                    mArticleData?.let {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetDetailActivity, "647", "三个点-收藏"
                                        )
                                        showDialogLoading()
                                        mViewModel.addCollFavorite(it.coll_id)
                                    }
                                }
                                1 -> {
                                    MobClickAgentUtil.onEvent(
                                        this@ArticleSetDetailActivity,
                                        "706",
                                        "选择举报"
                                    )
                                    QYReportDialog(
                                        this@ArticleSetDetailActivity,
                                        2001,
                                        articleId
                                    ).show()
                                }
                            }
                        }

                        override fun onCancel() {
                            MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "706", "取消")
                        }
                    })
            }
        }

        mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is the cover, so the operation bar and page number appear only on
                // article pages. The number reads position over allPageCount, for example "3/26".
                if (position != 0) {
                    ivNext.visibility = View.GONE
                    clOperation.visibility = View.VISIBLE
                    tvPageNum.text = "$position/$allPageCount"
                    // The tip is hidden once onDestroy has stored the per-user flag, so each user
                    // sees it only until leaving this screen the first time.
                    val isHideFavoriteTip = SPUtils.getBoolean(
                        this@ArticleSetDetailActivity,
                        "hide_article_favorite_tip_" + UserInfo.getUserInfo().userId
                    )
                    if (isHideFavoriteTip!!) {
                        ivFavoriteTip.visibility = View.GONE
                    } else {
                        ivFavoriteTip.visibility = View.VISIBLE
                    }
                } else {
                    ivNext.visibility = View.VISIBLE
                    clOperation.visibility = View.GONE
                }
                //每页埋点  position=0 是封面页
                if (1 <= position && 7 >= position) {
                    MobClickAgentUtil.onEvent(
                        this@ArticleSetDetailActivity, "647", "浏览-第${position}页"
                    )
                } else if (position > 7) {
                    MobClickAgentUtil.onEvent(
                        this@ArticleSetDetailActivity, "647", "浏览-其他页面"
                    )
                }
                // Selecting the last fragment asks for the next batch; loadMore itself decides
                // whether there is anything left to load.
                if (position == fragments.size - 1) {
                    loadMore()
                }
                //第七页插屏广告展示
                if (position == 7 && mArticleData != null && mArticleData?.is_advert == 1) {
                    if (!isAdShow) {
                        interstialView?.showInterstialAd()
                        if (isAdReady) {
                            isAdReady = false
                            ArticleRepository.getInstance().collTaskCall(
                                articleId,
                                object : OnRepositoryCallback<BaseApiBean> {
                                    override fun onSuccess(response: BaseApiBean) {
                                    }

                                    override fun onFailure(throwable: Throwable) {
                                    }
                                })
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        ivGift.setOnClickListener {
            if (mArticleData == null) return@setOnClickListener
            // The collection author's user_id is passed as both id arguments of the gift dialog,
            // and articleId is given as the source id.
            ChooseGiftDialog(
                this,
                mArticleData?.user_id.toString(),
                mArticleData?.user_id.toString(),
                SessionTypeEnum.P2P,
                QYEnum.ChooseGiftType.ARTICLE
            ).apply {
                setSourceId(articleId.toString())
            }.show()
        }

        ivComment.setOnClickListener {
            MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "647", "点击评论")
            // The dialog opens with the current mCommentCount. Before batch 0 has set mUserInfo,
            // the tap is only logged.
            if (mUserInfo != null) {
                mArticleCommentDialog?.showDialog(mUserInfo!!, mCommentCount)
            }
        }

        ivLike.setOnClickListener {
            if (isRequestLike) {
                return@setOnClickListener
            }
            isRequestLike = true
            ArticleRepository.getInstance()
                .doLike(articleId, object : OnRepositoryCallback<LikeResponse> {
                    override fun onSuccess(response: LikeResponse) {
                        isRequestLike = false
                        // A result of 0 leaves everything unchanged. A positive result marks the
                        // article as liked, and a negative one as unliked.
                        if (response.result == 0) {
                            return
                        }
                        if (response.result > 0) {
                            MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "647", "成功点赞")
                            mArticleDetailData?.my_like = 1
                        } else {
                            MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "647", "取消点赞")
                            mArticleDetailData?.my_like = 0
                        }
                        // The result is added to the count and the sum is clamped at zero: 5 with
                        // -1 gives 4, while 0 with -1 stays 0. The icon then follows my_like.
                        var likeNum = mArticleDetailData?.likeNum!! + response.result
                        if (likeNum < 0) {
                            likeNum = 0
                        }
                        mArticleDetailData?.likeNum = likeNum
                        tvLikeNum.text = StringUtil.getNumFormat(mArticleDetailData?.likeNum)
                        if (mArticleDetailData?.my_like == 1) {
                            ivLike.setImageResource(R.mipmap.article_like_icon)
                        } else {
                            ivLike.setImageResource(R.mipmap.article_unlike_icon)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        isRequestLike = false
                    }
                })
        }

        rlAvatar.setOnClickListener {
            if (mArticleData == null) return@setOnClickListener
            MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "647", "点击用户头像")
            // Opens the author's personal page and passes whether the author's join_club equals 1.
            val userid = mArticleData!!.user_id
            val isClub = mArticleData?.userinfo?.join_club == 1
            ActionUtil.startRnPersonalPage(this@ArticleSetDetailActivity, userid, isClub)
        }
    }

    private fun loadMore() {
        // Stops when every page is already held, which includes the case where allPageCount is
        // still 0, or when a request is pending. For example, with allPageCount 26 and 11 pages
        // held, p goes from 0 to 1 and batch 1 is requested.
        if (allPageCount <= pageList.size) {
            return
        }
        if (isRequest) {
            return
        }
        isRequest = true
        p++
        mViewModel.getArticleDetail(articleId, 1, p)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores the per-user flag read in onPageSelected, so the favorite tip is not shown on
        // later visits.
        SPUtils.put(
            this, "hide_article_favorite_tip_" + UserInfo.getUserInfo().userId, true
        )
        interstialView?.onDestroyAd()
        animatorFlash?.cancel()
    }

    override fun startObserve() {
        // Any error rolls p back (never below 0), so the next loadMore requests the same batch
        // again instead of skipping it.
        mViewModel.mException.observe(this, Observer {
            hideDialogLoading()
            isRequest = false
            if (p > 0) {
                --p
            }
        })

        //获取文集详情 + 文章列表
        mViewModel.articleDetailLiveData.observe(this, Observer {
            // Every response, whether for batch 0 or a later batch, refreshes the counters, the
            // like icon and the favorite state from the new data.
            hideDialogLoading()
            isRequest = false
            mArticleDetailData = it
            mArticleData = it.collection
            // A response without a collection returns here, after both fields have already been
            // replaced.
            if (mArticleData == null) return@Observer
            isCollected = mArticleDetailData?.my_favorite == 1
            price = mArticleData!!.pay_num
            createUserid = mArticleData!!.user_id
            tvGiftNum.text = StringUtil.getNumFormat(mArticleData?.gift_num)
            tvLikeNum.text = StringUtil.getNumFormat(mArticleDetailData?.likeNum)
            if (mArticleDetailData?.my_like == 1) {
                ivLike.setImageResource(R.mipmap.article_like_icon)
            } else {
                ivLike.setImageResource(R.mipmap.article_unlike_icon)
            }
            if (mArticleDetailData?.comment != null) {
                mCommentCount = mArticleDetailData?.comment?.totalNum ?: 0
                tvCommentNum.text = StringUtil.getNumFormat(mCommentCount)
            }
            // Batch 0 sets up the ad, the title and the author badge, and fills the pager. Later
            // batches only append pages.
            if (p == 0) {
                requestAd()
                tvArticleName.text = mArticleData?.name
                val userInfo = mArticleData?.userinfo
                userInfo?.also {
                    // sex 1 gets the boy avatar border, and every other value gets the girl
                    // border.
                    if (it.sex == 1) {
                        rlAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
                    } else {
                        rlAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
                    }
                    mUserInfo = mArticleData?.userinfo
                    GlideImageLoader.loadCircleAvatar(ivAvatar, mArticleData?.userinfo?.avtar)
                    val url = URLConstant.getLevelImageSource(it.lvl, it.sex, it.suffix_lvl)
                    GlideImageLoader.loadImage(ivLevel, url)
                    // vip 1 shows the VIP icon, vip 2 the SVIP icon, and any other value hides the
                    // badge.
                    when (it.vip) {
                        1 -> {
                            ivVip.visibility = View.VISIBLE
                            ivVip.setImageResource(R.mipmap.vip_icon)
                        }
                        2 -> {
                            ivVip.visibility = View.VISIBLE
                            ivVip.setImageResource(R.mipmap.svip_icon)
                        }
                        else -> {
                            ivVip.visibility = View.GONE
                        }
                    }
                }
                pageList = mArticleData!!.pages.toMutableList()
                // The second page's p field is read as "x/n", and the total becomes n + 1 to count
                // the cover: "1/25" gives 26. A missing page or a bad format is only logged, and
                // allPageCount stays 0.
                try {
                    val split = pageList[1].p.split("/")
                    allPageCount = split[1].toInt() + 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                pageList.forEach { article ->
                    val articleDetailFragment = ArticleDetailFragment()
                    articleDetailFragment.init(article, mArticleData?.userinfo)
                    fragments.add(articleDetailFragment)
                }
                // When the whole collection fits within 10 positions, the closing fragment is
                // added right after batch 0.
                if (allPageCount <= 10) {
                    fragments.add(ArticleDetailLastFragment())
                }
                mAdapter.notifyDataSetChanged()
            } else {
                val newPageList: MutableList<ArticlePageData> =
                    mArticleData!!.pages.toMutableList()
                newPageList.forEach { article ->
                    val articleDetailFragment = ArticleDetailFragment()
                    articleDetailFragment.init(article, mArticleData?.userinfo)
                    fragments.add(articleDetailFragment)
                }
                // The start index is the old size of pageList, so this notification has to come
                // before addAll.
                mAdapter.notifyItemRangeInserted(pageList.size, newPageList.size)
                pageList.addAll(newPageList)
                // The closing fragment is added after a non-empty batch once (p + 1) * 10 reaches
                // the total. With allPageCount 26, batch 1 gives 20, which is too few, and batch 2
                // gives 30, so it is added then.
                if (newPageList.isNotEmpty() && allPageCount <= (p + 1) * 10) {
                    fragments.add(ArticleDetailLastFragment())
                    mAdapter.notifyItemInserted(fragments.size - 1)
                }
            }

        })

        mViewModel.addCollFavoriteLiveData.observe(this, Observer {
            hideDialogLoading()
            // Code 1 means the favorite was added and 202 means it already existed; both set
            // isCollected. Any other code only shows a failure toast.
            when (it.return_code) {
                1 -> {
                    isCollected = true
                    MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "647", "三个点-收藏成功")
                    ToastUtil.showShort(this@ArticleSetDetailActivity, "收藏成功")
                }
                202 -> {
                    isCollected = true
                    ToastUtil.showShort(this@ArticleSetDetailActivity, "您已收藏该文集!")
                }
                else -> ToastUtil.showShort(this@ArticleSetDetailActivity, "收藏失败")
            }
        })

        mViewModel.cancelCollFavoriteLiveData.observe(this, Observer {
            hideDialogLoading()
            // Only code 1 clears isCollected; any other code leaves the favorite state unchanged.
            if (it.return_code == 1) {
                isCollected = false
                ToastUtil.showShort(this@ArticleSetDetailActivity, "已取消收藏")
            } else {
                ToastUtil.showShort(this@ArticleSetDetailActivity, "取消收藏失败")
            }
        })
    }

    private fun requestAd() {
        // Called only for batch 0. It exits when is_advert is 0 or when the COLL_INFO switch does
        // not allow ads.
        if (mArticleData?.is_advert == 0) {
            return
        }
        var showArticleAd = false
        // If several entries use region COLL_INFO, the last one decides. If there is none,
        // showArticleAd stays false and no ad is requested.
        FunctionUpdManager.adverts.forEach {
            if (it.region_code == "COLL_INFO") {
                showArticleAd = it.is_show == 1
            }
        }
        if (!showArticleAd) {
            return
        }

        val config = AdRequestConfig.Builder().AdSize(20151020)
            .slotId("YOUR_AD_SLOT_ID")
            .widthDp(300)
            .heightDp(0)
            .build()
        //实例化插屏广告view
        interstialView = AdView(this, config)

        interstialView?.setListener(object : AdViewListener {
            // Failures only produce a developer toast, so isAdReady stays false and page 7 skips
            // collTaskCall.
            override fun onAdFailed(p0: String?) {
                ToastUtil.showDevToast(
                    this@ArticleSetDetailActivity, "广告请求失败==$p0"
                )
            }

            override fun onAdSwitch() {

            }

            override fun onAdShow() {
                LogUtil.d("xyw", "onAdShow")
                isAdShow = true
            }

            override fun onAdClick(p0: String?) {
                MobClickAgentUtil.onEvent(this@ArticleSetDetailActivity, "651", "点击广告")
            }

            override fun onAdReady() {
                LogUtil.d("xyw", "onAdReady")
                isAdReady = true
            }

            override fun onAdDismissed(p0: String?) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 188 passes its first picked item to the comment dialog,
        // preferring the compressed path when one is set. An empty result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                val result = PictureSelector.obtainMultipleResult(data)
                if (result.isNullOrEmpty()) {
                    return
                }
                val mPath: String
                val localMedia = result[0]
                mPath = if (TextUtils.isEmpty(localMedia.compressPath)) {
                    localMedia.path
                } else {
                    localMedia.compressPath
                }
                mArticleCommentDialog?.setPhoto(mPath)
            }
        }
    }
}
