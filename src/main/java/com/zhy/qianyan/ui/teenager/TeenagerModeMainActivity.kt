/*
 * Builds the teenager-mode home screen by inflating its layout by hand, checking each required
 * child view and wrapping the views in a binding object that the rest of onCreate uses. onCreate
 * then sizes the status-bar spacer and wires click listeners; avatar, title and tab-name clicks
 * route through onClick to the mine page. It also attaches the pager adapter and shows the account
 * nickname through an observer that a refresh call feeds. mBinding is lateinit, so it must be
 * assigned before any of these steps reads it.
 */
package com.zhy.qianyan.ui.teenager

import app.teenager.TeenagerActivityHandler
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.annotation.Router
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TeenagerModeBinding
import app.flags.FlagStore
import app.flags.ReminderToasts
import javax.inject.Inject
import kotlinx.coroutines.withContext
import app.ui.listener.MenuClickListener
import app.ui.listener.TabClickListener
import app.ui.listener.ToggleClickListener
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.signing.RequestSigner
import app.database.util.setStatusBarDarkMode
import app.teenager.TeenagerModeSwitchClickListener
import app.teenager.TeenagerPageChangeListener
import app.AppViewModel
import app.flags.TeenagerModeSaver
import app.teenager.adapter.TeenagerMainPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_main")
class TeenagerModeMainActivity : Hilt_TeenagerModeMainActivity(), View.OnClickListener {
    lateinit var mBinding: TeenagerModeBinding
    /**
     * Lazy, so the handler runs on first access, which is when the pager gets its adapter; the
     * cast throws ClassCastException if the handler returns any other type.
     */
    val pagerAdapter by lazy { TeenagerActivityHandler(this, 0).invoke() as TeenagerMainPagerAdapter }

    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var appViewModel: AppViewModel

    companion object {
        const val initialPage = 0
    }

    /**
     * Reads the extra once, on first use; a missing extra gives false.
     */
    private val showStartupDialog by lazy { intent.getBooleanExtra("app.club_roads.page_exposure_service.statusCode", false) }

    /**
     * All three ids open the same route; any other id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avatar_view, R.id.title_view, R.id.tab_name_view -> DRouter.build("qianyan://app/app/teenager_mode_mine").start(null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 布局
        val view = layoutInflater.inflate(2131492993, null, false)

        // 查找必需的子视图，缺失时抛出异常
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the missing resource, so a layout that
        // lacks a view fails here at startup rather than later; lookups whose results are
        // discarded still check that the view exists.
        val avatarView = findRequiredView<ShapeableImageView>(R.id.avatar_view)
        val tabHomeView = findRequiredView<TextView>(2131297280)
        val tabNameView = findRequiredView<TextView>(R.id.tab_name_view)
        val toggleView = findRequiredView<TextView>(2131297764)
        val statusBarView = findRequiredView<View>(2131298022)
        val menuItemView = findRequiredView<ImageView>(2131298114)
        findRequiredView<ConstraintLayout>(2131298166)
        findRequiredView<ImageView>(2131298175)
        val defaultDiaryGroup = findRequiredView<Group>(2131298176)
        findRequiredView<TextView>(2131298177)
        val titleView = findRequiredView<TextView>(R.id.title_view)
        val viewPager = findRequiredView<ViewPager>(2131298353)
        val menuButton = findRequiredView<ImageButton>(2131298411)
        val root = view as ConstraintLayout
        // Every listener and observer below reads mBinding, so it has to be assigned first.
        mBinding = TeenagerModeBinding(
            root, avatarView, tabHomeView, tabNameView, toggleView, statusBarView,
            menuItemView, defaultDiaryGroup, titleView, viewPager, menuButton
        )
        setContentView(root)
        setStatusBarDarkMode(true, true)
        // The spacer takes the platform status_bar_height dimension; if getIdentifier returns 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        mBinding.statusBarView.updateLayoutParams<ViewGroup.LayoutParams> {
            val resources = mBinding.statusBarView.context.resources
            val statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
            )
            height = statusBarHeight
        }

        // 初始化
        PushAgent.getInstance(applicationContext).onAppStart()

        // show Toast after opened
        if (savedInstanceState == null && showStartupDialog) ReminderToasts.showStatusToast(true)

        // observe show content
        appViewModel.accountEntity.observe(this) {
            // A null account sets the title text to null, which clears it.
            mBinding.titleView.text = it?.nickname
        }

        // 绑定事件
        mBinding.avatarView.setOnClickListener(this)
        mBinding.titleView.setOnClickListener(this)
        mBinding.tabNameView.setOnClickListener(this)
        mBinding.menuItemView.setOnClickListener(TeenagerModeSwitchClickListener())

        // binding
        mBinding.tabHomeView.setOnClickListener(TabClickListener(1, this))
        mBinding.toggleView.setOnClickListener(ToggleClickListener(1, this))
        mBinding.menuButton.setOnClickListener(MenuClickListener(3, this))

        // ViewPager
        mBinding.viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current page alive instead of recreating them.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.addOnPageChangeListener(TeenagerPageChangeListener(this))

        // get user info
        if (RequestSigner.currentAccount != null) {
            appViewModel.refreshAccountInfo()
        }

        // 更新标记
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted waits until the activity reaches STARTED, and the save runs on the
            // IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) { TeenagerModeSaver(flagUtils, true).save() }
        }

        // 默认日记创建时间
        val defaultDiaryExplorer = "default_diary_crate_time"
        when {
            // decodeLong gives 0 for a missing key, so only the first launch stores the current
            // time and shows the default diary group; later launches read a nonzero value and
            // leave the group's visibility as the layout sets it.
            MMKV.defaultMMKV().decodeLong(defaultDiaryExplorer) != 0L -> {}
            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                MMKV.defaultMMKV().encode(defaultDiaryExplorer, currentTimeMillis)
                mBinding.defaultDiaryGroup.visibility = View.VISIBLE
            }
        }
    }
}
