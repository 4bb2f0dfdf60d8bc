/*
 * Shows one star's home page: a header with follow, mark, share and fans controls, and a paged
 * list of posts below it. onCreate inflates the binding, sizes the status-bar spacers and toolbar,
 * and registers this activity as the click listener for every header control. It then observes the
 * view model's uiState and pageEvent and starts loading the page. Click handlers read
 * viewModel.starHomePage and mostly do nothing until it has loaded. Changes reported back by the
 * fans page are collected in resultIntent, which finish hands back to the caller.
 */
package com.zhy.qianyan.ui.found.star

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.R
import app.signing.RequestSigner as AccountManager
import app.database.util.setStatusBarDarkMode
import app.dialog2.ShareDialogFragment
import app.paging2.LoadStateFooterAdapter
import app.signing.DensityUtils
import app.toast.ToastUtils
import app.ui.binding.StarHomeBinding
import com.zhy.qianyan.core.data.model.StarItem
import com.zhy.qianyan.dialog.callback.ActivityRefreshCallback
import com.zhy.qianyan.dialog.star.StarSupportDialogFragment
import com.zhy.qianyan.dialog.star.StarTaskDialogFragment
import com.zhy.qianyan.media.SelectorLauncher
import com.zhy.qianyan.media.model.SelectedImages
import com.zhy.qianyan.ui.base.util.CommonUtils
import com.zhy.qianyan.ui.common.CountCallback
import com.zhy.qianyan.ui.found.star.adapter.StarPagingAdapter
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.share.ShareWebsite
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/star_home")
class StarHomeActivity : Hilt_StarHomeActivity(), ActivityRefreshCallback, CountCallback,
    View.OnClickListener {

    companion object {
        /**
         * Fallback star id used by starId when the launching intent carries no "star_id" extra.
         */
        const val DEFAULT_STAR_ID = 0
    }

    lateinit var binding: StarHomeBinding
    val viewModel: StarHomeViewModel by viewModels()
    /**
     * Created lazily on first access in onCreate, so the view model it is given is already bound
     * to this activity.
     */
    val adapter by lazy { StarPagingAdapter(this, viewModel) }
    val starId by lazy { CommonUtils.getIntParam(intent, "star_id", DEFAULT_STAR_ID) }

    /**
     * Looks up the platform's "status_bar_height" dimen by name. It is lazy, so resources are only
     * read once the activity exists.
     */
    val statusBarHeight by lazy {
        resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }
    /**
     * 48dp converted to pixels plus the status bar height. For example, if dp2px(48) returns 144
     * and the status bar is 72 px, the toolbar is 216 px tall.
     */
    val toolbarHeight by lazy { DensityUtils.dp2px(48) + statusBarHeight }

    /**
     * Accumulates isFans, isCaptain and charmValue extras from the fans page so that finish can
     * return them.
     */
    val resultIntent = Intent()

    /**
     * Dialog callback. Only code 1 is handled: click_type 1 opens the image picker and 3 opens the
     * invite page. Any other value, including the -1 default for a missing extra, is ignored.
     */
    override fun onResult(code: Int, data: Intent) {
        if (code == 1) {
            val clickType = data.getIntExtra("click_type", -1)
            when(clickType) {
                1 -> {
                    // 选择图片
                    pickImages()
                }
                3 -> {
                    // 邀请
                    DRouter.build("qianyan://app/app/invite")
                        .putExtra("star_id", starId)
                        .start(null, null)
                }
            }
        }
    }

    /**
     * Each exit path (the back, close and closeText buttons) goes through here, so the caller
     * receives RESULT_OK with resultIntent even when no extras were added.
     */
    override fun finish() {
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    /**
     * Called through CountCallback with the post count, which is formatted into the
     * star_post_count string.
     */
    override fun updateCount(count: Int) {
        binding.countHint.text = getString(R.string.star_post_count, count)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.back_icon, R.id.close_icon, R.id.closeText -> finish()
            R.id.button, R.id.toolbar_button -> {
                // 关注
                val starHome = viewModel.starHomePage ?: return
                // isFans 0 follows the star. isFans 1 opens the support dialog. Any other value
                // does nothing.
                when(starHome.isFans) {
                    0 -> {
                        val followId = starHome.starId
                        // The launch runs in viewModelScope rather than lifecycleScope, so the
                        // request is tied to the view model's lifetime, not this activity's.
                        viewModel.viewModelScope.launch {
                            viewModel.followStar(followId)
                        }
                    }
                    1 -> {
                        val dialog = StarSupportDialogFragment.newInstance(starHome.starId, "2")
                        dialog.setOnSupportListener(FansDialogListener(starHome, this, dialog))
                        dialog.show(supportFragmentManager, "StarSupportDialogFragment")
                    }
                }
            }
            R.id.mark_button -> {
                val starHome = viewModel.starHomePage ?: return
                // isMark 0 marks the star. isMark 1 opens the task dialog, passing the star id and
                // the page's starCharmOpen flag.
                when(starHome.isMark) {
                    0 -> {
                        val markId = starHome.starId
                        viewModel.viewModelScope.launch {
                            viewModel.markStar(markId)
                        }
                    }
                    1 -> {
                        val starCharmOpen = starHome.starCharmOpen
                        val dialog = StarTaskDialogFragment().apply {
                            arguments = Bundle().apply {
                                // Passes the intent-derived starId, whereas the follow and mark
                                // calls use starHome.starId.
                                putInt("star_id", starId)
                                putInt("star_charm_open", starCharmOpen)
                            }
                        }
                        dialog.taskListener = StarTaskListener(this, dialog)
                        dialog.show(supportFragmentManager, "StarTaskDialog")
                    }
                }
            }
            R.id.shareIcon -> {
                // 分享
                val user = AccountManager.currentAccount?.toUser() ?: return
                val starHome = viewModel.starHomePage ?: return
                // The trailing 1 is passed to StarItem as is. The item only supplies nickname,
                // avatar and id to the share content below.
                val starItem = StarItem(
                    starHome.starId,
                    starHome.nickname,
                    starHome.avatar,
                    starHome.charmValue,
                    starHome.isFans,
                    1
                )
                // The title and description embed the star's and the sharing user's nicknames. The
                // link carries the star id and user id as query parameters.
                val website = ShareWebsite(
                    title = "${starItem.nickname}在浅言等你，快来为TA打call助力",
                    description = "你的好友${user.nickname}邀请你加入${starItem.nickname}明星粉丝团",
                    url = "https://share.example/h5" +
                            "/social/index.html#/homepage?star_id=${starItem.starId}" +
                            "&user_id=${user.userId}&version_code=803",
                    imageUrl = starItem.avatar
                )
                // showNow commits the fragment transaction synchronously instead of queuing it.
                ShareDialogFragment.newInstance(website, null)
                    .showNow(supportFragmentManager, "ShareDialog")
            }
            // Opens the fans page with the star id and the current page object. The callback
            // copies any changes back into local state and into resultIntent.
            R.id.fans_label_view, R.id.fans_count_view -> {
                // 支持数
                DRouter.build("qianyan://app/app/star_fans")
                    .putExtra("star_id", starId)
                    .putExtra("star_home_page", viewModel.starHomePage)
                    .start(this, object : RouterCallback.ActivityCallback() {

                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            // A null result intent is ignored. resultCode is not checked, so any
                            // returned intent is read.
                            intent ?: return
                            val isFans = intent.getIntExtra("isFans", -1)
                            // -1 means the extra was absent, so only 0 or 1 update the page, the
                            // buttons and the result.
                            if (isFans == 0 || isFans == 1) {
                                viewModel.starHomePage?.isFans = isFans
                                updateFansState(isFans)
                                resultIntent.putExtra("isFans", isFans)
                            }
                            val isCaptain = intent.getIntExtra("isCaptain", -1)
                            // Only a captain value of 1 is forwarded to the caller.
                            if (isCaptain == 1) {
                                resultIntent.putExtra("isCaptain", isCaptain)
                            }
                            val charmValue = intent.getIntExtra("charmValue", -1)
                            if (charmValue != -1) {
                                // If the page is not loaded, the returned charm value is neither
                                // shown nor put into resultIntent.
                                viewModel.starHomePage?.apply {
                                    this.charmValue = charmValue
                                    binding.charmText.text = getString(R.string.format_charm_value, StringUtil.getNumFormat(this.charmValue))
                                    resultIntent.putExtra("charmValue", this.charmValue)
                                }
                            }
                        }
                    })
            }
            R.id.pickImageButton -> {
                // 选择图片
                pickImages()
            }
        }
    }

    fun pickImages() {
        val starHome = viewModel.starHomePage
        // Posting is limited to fans. An unloaded page or any isFans other than 1 shows a toast
        // and stops here.
        if (starHome == null || starHome.isFans != 1) {
            ToastUtils.showToast(this, R.string.tips_only_fans_can_post)
            return
        }
        // 隐藏键盘
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the soft keyboard before the picker opens, using the pick button's window token.
        imm.hideSoftInputFromWindow(binding.pickImageButton.windowToken, 0)
        SelectorLauncher.openSelector(this, 6, true, onSelected = { items ->
            if (items.isNotEmpty()) {
                viewModel.sendPost(images = SelectedImages(items))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StarHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarDarkMode(true, true)
        // 状态栏高度补充
        binding.statusBar.layoutParams = binding.statusBar.layoutParams.apply {
            val viewResources = binding.statusBar.context.resources
            height = viewResources.getDimensionPixelSize(viewResources.getIdentifier("status_bar_height", "dimen", "android"))
        }
        binding.statusBar2.layoutParams = binding.statusBar2.layoutParams.apply {
            val viewResources = binding.statusBar2.context.resources
            height = viewResources.getDimensionPixelSize(viewResources.getIdentifier("status_bar_height", "dimen", "android"))
        }
        // 标题栏
        binding.titleBar.setListeners(TitleBarListener(this))
        binding.backIcon.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.toolbarButton.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        binding.markButton.setOnClickListener(this)
        binding.fansCountView.setOnClickListener(this)
        binding.fansLabelView.setOnClickListener(this)
        binding.pickImageButton.setOnClickListener(this)
        binding.closeText.setOnClickListener(this)

        viewModel.uiState.observe(this, StarStateObserver(this))

        // Top padding keeps the toolbar's content below the status bar within the total
        // toolbarHeight.
        binding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
        binding.toolbarLayout.layoutParams.height = toolbarHeight
        // The toolbar starts shifted up by its full height, so it is hidden until
        // ToolbarBehavior moves it back into view as the app bar collapses.
        binding.toolbarLayout.translationY = -toolbarHeight.toFloat()
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Appends a load-state footer whose retry action is handled by RetryListener.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = RetryListener(this)))
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))

        // Loading starts once the lifecycle reaches CREATED, and the progress bar is made visible
        // immediately.
        lifecycleScope.launchWhenCreated { viewModel.loadStarHome(this@StarHomeActivity) }
        binding.progressBar.visibility = View.VISIBLE
        // launchWhenResumed suspends this block whenever the activity drops below RESUMED.
        lifecycleScope.launchWhenResumed { viewModel.observeStarStatus(this@StarHomeActivity) }
        viewModel.pageEvent.observe(this, StarEventObserver(this))
    }

    /**
     * isFans 0 shows both support buttons in the flat style and hides the mark button. Any other
     * value (1, or -1 from a missing extra) shows the mark button. The support buttons then get
     * the orange force-support style only when starCharmOpen is 1, and are hidden otherwise,
     * including when the page is null.
     */
    fun updateFansState(isFans: Int) {
        if (isFans == 0) {
            binding.button.visibility = View.VISIBLE
            binding.toolbarButton.visibility = View.VISIBLE

            binding.button.setText(R.string.support)
            binding.button.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            binding.button.setBackgroundResource(R.drawable.bg_button_flat_round)
            binding.toolbarButton.setText(R.string.support)
            binding.toolbarButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            binding.toolbarButton.setBackgroundResource(R.drawable.bg_button_flat_round)
            binding.markButton.visibility = View.GONE
        } else {
            val starHome = viewModel.starHomePage
            if (starHome?.starCharmOpen == 1) {
                binding.button.visibility = View.VISIBLE
                binding.toolbarButton.visibility = View.VISIBLE
                binding.button.setText(R.string.force_support)
                binding.button.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                binding.button.setBackgroundResource(R.drawable.bg_button_orange_round)
                binding.toolbarButton.setText(R.string.force_support)
                binding.toolbarButton.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                binding.toolbarButton.setBackgroundResource(R.drawable.bg_button_orange_round)
            } else {
                binding.button.visibility = View.GONE
                binding.toolbarButton.visibility = View.GONE
            }
            binding.markButton.visibility = View.VISIBLE
        }
    }

    /**
     * 0 shows the mark label; every other value shows the marked label.
     */
    fun updateMarkState(isMark: Int) {
        if (isMark == 0) {
            binding.markButton.setText(R.string.__string_mark)
        } else {
            binding.markButton.setText(R.string.marked)
        }
    }
}
