/*
 * Runs a home screen with two swipeable pages, hot and favorite, under a themed tab indicator. A
 * red dot on the favorite tab is driven by a per-user date string kept in a preferences DataStore:
 * opening that tab writes today's date, and the observer hides the dot once it matches. A tab
 * asked for by an incoming intent is held in pendingTab until the pager exists. The view binding
 * lives only from onCreateView to onDestroyView, and the chat listener is registered and removed
 * within that span. uiState is watched only between onResume and onPause.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import coil.load
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.event.Event
import app.diary.DiaryScrapListFragment
import app.diary.adapter.DiaryHeaderAdapter
import app.diary.selectfriend.AddTalkViewModel
import app.diary.selectfriend.userRecommendListCoroutine
import app.AppViewModel
import app.di.PostDiaryState
import app.flags.FlagStore
import app.intent.IntentHandler
import app.talk.tabs.ResourceTabAdapter
import app.talk.tabs.ThemeTabColorizer
import app.ui.binding.FragmentHomeBinding
import app.diary.FunctionObserver
import app.found.MultiResultHandler
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.ui.main.MainActivity
import app.paging2.ActionListener
import app.push.PushState
import app.signing.RequestSigner
import app.chat.attachment.DiaryAtUserMessage
import app.chat.listener.ChatEventListener
import app.chat.manager.ServiceLocator
import java.text.DateFormat
import java.util.Date
import com.google.gson.Gson

class HomeFragment : BaseFragment(), IntentHandler, ActionListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; the !! reads throughout assume the view
     * exists.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null

    lateinit var gson: Gson

    val viewModel: HomeViewModel by viewModels()

    private val aiViewModel by viewModels<AddTalkViewModel>()

    /**
     * Read in onViewCreated, so it must be assigned before then or the lateinit access throws.
     */
    lateinit var appViewModel: AppViewModel

    private lateinit var mAdapter: HomePagerAdapter

    /**
     * Tab index from the last intent, applied and cleared by whichever of handleIntent or
     * onViewCreated can reach the pager first.
     */
    private var pendingTab: Int? = null

    lateinit var flagUtils: FlagStore

    /**
     * Order gives the page positions used elsewhere: 0 is hot and 1 is favorite.
     */
    private val tabTypes = listOf(
        R.string.hot,
        R.string.favorite
    )


    /**
     * An unknown or missing "sub_tab" yields null, which also discards any tab still pending from
     * an earlier intent.
     */
    override fun handleIntent(intent: Intent) {
        pendingTab = when (intent.getStringExtra("sub_tab")) {
            "hot" -> 0
            "favorite" -> 1
            else -> null
        }

        if (isAdded) {
            pendingTab?.let {
                binding!!.pager.setCurrentItem(it, false)
                pendingTab = null
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        val params = binding!!.statusBar.layoutParams
        val resources = binding!!.statusBar.context.resources
        params.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        binding!!.statusBar.layoutParams = params
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ServiceLocator.getInstance().getCacheStore().setMessageListener(atUserCallback, false)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The observer is removed here and added again in onResume, so each resume does not stack
        // an extra observer on uiState.
        viewModel.uiState.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        binding!!.indicator.requestLayout()
        // LiveData replays its latest value to this new observer on each resume. A null or empty
        // at-user list hides the avatar group.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding!!.avatarGroup.isVisible = !state.diaryAtUserMessages?.peekContent().isNullOrEmpty()
            // The stored draft is posted again in the background; an emptied one reopens in the editor.
            state.postDiary?.getContentIfNotHandled()?.let { draft ->
                appViewModel.postDiary(null, draft.content, draft.isPrivate, draft.moodValue, draft.moodColor, draft.address, draft.weather,
                    draft.tags, draft.tagIds, draft.voicePath, draft.voiceDuration, draft.voiceContent, draft.translate, draft.pictures, emptyList(), null, true)
            }
            // The event's content is unused; only its presence opens the editor route.
            state.toEditDiary?.getContentIfNotHandled()?.let {
                DRouter.build("qianyan://app/app/edit").putExtra("index", MainActivity.DEFAULT_INDEX).start(requireContext())
            }
        }
    }

    /**
     * Resolved once per fragment instance. syncFlagCoroutine instead reads the current account on
     * every call.
     */
    private val currentUserId by lazy {
        RequestSigner.currentAccount?.userId
    }

    /**
     * Computed on each read. Stored values are written with this same string, so
     * both sides use the same locale format.
     */
    private val today: String
        get() = DateFormat.getDateInstance().format(Date())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag store keeps, per user id, the date the favorite tab was last opened
        currentUserId?.let { userId ->
            val key = userId.toString()
            // A read failure becomes empty preferences. A missing key then gives null, which never
            // equals today, so the dot shows.
            flagUtils.dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { preferences -> preferences[stringPreferencesKey(key)] }
                .asLiveData()
                .observe(viewLifecycleOwner) { lastDate ->
                    binding!!.favoriteDot.isVisible = lastDate != today
                }
        }

        // Uses the child fragment manager, so the pages are nested under this fragment.
        mAdapter = HomePagerAdapter(childFragmentManager)
        binding!!.pager.adapter = mAdapter

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = ResourceTabAdapter(resourceIds = tabTypes, highlightSelected = true, onItemClick = { index ->
            binding!!.pager.currentItem = index
        })

        with(binding!!) {
            indicator.navigator = commonNavigator

            // Keeps the indicator's highlight and scroll position in step with the pager.
            ViewPagerHelper.bind(indicator, pager)
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                // The recommendation check reads the dot before this visit's date is written, so
                // it fires only on the day's first favorite visit.
                override fun onPageSelected(position: Int) {
                    when(position) {
                        0 -> MobclickAgent.onEvent(PushState.appContext, "qianyan_index_hot")
                        1 -> MobclickAgent.onEvent(PushState.appContext, "qianyan_index_favorite")
                    }
                    // Writing today's date for this user makes the observer above hide the
                    // favorite dot.
                    // The favourite tab's first visit of the day offers users to follow.
                    if (position == 1 && binding!!.favoriteDot.isVisible) lifecycleScope.launch { aiViewModel.userRecommendListCoroutine() }
                    // The write is launched only when an account exists. syncFlagCoroutine repeats
                    // the same guard.
                    if (position == 1) RequestSigner.currentAccount?.userId?.let { lifecycleScope.launch { syncFlagCoroutine() } }
                }
                override fun onPageScrollStateChanged(state: Int) = Unit
            })
            // The page listener is already attached, so moving to favorite here also runs
            // onPageSelected and records the visit.
            pendingTab?.let {
                pager.setCurrentItem(it, false)
                pendingTab = null
            }
            // Swallow touches so the views below stay untouchable while the overlay is shown
            guideLayout.setOnTouchListener { _, _ -> true }
            searchIcon.setOnClickListener { DRouter.build("qianyan://app/app/search").start(requireContext()) }

            // Applies the current theme at once. The observer below covers later changes and skips
            // null.
            appViewModel.theme.value?.let {
                background.load(it.background)
                ThemeTabColorizer.applyThemeColors(commonNavigator, requireContext(), it)
            }
        }

        appViewModel.theme.observe(viewLifecycleOwner) { theme ->
            if (theme != null) {
                binding!!.background.load(theme.background)
                ThemeTabColorizer.applyThemeColors(commonNavigator, requireContext(), theme)
            }
        }
        appViewModel.baseConfig.observe(viewLifecycleOwner, FunctionObserver(ConfigIconHandler(0, this)))
        appViewModel.postDiaryState.observe(viewLifecycleOwner, FunctionObserver(DiaryStateHandler(this)))
        // popupResponse has two observers: this one shows the action button only for a non-null
        // response.
        appViewModel.popupResponse.observe(viewLifecycleOwner) { response ->
            binding!!.actionButton.isVisible = response != null
        }
        // the lucky-draw popup that enough time in the app earns
        appViewModel.popupResponse.observe(viewLifecycleOwner, FunctionObserver(PopupResultHandler(0, this)))
        aiViewModel.talkRequests.observe(viewLifecycleOwner, FunctionObserver(MultiResultHandler(1, this)))
        // The same instance is passed with false in onDestroyView.
        ServiceLocator.getInstance().getCacheStore().setMessageListener(atUserCallback, true)
    }

    /**
     * Both arguments are ignored. The call is forwarded to the visible page only if that page is
     * added and is an ActionListener.
     */
    override fun onConfirm(text: String?, isConfirm: Boolean) {
        if (!isAdded) return
        (mAdapter.getFragmentAt(binding!!.pager.currentItem).takeIf { it.isAdded } as? ActionListener)
            ?.onConfirm(isDefaultSelected = true)
    }

    /**
     * Shows the state message, waits one second, hides the guide overlay, and confirms on the
     * current page. For a private diary (isPrivate == 1) shown on a scrap list in mode 1, it also
     * pins a header for it.
     */
    suspend fun privateDiaryCoroutine(postDiaryState: PostDiaryState, diary: Diary?) {
        binding!!.titleText.text = postDiaryState.message
        delay(1000)
        binding!!.guideLayout.visibility = View.GONE
        onConfirm()
        if (diary != null && diary.isPrivate == 1) {
            val fragment = mAdapter.getFragmentAt(binding!!.pager.currentItem)
            if (fragment is DiaryScrapListFragment && fragment.isAdded && fragment.mode == 1) {
                val activity = fragment.requireActivity()
                val headerAdapter = DiaryHeaderAdapter(activity, diary, fragment.viewModel, fragment.mode)
                // Replace any header already showing this diary, then put the new one in second place
                for (adapter in fragment.mConcatAdapter.adapters) {
                    if (adapter is DiaryHeaderAdapter && adapter.diary.diaryId == diary.diaryId) {
                        fragment.mConcatAdapter.removeAdapter(adapter)
                    }
                }
                // Index 1 keeps the first adapter ahead of the header and needs at least one
                // adapter already present.
                fragment.mConcatAdapter.addAdapter(1, headerAdapter)
            }
        }
    }

    /**
     * The date and the store are captured before switching to IO. The key is the user id string,
     * matching what the observer in onViewCreated reads.
     */
    suspend fun syncFlagCoroutine() {
        val userId = RequestSigner.currentAccount?.userId ?: return
        val flagUtils = this.flagUtils
        val value = today
        withContext(Dispatchers.IO) {
            flagUtils.dataStore.edit { preferences -> preferences[stringPreferencesKey(userId.toString())] = value }
        }
    }

    /**
     * Null attachments are ignored. A new message is put at the front of a copy of the current
     * list: with [a, b], message c gives [c, a, b]. The copy is posted as a new Event, so the next
     * uiState delivery updates the avatar group.
     */
    private val atUserCallback = object : ChatEventListener() {
        override fun onAttachmentEvent(data: DiaryAtUserMessage?) {
            data ?: return
            lifecycleScope.launch {
                viewModel.postUiState(Event(viewModel.uiState.value?.diaryAtUserMessages?.peekContent().orEmpty().toMutableList().apply { add(0, data) })) } } }
}
