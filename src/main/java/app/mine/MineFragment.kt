/*
 * Builds and drives the profile ("mine") screen: it inflates the layout, wires clicks and
 * observers, and routes taps on shortcuts, adverts and header views to router destinations or a
 * mini program launch. Each time the screen resumes or is pulled to refresh, refreshData asks the
 * two view models to reload, and the LiveData observers registered in onViewCreated push the
 * results back into the binding. The binding exists only between onCreateView and onDestroyView,
 * so every binding!! access relies on being called inside that window. Shortcut grids report taps
 * back to this fragment through its function type, and advert views report through the companion's
 * onAdvertClick.
 */
package app.mine

import app.adapter.BannerImageAdapter
import app.adapter.ShortcutAdapter
import android.animation.AnimatorSet
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.push.PushState
import app.message.ClubNotifyHandler
import app.message.LazyArgumentSupplier
import app.message.ResultObserver
import coil.load
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import com.zhy.qianyan.core.data.model.AdverItem
import com.zhy.qianyan.core.data.model.ShortcutIcon
import com.zhy.qianyan.view.AvatarView
import com.zhy.qianyan.view.HintView
import app.ui.binding.ProfileScreenBinding
import app.talk.DispatchLambda
import app.found.MultiResultHandler
import app.found.ResultHandler
import app.flags.AvatarList
import app.flags.FlagErrorHandler
import app.flags.FlagStore
import app.flags.ReminderToasts
import app.flags.TodaySignedFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.navigation.RouteNavigator
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.AppViewModel
import com.zhy.qianyan.ui.mine.MineViewModel
import app.di.clearRedDot
import app.signing.DensityUtils
import app.signing.RequestSigner
import wechat.WxApiHolder
import androidx.viewbinding.ViewBindings

/**
 * The fragment is itself a (ShortcutIcon) -> Unit, which lets it be handed directly to both
 * shortcut adapters as their tap listener.
 */
class MineFragment : HiltInjectedFragment(), View.OnClickListener, (ShortcutIcon) -> Unit {
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that span throws.
     */
    @JvmField var binding: ProfileScreenBinding? = null

    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var appViewModel: AppViewModel
    /**
     * Screen-scoped view model holding regionData (adverts) and unreadData; refreshData and
     * onViewCreated read it through this delegate.
     */
    private val viewModelLazy = viewModels<MineViewModel>()
    @JvmField
    val iconAdapterLazy = lazy { ShortcutAdapter() }
    @JvmField
    val entryAdapterLazy = lazy { ShortcutAdapter() }
    /**
     * Read once in onViewCreated; because it is lazy, the account id it captures is fixed for this
     * fragment instance even if the current account changes later.
     */
    private val flagKeyLazy = lazy { RequestSigner.currentAccount?.userId }
    private val paddingTopLazy = lazy(LazyArgumentSupplier(1, this))
    /**
     * Reads the platform's status bar height dimension by name; onViewCreated uses it to size and
     * shift contentLayout.
     */
    private val statusBarHeightLazy = lazy {
        resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }
    var animator: AnimatorSet? = null

    /**
     * Called from onResume and from the swipe-refresh listener, so it runs on every return to the
     * screen; results arrive later through the observers set up in onViewCreated.
     */
    fun refreshData() {
        appViewModel.refreshAccountInfo()
        // A true result means a shortcut load was started, so the empty hint is hidden and the
        // spinner shown until the loading observer reacts.
        val shouldLoadIcons = appViewModel.getListShortcutIcon()
        if (shouldLoadIcons) {
            binding!!.hintView.visibility = View.GONE
            binding!!.loadingProgress.visibility = View.VISIBLE
        }
        val viewModel = viewModelLazy.value
        // Locking on the view model makes the null check and the launch one step, so two
        // overlapping refreshes cannot both start the advert request.
        synchronized(viewModel) {
            // the region adverts are only requested once
            if (viewModel.regionData.value == null) {
                viewModel.viewModelScope.launch(block = GetBottomAdverCoroutine(viewModel, null))
            }
        }
        val unreadViewModel = viewModelLazy.value
        // Unread counts, unlike region adverts, are re-requested on every refresh.
        unreadViewModel.viewModelScope.launch(block = GetMyMsgUnreadCoroutine(unreadViewModel, null))
    }

    /**
     * Chooses one of four advert layouts from the current region data; it needs both region data
     * and shortcut icons to be loaded, otherwise every advert group is hidden.
     */
    fun bindAdverts() {
        val region = viewModelLazy.value.regionData.value
        if (region != null && appViewModel.shortcutIcon.value != null && region.advertList.isNotEmpty()) {
            val adverts = region.advertList
            // Only adverts whose showCode equals ADV_LOGO take the image layouts; if none match,
            // the full advert list goes to the rotating banner instead.
            val logoAdvertTop = adverts.filter { it.showCode == ADV_LOGO }

            if (logoAdvertTop.isNotEmpty()) {
                binding!!.statusGroup.visibility = View.VISIBLE
                binding!!.statusText.text = region.regionDesc
                // The count picks the layout: 1 match shows coverImage, 2 show bannerImage plus
                // overlayImage, 3 or more fill the top group from the first three. For example,
                // five matches use items 0, 1 and 2 and ignore the rest.
                when (logoAdvertTop.size) {
                    1 -> {
                        binding!!.coverImage.visibility = View.VISIBLE
                        binding!!.coverImage.load(logoAdvertTop[0].imageUrl)
                        binding!!.coverImage.setOnClickListener(AdvertItemClickListener(this, logoAdvertTop))
                    }
                    2 -> {
                        binding!!.groupOverlay.visibility = View.VISIBLE
                        binding!!.bannerImage.load(logoAdvertTop[0].imageUrl)
                        binding!!.overlayImage.load(logoAdvertTop[1].imageUrl)
                        binding!!.bannerImage.setOnClickListener(AdvertItemClickListener(this, logoAdvertTop))
                        binding!!.overlayImage.setOnClickListener(AdvertItemClickListenerSecond(this, logoAdvertTop))
                    }
                    else -> if (logoAdvertTop.size >= 3) {
                        binding!!.groupTop.visibility = View.VISIBLE
                        binding!!.logoImage.load(logoAdvertTop[0].imageUrl)
                        binding!!.backgroundImage.load(logoAdvertTop[1].imageUrl)
                        binding!!.thumbImage.load(logoAdvertTop[2].imageUrl)
                        binding!!.logoImage.setOnClickListener(AdvertItemClickListenerFirst(this, logoAdvertTop))
                        binding!!.backgroundImage.setOnClickListener(AdvertItemClickListenerSecond(this, logoAdvertTop))
                        binding!!.thumbImage.setOnClickListener(AdvertItemClickListenerThird(this, logoAdvertTop))
                    }
                }
            } else {
                binding!!.headerGroup.visibility = View.VISIBLE
                binding!!.titleText.text = region.regionDesc
                // The banner lists every advert in the region, not only logo ones; here none of
                // them is a logo advert.
                binding!!.banner.setAdapter(BannerImageAdapter(region.advertList.map { it.imageUrl }))
                binding!!.banner.setUserInputEnabled(false)
                // Each slide shows for 2000 ms; the 8 dp corner radius is converted to pixels for
                // the current screen density.
                binding!!.banner.setLoopTime(2000L)
                binding!!.banner.setBannerRound2(DensityUtils.dp2px(8).toFloat())
                binding!!.banner.setOnBannerListener(RegionBannerClickListener(this, region))
            }
        } else {
            binding!!.headerGroup.visibility = View.GONE
            binding!!.statusGroup.visibility = View.GONE
            binding!!.coverImage.visibility = View.GONE
            binding!!.groupOverlay.visibility = View.GONE
            binding!!.groupTop.visibility = View.GONE
        }
    }

    /**
     * Handles a tap from either shortcut grid. The red dot is cleared on a background IO coroutine
     * so the tap is not blocked, and an analytics event is logged with the icon name before
     * routing.
     */
    override fun invoke(shortcut: ShortcutIcon) {
        val appViewModel = appViewModel
        val code = shortcut.redDotCode
        // This scope is not tied to the fragment, so the clear continues even if the screen is
        // left straight away.
        CoroutineScope(Dispatchers.IO).launch { appViewModel.clearRedDot(code) }
        // May be null when no account is current; the favorite and bag routes then receive a null
        // user_id extra.
        val userId = RequestSigner.currentAccount?.userId
        MobclickAgent.onEvent(PushState.appContext, "mine_kv", shortcut.iconName)
        // A code that is not listed matches no branch and the tap does nothing beyond the red-dot
        // clear and the analytics event.
        when (shortcut.accessCode) {
            "1" -> DRouter.build("qianyan://app/app/personal_home").start(null, null)
            "2" -> DRouter.build("qianyan://app/app/my_account").start(null, null)
            "3" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.brightBlueUrl).start(null, null)
            "5" -> DRouter.build("qianyan://app/app/friend").putExtra("index", 2).start(null, null)
            "6" -> DRouter.build("qianyan://app/app/favorite").putExtra("user_id", userId).start(null, null)
            "7" -> DRouter.build("qianyan://app/app/bag").putExtra("user_id", userId).start(null, null)
            "104" -> DRouter.build("qianyan://app/app/web").putExtra("url", DensityUtils.encodeUrl(shortcut.linkParam)).start(null, null)
            "201" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.blueRoomUrl).start(null, null)
            "300" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.orderUrl).start(null, null)
            "301" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.subscribeUrl).start(null, null)
            "303" -> DRouter.build("qianyan://app/app/dress_up").start(null, null)
            "306" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.voiceStrangeUrl).start(null, null)
            "314" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.voiceLiveUrl).start(null, null)
            "315" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.voiceTalkUrl).start(null, null)
            "316" -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.voiceToneUrl).start(null, null)
            "318" -> DRouter.build("qianyan://app/app/web").putExtra("url", DensityUtils.encodeUrl(shortcut.linkParam)).start(null, null)
            "350" -> DRouter.build("qianyan://app/app/mine_qr_code").start(null, null)
            "400" -> navigateWXMiniProgram(shortcut.linkParam)
            // known codes without an action here
            "4", "20", "21", "101", "102", "103", "304", "307", "308", "309", "310", "311", "312", "313", "319" -> {}
        }
    }

    /**
     * The ids are the same ones looked up in onCreateView, and each case matches a view that
     * onViewCreated registers with this listener; paired ids cover an icon and its arrow so either
     * one leads to the same place.
     */
    override fun onClick(v: View) {
        when (v.id) {
            2131296478 -> DRouter.build("qianyan://app/app/user_info").start(null, null)
            2131296832 -> RouteNavigator.openPersonalHome(RequestSigner.currentAccount?.userId, 0)
            2131296979 -> DRouter.build("qianyan://app/app/friend").putExtra("index", 0).start(null, null)
            // Opening system notices hides both unread dots at once, without waiting for fresh
            // unread data.
            2131297492, 2131297493 -> {
                binding!!.messageDot.visibility = View.GONE
                binding!!.messageArrowDot.visibility = View.GONE
                DRouter.build("qianyan://app/app/system_notice").start(null, null)
            }
            2131297655 -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.brightBlueUrl).start(null, null)
            2131297688, 2131297689 -> DRouter.build("qianyan://app/app/mine_qr_code").start(null, null)
            2131297700 -> DRouter.build("qianyan://app/app/friend").putExtra("index", 1).start(null, null)
            2131297846 -> RouteNavigator.openPersonalHome(RequestSigner.currentAccount?.userId, 1)
            2131297904, 2131297905 -> DRouter.build("qianyan://app/app/setting").start(null, null)
            2131297952, 2131297953, 2131297954 -> {
                MobclickAgent.onEvent(PushState.appContext, "mine", "签到")
                DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.signInUrl).start(null, null)
            }
            2131298363 -> {
                MobclickAgent.onEvent(PushState.appContext, "mine", "会员banner")
                DRouter.build("qianyan://app/app/my_account").putExtra("index", 0).start(null, null)
            }
        }
    }

    /**
     * Resolves each required child by id in a fixed order and builds the binding from the resolved
     * views; views that are only checked for presence are not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(2131493130, container, false)
        // every required child is looked up in turn; the first missing one is reported below
        var id = 2131296350
        // A successful pass returns from inside this block; reaching the code after it means some
        // lookup returned null.
        run lookup@{
            val headerGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@lookup
            id = 2131296351
            val banner = ViewBindings.findChildViewById<Banner<*, *>>(view, id) ?: return@lookup
            id = 2131296352
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131296353
            val titleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131296411
            val appBar = ViewBindings.findChildViewById(view, id) as AppBarLayout? ?: return@lookup
            id = 2131296470
            val headerImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131296478
            val avatarView = ViewBindings.findChildViewById(view, id) as AvatarView? ?: return@lookup
            id = 2131296500
            ViewBindings.findChildViewById(view, id) as Barrier? ?: return@lookup
            id = 2131296730
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131296828
            val infoCountText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131296831
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131296832
            val infoLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = 2131296976
            val footerCountText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131296978
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131296979
            val footerLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = 2131297012
            val firstIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297013
            val secondIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297016
            val iconGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@lookup
            id = 2131297067
            val hintView = ViewBindings.findChildViewById(view, id) as HintView? ?: return@lookup
            id = 2131297459
            ViewBindings.findChildViewById(view, id) as NestedScrollView? ?: return@lookup
            id = 2131297471
            val firstText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297474
            val secondText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297492
            val messageIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297493
            val messageArrow = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297496
            val messageDot = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = 2131297498
            val messageArrowDot = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = 2131297655
            val levelProgress = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@lookup
            id = 2131297657
            val loadingProgress = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@lookup
            id = 2131297661
            val progressText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297688
            val playIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297689
            val shareIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297698
            val sectionCountText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297699
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297700
            val sectionLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = 2131297750
            val listView = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@lookup
            id = 2131297751
            val secondListView = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@lookup
            id = 2131297841
            val moreCountText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297845
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297846
            val moreLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = 2131297900
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297901
            ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = 2131297904
            val moreIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297905
            val moreArrow = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297952
            val dividerTop = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = 2131297953
            val countText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297954
            val closeIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = 2131297984
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131297985
            ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = 2131298022
            val statusBar = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = 2131298045
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131298046
            val coverImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131298047
            val logoImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131298048
            val backgroundImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131298049
            val thumbImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131298050
            val groupTop = ViewBindings.findChildViewById(view, id) as Group? ?: return@lookup
            id = 2131298051
            val statusText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = 2131298052
            val statusGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@lookup
            id = 2131298053
            val bannerImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131298054
            val overlayImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@lookup
            id = 2131298055
            val groupOverlay = ViewBindings.findChildViewById(view, id) as Group? ?: return@lookup
            id = 2131298071
            val refreshLayout = ViewBindings.findChildViewById(view, id) as SwipeRefreshLayout? ?: return@lookup
            id = 2131298179
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131298181
            val contentLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131298188
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131298189
            val firstBackground = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = 2131298190
            val secondBackground = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = 2131298363
            val arrowIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            // The root must be a ConstraintLayout; a different root type makes this cast throw.
            binding = ProfileScreenBinding(
                view as ConstraintLayout, headerGroup,
                banner, titleText, appBar, headerImage, avatarView,
                infoCountText, infoLayout, footerCountText, footerLayout, firstIcon,
                secondIcon, iconGroup, hintView, firstText, secondText,
                messageIcon, messageArrow, messageDot, messageArrowDot, levelProgress,
                loadingProgress, progressText, playIcon, shareIcon, sectionCountText,
                sectionLayout, listView, secondListView, moreCountText,
                moreLayout, moreIcon, moreArrow, dividerTop, countText,
                closeIcon, statusBar, coverImage, logoImage, backgroundImage,
                thumbImage, groupTop, statusText, statusGroup, bannerImage,
                overlayImage, groupOverlay, refreshLayout, contentLayout,
                firstBackground, secondBackground, arrowIcon
            )
            // Sizes the statusBar spacer view to the system status bar height so content below it
            // starts under the bar.
            val layoutParams = statusBar.layoutParams
            val resources = statusBar.context.resources
            layoutParams.height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
            statusBar.layoutParams = layoutParams
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(id)
        // Thrown with the resource name of the first view not found, for example the name of
        // whichever id was current when the lookup stopped.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed; the fragment itself and its
        // adapters stay alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // contentLayout gets the lazily computed top padding, a height of one status bar, and is
        // shifted up by that same height. For a 72 px status bar that is height 72 and
        // translationY -72.
        binding!!.contentLayout.setPadding(0, (paddingTopLazy.value as Number).toInt(), 0, 0)
        binding!!.contentLayout.layoutParams.height = (statusBarHeightLazy.value as Number).toInt()
        binding!!.contentLayout.translationY = -(statusBarHeightLazy.value as Number).toInt().toFloat()
        binding!!.moreIcon.setOnClickListener(this)
        binding!!.moreArrow.setOnClickListener(this)
        binding!!.messageIcon.setOnClickListener(this)
        binding!!.messageArrow.setOnClickListener(this)
        binding!!.arrowIcon.setOnClickListener(this)
        binding!!.infoLayout.setOnClickListener(this)
        binding!!.moreLayout.setOnClickListener(this)
        binding!!.sectionLayout.setOnClickListener(this)
        binding!!.footerLayout.setOnClickListener(this)
        binding!!.countText.setOnClickListener(this)
        binding!!.closeIcon.setOnClickListener(this)
        binding!!.dividerTop.setOnClickListener(this)
        binding!!.avatarView.setOnClickListener(this)
        binding!!.levelProgress.setOnClickListener(this)
        binding!!.shareIcon.setOnClickListener(this)
        binding!!.playIcon.setOnClickListener(this)
        // The listener gets the fragment so it can react to the collapsing app bar's offset.
        binding!!.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding!!.refreshLayout.setColorSchemeResources(2131099708)
        binding!!.refreshLayout.setOnRefreshListener { refreshData() }
        // Both shortcut grids use four columns; ten shortcuts lay out as rows of 4, 4 and 2.
        binding!!.listView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.listView.adapter = iconAdapterLazy.value
        binding!!.secondListView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.secondListView.adapter = entryAdapterLazy.value
        // Both adapters send taps to invoke above.
        iconAdapterLazy.value.listener = this
        entryAdapterLazy.value.listener = this
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again with the next view.
        appViewModel.accountEntity.observe(viewLifecycleOwner, MineCallback(0, this))
        val unreadHandler = ClubNotifyHandler(1, this)
        viewModelLazy.value.unreadData.observe(viewLifecycleOwner) { unreadHandler.invoke(it) }
        val flagKey = flagKeyLazy.value
        // The signed-today state is only observed when an account id was known on first read;
        // otherwise that part of the screen gets no updates.
        if (flagKey != null) {
            val key = flagKey.toString()
            val data = flagUtils.dataStore.data
            // Errors from the data store flow are handed to FlagErrorHandler inside catch, so a
            // read failure does not reach the LiveData observer.
            TodaySignedFlow(data.catch { FlagErrorHandler()(this, it) }, key).asLiveData().observe(viewLifecycleOwner, ResultObserver(1, this))
        }
        val shortcutHandler = ResultHandler(1, this)
        appViewModel.shortcutIcon.observe(viewLifecycleOwner) { shortcutHandler.invoke(it) }
        val regionHandler = DispatchLambda(1, this)
        viewModelLazy.value.regionData.observe(viewLifecycleOwner) { regionHandler.invoke(it) }
        val loadingHandler = MultiResultHandler(2, this)
        appViewModel.loadingState.observe(viewLifecycleOwner) { loadingHandler.invoke(it) }
    }

    companion object {
        /**
         * Adverts with this showCode are the ones bindAdverts lays out as individual images.
         */
        private const val ADV_LOGO = "3002"

        @JvmStatic
        fun onAdvertClick(item: AdverItem) {
            when (item.urlType) {
                0, 100, 101 -> DRouter.build("qianyan://app/app/web").putExtra("url", DensityUtils.encodeUrl(item.url)).start(null, null)
                20 -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.subscribeUrl).start(null, null)
                400 -> navigateWXMiniProgram(item.url)
                44 -> DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.activityUrl).start(null, null)
                45 -> DRouter.build("qianyan://app/app/my_account").start(null, null)
            }
        }

        @JvmStatic
        fun navigateWXMiniProgram(url: String) {
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            val host = uri.host
            // Uri.getPort returns -1 when no port is given, which falls to the else branch and
            // selects type 0.
            val port = uri.port
            val path: String? = "${uri.path}?${uri.query}"
            Log.e("MineFragment", "navigateWXMiniProgram:$url,$host,$port,$path")
            // A wrong scheme or a missing host skips the launch and falls through to the parameter
            // error toast below.
            if (scheme == "wxminiprogram" && host != null) {
                // When the SDK reports the app is not installed, a toast is shown and no request
                // is sent.
                if (!WxApiHolder.api().isWXAppInstalled) {
                    ReminderToasts.showShortToast("您还未安装微信客户端~")
                } else {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = host
                    if (path != null) {
                        req.path = path
                    }
                    // the port selects the mini program type: 1 test, 2 preview, otherwise release
                    req.miniprogramType = when (port) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                    WxApiHolder.api().sendReq(req)
                }
                // Returning here keeps a valid url, whether it was sent or not, from also showing
                // the parameter error toast.
                return
            }
            ReminderToasts.showShortToast("参数错误~")
        }
    }
}
