package com.zhy.qianyan.ui.personal

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.dialog2.CommonActionDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import app.account2.QianyanRepository
import app.diary.adapter.SingleArgHandler
import app.flags.FlagStore
import app.message.LazyArgumentSupplier
import app.message.PersonalHomeRefreshListener
import app.personal.home.AppBarOffsetListener
import app.personal.home.ArgumentProvider
import app.personal.home.BarrageAnimatorListener
import app.personal.home.CandyCountDownTimer
import app.personal.home.PersonalHomeCallback
import app.personal.home.PersonalHomeViewModel
import app.personal.home.PersonalTabsAdapter
import app.personal.home.ScrollToTabRunnable
import app.personal.home.deleteUserFocusJob
import app.personal.home.doUserFocusJob
import app.personal.home.getCandyBarrageJob
import app.found.ResultHandler
import app.ui.binding.ProfilePageBinding
import app.ui.listener.DataSupplier
import app.ui.listener.PopupSupplier
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CandyBarrageResponse
import com.zhy.qianyan.core.data.model.CandyHole
import com.zhy.qianyan.core.data.model.LoginData
import converters.date.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A user's personal home: the profile header, the candy barrage and the tabs of
 * [PersonalTabsAdapter] (home, scrap sheets, articles). The user comes as the "user_id" extra (the
 * signed-in user when absent), the first tab as "index".
 */
@Router(scheme = "qianyan", host = "app", path = "/app/personal_home")
class PersonalHomeActivity : Hilt_PersonalHomeActivity(), View.OnClickListener {
    lateinit var mBinding: ProfilePageBinding

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var qianyanRepository: QianyanRepository

    @Inject
    lateinit var flagUtils: FlagStore

    /** The profile last loaded; set by the ui-state observer. */
    @JvmField
    var loginData: LoginData? = null

    @JvmField
    val timers = ArrayList<CountDownTimer>()

    @JvmField
    var valueAnimator: ValueAnimator? = null

    /** The tab to open first, or -1. */
    @JvmField
    val initialTab: Lazy<Int> = lazy(PopupSupplier(1, this) as () -> Int)

    @get:JvmName("userId")
    val userId: Int by lazy(ArgumentProvider(0, this) as () -> Int)

    val isSelf: Boolean by lazy(DataSupplier(2, this) as () -> Boolean)

    /** Whether the signed-in user follows this one; the follow button shows it. */
    var isFocused = false
        set(value) {
            field = value
            mBinding.tvFocus.setText(if (value) R.string.have_focus else R.string.button_focus)
        }

    val viewModel: PersonalHomeViewModel by viewModels()

    private val tabsAdapter by lazy(LazyArgumentSupplier(2, this) as () -> PersonalTabsAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                for (timer in timers) {
                    timer.cancel()
                }
                timers.clear()
                valueAnimator?.cancel()
                valueAnimator = null
            }
        })
        mBinding = ProfilePageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.pager.adapter = tabsAdapter
        if (initialTab.value >= 0) {
            mBinding.pager.post(ScrollToTabRunnable(this))
        }
        mBinding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        mBinding.refreshLayout.setOnRefreshListener(PersonalHomeRefreshListener(1, this))
        // a visitor follows or unfollows the user with the follow button
        mBinding.tvFocus.visibility = if (isSelf) View.GONE else View.VISIBLE
        // the action sheet: share, block or unblock, remark name, report
        mBinding.moreIcon.setOnClickListener {
            val sheet = CommonActionDialog()
            sheet.arguments = bundleOf("user_id" to userId, "edit_state" to !isSelf)
            sheet.callback = PersonalHomeCallback(0, this)
            sheet.show(supportFragmentManager, "CommonActionDialog")
        }
        mBinding.tvFocus.setOnClickListener {
            viewModel.viewModelScope.launch {
                if (isFocused) viewModel.deleteUserFocusJob(userId) else viewModel.doUserFocusJob(userId)
            }
        }
        val uiHandler = SingleArgHandler(1, this)
        viewModel.uiState.observe(this) { uiHandler.invoke(it) }
        val postDiaryHandler = ResultHandler(2, this)
        appViewModel.postDiaryState.observe(this) { postDiaryHandler.invoke(it) }
        // the first load's data also sets up the owner's good-luck avatar; refreshes leave it
        viewModel.getPersonalInfo(userId, true)
    }

    /** Loads the profile again; the timers of the candy holes end first. */
    @JvmOverloads
    fun refreshData(showProgress: Boolean = false) {
        for (timer in timers) {
            timer.onFinish()
            timer.cancel()
        }
        timers.clear()
        viewModel.getPersonalInfo(userId, false, showProgress)
    }

    fun showLightStatus(status: Int) {
        mBinding.badge.visibility = if (status == 2) View.VISIBLE else View.GONE
    }

    suspend fun requestBarrage() {
        viewModel.getCandyBarrageJob(userId)
    }

    /** One candy hole: it counts down while it ripens, then offers its candies ([CandyCountDownTimer]). */
    fun showCandyHole(view: TextView, candyHole: CandyHole) {
        view.visibility = View.VISIBLE
        view.alpha = 0.5f
        view.tag = candyHole
        view.setOnClickListener(null)
        val timer = CandyCountDownTimer(candyHole.leftTime, view, candyHole, this)
        timers.add(timer)
        timer.start()
    }

    override fun onClick(v: View) {
        // A finished candy hole: the own one is gained, another user's stolen; then the profile
        // loads with the new candy count.
        val candyHole = v.tag as CandyHole
        v.setOnClickListener(null)
        lifecycleScope.launch {
            if (isSelf) viewModel.getCandyGain(candyHole.id, 0) else viewModel.getCandySteal(candyHole.id, userId)
            refreshData(true)
        }
    }

    /** The retry of a failed load. */
    class LoadPersonalHomeCoroutine(private val activity: PersonalHomeActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.getPersonalInfo(activity.userId)
        }
    }

    /** Counts down before a visitor's barrage shows; [BarrageAnimatorListener] shows it at 0. */
    class ShowBarrageJob(
        private val activity: PersonalHomeActivity,
        private val result: Result2<CandyBarrageResponse>,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val animator = ValueAnimator.ofInt(BARRAGE_DELAY_SECONDS, 0)
            animator.duration = BARRAGE_DELAY_SECONDS * 1000L
            animator.addUpdateListener(BarrageAnimatorListener(activity, result))
            activity.valueAnimator = animator
            animator.start()
        }
    }

    companion object {
        const val NO_ID = 0
        const val BARRAGE_DELAY_SECONDS = 3
    }
}
