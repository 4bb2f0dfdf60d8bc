/*
 * Shows a star's fan ranking as a paged list under a header filled from the "star_home_page"
 * extra, with action buttons whose behaviour depends on whether the user is already a fan. The fan
 * state is stored in viewModel.page, seeded in onCreate and changed in onResult, and
 * updateButtonText, updateFansButtons and onClick all read it. Paged data flows from
 * viewModel.getStarFansList into pagingAdapter. Changes made on this screen, such as the fan state
 * or the charm total, collect in resultIntent and go back to the caller in finish.
 */
package com.zhy.qianyan.ui.found.star

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.util.setStatusBarDarkMode
import app.paging2.LoadStateFooterAdapter
import app.signing.DensityUtils
import app.ui.binding.ActivityStarFansListBinding
import com.zhy.qianyan.dialog.callback.ActivityRefreshCallback
import com.zhy.qianyan.dialog.star.StarActionDialogFragment
import com.zhy.qianyan.dialog.star.StarSupportDialogFragment
import com.zhy.qianyan.ui.base.util.CommonUtils
import com.zhy.qianyan.ui.found.star.adapter.StarFansPagingAdapter
import coil.load
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarHomePageResponse
import kotlinx.coroutines.flow.collectLatest

/**
 * 明星粉丝榜
 */
@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/star_fans")
class StarFansListActivity : Hilt_StarFansListActivity(), ActivityRefreshCallback, View.OnClickListener {

    /**
     * Assigned first thing in onCreate; updateFansButtons and updateButtonText write to it, so
     * neither may run before inflation.
     */
    lateinit var binding: ActivityStarFansListBinding

    val viewModel: StarFansListViewModel by viewModels()

    val pagingAdapter: StarFansPagingAdapter by lazy { StarFansPagingAdapter(supportFragmentManager) }

    /**
     * Falls back to 0 when the intent carries no "star_id", and that 0 is then passed to every
     * request and dialog.
     */
    val starId by lazy { CommonUtils.getIntParam(intent, "star_id", 0) }

    /**
     * May be null. The header then stays unfilled, the fan state starts at 0, and
     * updateFansButtons hides the buttons in the fan branch.
     */
    private val starHomePage by lazy {
        intent.getParcelableExtra<StarHomePageResponse>("star_home_page")
    }

    /**
     * Extras are added over the screen's lifetime ("isFans", "charmValue"). It may still be empty
     * when finish returns it.
     */
    val resultIntent = Intent()

    private val statusBarHeight by lazy {
        resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }

    /**
     * The value from DensityUtils.dp2px(48) plus the status bar height. For example, 144 + 72
     * gives a 216 px toolbar.
     */
    private val headerHeight by lazy {
        val headerHeight = DensityUtils.dp2px(48)
        statusBarHeight + headerHeight
    }

    /**
     * launchWhenResumed holds collection while the activity is not resumed. collectLatest drops an
     * unfinished submitData when a newer PagingData arrives.
     */
    fun loadData(page: Int = 1) {
        lifecycleScope.launchWhenResumed {
            viewModel.getStarFansList(starId, page).collectLatest { pagingAdapter.submitData(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStarFansListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarDarkMode(true, true)
        // Sizes the status bar spacer view to the system "status_bar_height" dimension so content
        // starts below it.
        val statusBar = binding.statusBar
        val statusBarParams = statusBar.layoutParams
        val statusBarResources = statusBar.context.resources
        statusBarParams.height = statusBarResources.getDimensionPixelSize(
            statusBarResources.getIdentifier("status_bar_height", "dimen", "android")
        )
        statusBar.layoutParams = statusBarParams
        // Here viewModel.page holds the star's isFans value, not a page number. Every branch below
        // treats 1 as "is a fan", and missing star data gives 0.
        viewModel.page = starHomePage?.isFans ?: 0

        // 设置事件监听
        binding.back.setOnClickListener(this)
        binding.more.setOnClickListener(this)
        binding.toolbarMore.setOnClickListener(this)
        binding.inviteButton.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        binding.toolbarButton.setOnClickListener(this)

        updateFansButtons(0)

        // 设置明星主页信息
        starHomePage?.let {
            binding.toolbarTitle.text = it.nickname
            binding.starAvatar.load(it.avatar) {
                placeholder(R.drawable.logo)
                error(R.drawable.logo)
            }
            binding.topBg.load(it.coverImage) {
                placeholder(R.drawable.logo)
                error(R.drawable.logo)
            }
            binding.starName.text = it.nickname
            binding.starRank.text = getString(R.string.rank_contribute, it.rank)
            updateFansButtons(it.isFans)
        }

        viewModel.state.observe(this, FansObserver(this))
        // The member count starts at 0 here; this code never passes another number to setTitle.
        binding.sectionHeader.setTitle(getString(R.string.star_fans_member_num, 0))

        updateButtonText()
        pagingAdapter.followStateCallback = FollowStateCallback(this)
        pagingAdapter.showMemberCallback = ShowMemberCallback(this)

        // The toolbar gets top padding equal to the status bar, then is shifted up by its whole
        // height, so it starts above its laid-out position.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        binding.toolbar.apply {
            layoutParams.height = headerHeight
            translationY = -headerHeight.toFloat()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StarFansListActivity)
            adapter = pagingAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(onRetry = LoadStateCallback(this@StarFansListActivity))
            )
        }

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener(RefreshListener(this@StarFansListActivity))
        }

        // The refresh spinner follows only the refresh load state. Append and prepend loading do
        // not show it.
        lifecycleScope.launchWhenCreated {
            pagingAdapter.loadStateFlow.collectLatest {
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }

        loadData()
    }

    /**
     * Only code 1 is handled. isFans 0 records the value and closes the screen, 1 switches the
     * screen into fan mode, and the default -1 or any other value changes nothing.
     */
    override fun onResult(code: Int, data: Intent) {
        when (code) {
            1 -> {
                val isFans = data.getIntExtra("star_is_fans", -1)
                when (isFans) {
                    0 -> {
                        resultIntent.putExtra("isFans", isFans)
                        finish()
                    }
                    1 -> {
                        viewModel.page = 1
                        updateButtonText()
                        updateFansButtons(isFans)
                        resultIntent.putExtra("isFans", isFans)
                    }
                }

            }
        }
    }

    /**
     * Always reports RESULT_OK, carrying whatever extras resultIntent has gathered, possibly none.
     */
    override fun finish() {
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    /**
     * Any value other than 0 takes the fan branch. For example, isFans 1 with starCharmOpen 0
     * hides both buttons, while starCharmOpen 1 shows the white support style.
     */
    fun updateFansButtons(isFans: Int) {
        when (isFans) {
            0 -> {
                binding.button.isVisible = true
                binding.toolbarButton.isVisible = true
                binding.button.setText(R.string.be_fans)
                binding.button.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.button.setBackgroundResource(R.drawable.bg_shape_be_fans)
                binding.toolbarButton.setText(R.string.be_fans)
                binding.toolbarButton.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.toolbarButton.setBackgroundResource(R.drawable.bg_shape_be_fans)
            }
            else -> {
                val open = starHomePage?.starCharmOpen ?: 0
                if (open == 1) {
                    binding.button.isVisible = true
                    binding.toolbarButton.isVisible = true
                    binding.button.setText(R.string.star_support)
                    binding.button.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                    binding.button.setBackgroundResource(R.drawable.bg_shape_accent_to_primary_small)
                    binding.toolbarButton.setText(R.string.star_support)
                    binding.toolbarButton.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                    binding.toolbarButton.setBackgroundResource(R.drawable.bg_shape_accent_to_primary_small)
                } else {
                    binding.button.isVisible = false
                    binding.toolbarButton.isVisible = false
                }
            }
        }
    }

    /**
     * The invite button reads "share star" only in fan mode (page 1), otherwise "invite".
     */
    fun updateButtonText() {
        binding.inviteButton.setText(if (viewModel.page == 1) R.string.share_star else R.string.invite)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // support / become fans buttons
            2131296598, 2131298370 -> {
                // In fan mode these buttons open the support dialog; otherwise they request
                // becoming a fan.
                if (viewModel.page == 1) {
                    starHomePage?.let {
                        StarSupportDialogFragment.newInstance(starId, "3").apply {
                            // Adds the supported amount to the star object's charmValue in place
                            // and stores the new total in the result. For example, 100 + 20
                            // returns 120.
                            setOnSupportListener { data ->
                                it.charmValue += data.charmBarNum
                                resultIntent.putExtra("charmValue", it.charmValue)
                            }
                        }.show(supportFragmentManager, "StarSupportDialogFragment")
                    }
                } else {
                    viewModel.becomeFans(starId)
                }
            }
            // invite button
            2131296570 -> {
                // Same split as the support buttons: non-fans also become fans here instead of
                // inviting.
                if (viewModel.page == 1) {
                    DRouter.build("qianyan://app/app/invite")
                        .putExtra("star_id", starId)
                        .start()
                } else {
                    viewModel.becomeFans(starId)
                }
            }
            // back buttons
            2131296516, 2131296517 -> finish()
            // more actions buttons
            2131297562, 2131297564 ->
                StarActionDialogFragment().apply {
                    // The dialog gets the star id and the current fan state. showNow attaches it
                    // synchronously, before onClick returns.
                    arguments = bundleOf(
                        "star_id" to starId,
                        "star_is_fans" to viewModel.page
                    )
                }.showNow(supportFragmentManager, "StarActionDialog")
        }
    }
}
