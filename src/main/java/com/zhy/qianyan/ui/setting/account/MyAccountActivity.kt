/*
 * Shows the user's account page. onCreate inflates it, builds MyAccountBinding, sizes a spacer to
 * the system status bar height and logs a "my_account" analytics event. It then sets up a
 * ViewPager2 with a MagicIndicator tab strip, opening on the tab given by the "index" extra. Each
 * value from appViewModel.accountEntity goes to a MyAccountBinder holding the three star
 * drawables. onClick is the single click listener for the back view and the three purchase views;
 * it picks an action by view id: finish, route through DRouter, or switch to page 0 and start a
 * purchase on its fragment.
 */
package com.zhy.qianyan.ui.setting.account

import app.account3.MyAccountBinder
import app.account3.VipFragment
import app.adapter2.TabPagerAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.annotation.Router
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.view.AvatarView
import app.push.PushState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MyAccountBinding
import app.ui.indicator.IndicatorBinder
import javax.inject.Inject
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.database.util.setStatusBarDarkMode
import app.talk.tabs.ResourceTabAdapter2
import app.scrap2.StickerSelectHandler
import app.AppViewModel

@AndroidEntryPoint
@Router(host = "app", path = "/app/my_account", scheme = "")
class MyAccountActivity : Hilt_MyAccountActivity(), View.OnClickListener {

    lateinit var binding: MyAccountBinding

    /**
     * Field-injected by Hilt during super.onCreate, which is why onCreate can observe
     * accountEntity without any further setup.
     */
    @Inject
    lateinit var appViewModel: AppViewModel

    /**
     * Two title string resources, in tab order, handed to ResourceTabAdapter2.
     */
    private val tabTitleResIds = listOf(
        R.string.properties,
        R.string.my_ids
    )

    private val pagerAdapter by lazy { TabPagerAdapter(this@MyAccountActivity) }

    /**
     * Read lazily from the launching intent's "index" extra, defaulting to 0 when the extra is
     * absent.
     */
    private val initialTab by lazy { intent.getIntExtra("index", 0) }

    override fun onClick(v: View) {
        // A view whose id matches none of these branches falls through and nothing happens.
        when (v.id) {
            R.id.toolbar_back -> finish()
            R.id.exchange -> {
                // Routes by URI to the bag screen, passing null for both start arguments.
                DRouter.build("qianyan://app/app/bag")
                    .start(null, null)
            }
            R.id.menu_text -> {
                DRouter.build("qianyan://app/app/history")
                    .start(null, null)
            }
            R.id.open -> {
                // Moves to page 0 first, then fetches that page's fragment; because of the as?
                // cast, the purchase is skipped when the result is absent or not a VipFragment.
                binding.pager.currentItem = 0
                ((pagerAdapter.findFragment(0) as? VipFragment)?.purchase())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required child is looked up by resource id, and a missing one throws
        // NullPointerException naming it; several lookups only check presence and are not kept in
        // the binding.
        val view = layoutInflater.inflate(2131492963, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, 2131296450)
            ?: throw missingView(2131296450)
        val labelText = ViewBindings.findChildViewById<TextView>(view, 2131296570)
            ?: throw missingView(2131296570)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296585)
            ?: throw missingView(2131296585)
        ViewBindings.findChildViewById<ImageView>(view, 2131296586)
            ?: throw missingView(2131296586)
        val btnPurchase1 = ViewBindings.findChildViewById<TextView>(view, 2131296915)
            ?: throw missingView(2131296915)
        val detailText = ViewBindings.findChildViewById<TextView>(view, 2131297055)
            ?: throw missingView(2131297055)
        ViewBindings.findChildViewById<TextView>(view, 2131297217)
            ?: throw missingView(2131297217)
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(view, 2131297310)
            ?: throw missingView(2131297310)
        val btnPurchase2 = ViewBindings.findChildViewById<TextView>(view, 2131297360)
            ?: throw missingView(2131297360)
        val hintText = ViewBindings.findChildViewById<TextView>(view, 2131297431)
            ?: throw missingView(2131297431)
        val btnPurchase3 = ViewBindings.findChildViewById<TextView>(view, 2131297514)
            ?: throw missingView(2131297514)
        val statusBar = ViewBindings.findChildViewById<View>(view, 2131298022)
            ?: throw missingView(2131298022)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131298179)
            ?: throw missingView(2131298179)
        val back = ViewBindings.findChildViewById<ImageView>(view, 2131298180)
            ?: throw missingView(2131298180)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131298353)
            ?: throw missingView(2131298353)
        val layout = view as ConstraintLayout
        binding = MyAccountBinding(
            layout, avatar, labelText, btnPurchase1, detailText, indicator,
            btnPurchase2, hintText, btnPurchase3, statusBar, back, pager
        )
        setContentView(layout)

        setStatusBarDarkMode(false, true)
        // 占位视图高度设为系统状态栏高度
        val spacer = binding.statusBar
        val l = spacer.layoutParams
        val res = spacer.context.resources
        // Looks up the platform's own status_bar_height dimen by name and uses it as the height in
        // pixels. If the name is not found, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        l.height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        // Assigning layoutParams back makes the view request a new layout; changing l's height
        // alone would not.
        spacer.layoutParams = l

        // Logged with the application context held by PushState.
        MobclickAgent.onEvent(PushState.appContext, "my_account", "")

        // All four views share this activity's onClick, which tells them apart by id.
        binding.back.setOnClickListener(this)
        binding.btnPurchase2.setOnClickListener(this)
        binding.btnPurchase1.setOnClickListener(this)
        binding.btnPurchase3.setOnClickListener(this)

        // Pager2 + Tab
        binding.pager.adapter = pagerAdapter
        binding.indicator.navigator = CommonNavigator(this).apply {
            this.isSkimOver = true
            this.adapter = ResourceTabAdapter2(tabTitleResIds, StickerSelectHandler(this@MyAccountActivity, 1))
        }
        // Links indicator and pager only after both have their adapter or navigator.
        IndicatorBinder.bind(binding.indicator, binding.pager)

        val initTab = initialTab
        // Set after the adapter is attached, so the pager has pages to move to.
        binding.pager.currentItem = initTab

        val vipStar = ContextCompat.getDrawable(this, R.drawable.star_pink)
        val svipStar = ContextCompat.getDrawable(this, R.drawable.star_cyan)
        val normalStar = ContextCompat.getDrawable(this, R.drawable.star_empty)

        // The drawables go to MyAccountBinder in the order svip, normal, vip, which differs from
        // the order they are loaded above.
        val binder = MyAccountBinder(this, svipStar, normalStar, vipStar)
        // Observed with the activity as lifecycle owner, so account values reach the binder only
        // while the activity is at least started, and the latest value is delivered again when it
        // returns to started.
        appViewModel.accountEntity.observe(this) { binder.invoke(it) }
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
