/*
 * Hosts the app's main screen: a ViewPager2 of tab pages driven by a bottom bar, plus the startup
 * chain of base config, privacy agreement and self-update checks. checkBaseConfig runs the load
 * task and fetches base config; with a config it runs the novice pack task and then startNext,
 * which fetches startup data for checkPrivacy and update data for checkUpdate. Chat popups flow
 * from pushListener into MainViewModel and back out through MainDialogHandler. The listener is
 * registered in onCreate and removed in onDestroy, along with the online presence flag.
 */
package com.zhy.qianyan.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.AppViewModel
import app.account2.QianyanRepository
import app.chat.attachment.ActTicketMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.QYLvlMessage
import app.chat.attachment.TopicPkOverMessage
import app.chat.listener.ChatEventListener
import app.chat.manager.ServiceLocator
import app.di.UpdateSelfCoroutine
import app.di.getBaseConfigCoroutine
import app.di.getStartupCoroutine
import app.database.util.setStatusBarDarkMode
import app.dialog.PromptDialog
import app.event.Event
import app.flags.AgreementVersionReader
import app.flags.FlagStore
import app.flags.FlagPrefsJob
import app.flags.FlagStringReader
import app.flags.PolicySpanBuilder
import app.flags.SaveAgreementVersionJob
import app.diary.FunctionObserver
import app.intent.IntentHandler
import app.intent.IntentViewModel
import app.intent.MainDialogHandler
import app.signing.RequestSigner
import app.intent.MainLoadTask
import app.intent.MainPagerAdapter
import app.intent.MainSplashTask
import app.intent.NovicePackTask
import app.ui.binding.ActivityMainBinding
import com.didi.drouter.annotation.Router
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StartupResponse
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.push.PushState
import com.didi.drouter.api.DRouter
import app.toast.ToastUtils
import app.update.UpdateDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@Router(scheme = "qianyan", host = "app", path = "/app/main")
@AndroidEntryPoint
class   MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Lazy so the adapter is built only when onCreate first attaches it; onNewIntent reuses this
     * same instance to look up fragments.
     */
    val pagerAdapterLazy = lazy {
        MainPagerAdapter(this)
    }

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var gson: Gson

    /**
     * Cancelled in onDestroy when set.
     */
    var countDownTimer: CountDownTimer? = null

    /** The signed-in user's id, kept from the account for the novice pack check. */
    val userIdLiveData = MutableLiveData<Int>(RequestSigner.currentAccount?.userId)

    private val mainViewModel: MainViewModel by viewModels()

    private val presenceViewModel: IntentViewModel by viewModels()

    /**
     * Reads isTaskRoot once, on the first agreement dialog request, and keeps that answer for the
     * activity's life.
     */
    private val isRootLaunch = lazy {
        isTaskRoot
    }

    @Inject
    lateinit var diaryDraftDao: QianyanRepository
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun checkBaseConfig(activity: MainActivity) {
            // launch returns at once, so the splash below is hidden before any of this coroutine's
            // work finishes.
            activity.lifecycleScope.launch {
                MainLoadTask(activity)()
                activity.appViewModel.getBaseConfigCoroutine()
                val baseConfig = activity.appViewModel.baseConfig.value
                // Without base config the novice pack and startNext are skipped, and only the
                // privacy check runs, if startup data is already cached.
                if (baseConfig == null) {
                    activity.showAgreementDialog()
                } else {
                    activity.lifecycleScope.launchWhenCreated {
                        NovicePackTask(activity, baseConfig)()
                        activity.startNext()
                    }
                }
            }
            activity.binding.splashLayout.visibility = View.GONE
        }

    }

    fun checkBaseConfig() = checkBaseConfig(this)

    /**
     * Steps run in sequence: startup data must arrive before the privacy check, and the
     * self-update fetch before checkUpdate. A null value at either step just skips that check.
     */
    private suspend fun startNext() {
        appViewModel.getStartupCoroutine()
        appViewModel.startupResponse.value?.let { checkPrivacy(it) }
        UpdateSelfCoroutine(appViewModel, this).invoke()
        appViewModel.selfUpdate.value?.let { if (it.hasNew) checkUpdate(it) }
    }

    /** Index 2 of the bottom bar: a diary still being posted holds the editor back. */
    class CheckDraftTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val diaryStats = activity.diaryDraftDao.fetchDiaryStats()
            if (diaryStats != null && diaryStats.state == 1) {
                ToastUtils.showToast(activity, R.string.diary_has_draft)
            } else {
                DRouter.build("qianyan://app/app/edit")
                    .putExtra("index", DEFAULT_INDEX)
                    .start(activity, null)
            }
        }
    }

    @Inject
    lateinit var flagUtils: FlagStore

    /**
     * A non-numeric h5Privacy gives version 0. A stored 0 just records the server version with no
     * prompt. A lower stored value, e.g. stored 3 against "5", shows the dialog and saves 5 only
     * on agree. An equal or higher stored value does nothing.
     */
    private fun checkPrivacy(startup: StartupResponse) {
        lifecycleScope.launch {
            val version = startup.h5Privacy.toIntOrNull() ?: 0
            val privacyState = AgreementVersionReader(flagUtils).read()
            if (privacyState == 0) {
                SaveAgreementVersionJob(flagUtils, version).run()
            }else if (privacyState < version){
                val content = PolicySpanBuilder.buildPolicySpans(getString(R.string.hint_privacy))
                showAgreementDialog(content) {
                    lifecycleScope.launch { SaveAgreementVersionJob(flagUtils, version).run() }
                }
            }
        }
    }

    suspend fun checkUpdate(release: UpdateSelfResponse) {
        // A version name stored under the custom key suppresses every policy for that release.
        if (FlagStringReader(flagUtils, FlagStore.updateCustomKey).read() == release.versionName) {
            return
        }
        // Policy 2 shows the dialog on every check. Policies 3 and 4 compare against stored flags
        // first. Any other policy shows nothing.
        when (release.policy) {
            2 -> showUpdateDialog(release)
            3 -> {
                // shown at most once a day for each version
                val date =
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
                if (FlagStringReader(flagUtils, "${FlagStore.updateDailyKey}_$date").read() != release.versionName) {
                    FlagPrefsJob(flagUtils, "${FlagStore.updateDailyKey}_$date", release.versionName)
                    showUpdateDialog(release)
                }
            }
            4 -> {
                // shown only once for each version
                if (FlagStringReader(flagUtils, FlagStore.updateOnceKey).read() != release.versionName) {
                    FlagPrefsJob(flagUtils, FlagStore.updateOnceKey, release.versionName)
                    showUpdateDialog(release)
                }
            }
        }
    }

    /**
     * showNow adds the fragment synchronously rather than queuing the transaction.
     */
    fun showUpdateDialog(release: UpdateSelfResponse) {
        val bundle = bundleOf("response" to release)
        UpdateDialogFragment().apply { arguments = bundle }
            .showNow(supportFragmentManager, "UpdateDialogFragment")
    }

    fun showAgreementDialog() {
        appViewModel.startupResponse.value?.let { checkPrivacy(it) }
    }

    /**
     * Does nothing unless the activity was the task root when isRootLaunch was first read.
     */
    private fun showAgreementDialog(content: CharSequence, onAgree: () -> Unit) {
        lifecycleScope.launchWhenCreated {
            if (!isRootLaunch.value) return@launchWhenCreated
            val dialog = PromptDialog(this@MainActivity, R.style.CustomDialog)
            dialog.supportRequestWindowFeature(1)
            val view = dialog.layoutInflater.inflate(R.layout.layout_agreement_dialog, null, false)
            // Fails fast with the resource name if the agreement layout lacks a required child.
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
            requireChild<ConstraintLayout>(R.id.content)
            val title = requireChild<TextView>(R.id.title)
            val submit = requireChild<Button>(R.id.submit)
            val cancel = requireChild<TextView>(R.id.cancel)
            requireChild<ImageView>(R.id.close)
            title.movementMethod = LinkMovementMethod.getInstance()
            title.text = content
            dialog.setContentView(view as ConstraintLayout)
            // Not cancelable, so the only ways out are the two buttons: agree runs onAgree, cancel
            // finishes the activity.
            dialog.setCancelable(false)
            // The click listeners read onRightClick and onLeftClick at click time, so assigning
            // them after the listeners are set still takes effect.
            submit.setOnClickListener {
                dialog.dismiss()
                dialog.onRightClick()
            }
            cancel.setOnClickListener {
                dialog.dismiss()
                dialog.onLeftClick()
            }
            dialog.onRightClick = onAgree
            dialog.onLeftClick = { finish() }
            dialog.show()
        }
    }

    /**
     * Back from any other tab returns to tab 0 without animation; only tab 0 lets the activity
     * handle back normally.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(DEFAULT_INDEX, false)
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getParcelableExtra<Uri>("uri"))?.let {
            DRouter.build(it.toString()).start(this, null)
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarDarkMode(true, true)
        PushAgent.getInstance(applicationContext).onAppStart()
        // Applies the current theme right away; the observer below keeps the bottom bar in step
        // with later changes.
        appViewModel.theme.value?.let { binding.bottomBar.theme = it }
        appViewModel.theme.observe(this, Observer {
            binding.bottomBar.theme = it
        })
        appViewModel.accountEntity.observe(this, Observer {
            userIdLiveData.value = it?.userId
        })
        // the popups that IM pushes: lottery chance, level-up, guard invitation, talk PK result
        mainViewModel.messages.observe(this, FunctionObserver(MainDialogHandler(0, this)))

        // Swiping is off, so pages change only through the bottom bar, back handling or
        // onNewIntent.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapterLazy.value
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the bottom bar's highlight matched to the page however the page changed.
                // Analytics events follow for positions 0, 1, 3 and 4 only.
                binding.bottomBar.setSelected(position)
                if(position==0) MobclickAgent.onEvent(
                    PushState.appContext,
                    ""
                )
                else if(position==1) MobclickAgent.onEvent(
                    PushState.appContext,
                    ""
                )
                else if(position==3) MobclickAgent.onEvent(
                    PushState.appContext,
                    ""
                )
                else if(position==4) MobclickAgent.onEvent(
                    PushState.appContext,
                    ""
                )
            }


        })
        // Position 2 never switches pages; it runs the draft check, which either shows a toast or
        // routes to the editor.
        binding.bottomBar.setOnNavigationItemSelectedListener { position ->
            if (position == 2) lifecycleScope.launchWhenStarted(CheckDraftTask(this))
            else binding.viewPager.setCurrentItem(position, false)
        }
        lifecycleScope.launchWhenCreated {
            MainSplashTask(this@MainActivity)()
        }
        AppViewModel.leaveNERtc()
        presenceViewModel.setOnline(true)

        // pushListener is a property initializer, so it already exists here even though it is
        // declared below onCreate.
        ServiceLocator.getInstance().getCacheStore().setMessageListener(pushListener, true)
    }

    /**
     * Each callback drops null messages and wraps the rest in Event before handing them to
     * MainViewModel. launchWhenCreated holds that hand-off until the lifecycle is at least
     * CREATED.
     */
    private val pushListener = object : ChatEventListener() {
        override fun onActTicketMessage(message: ActTicketMessage?) {
            message ?: return
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessageUiModel(actTicketMessage = Event(message))
            }
        }

        override fun onTypingEvent(userId: QYGuardMessage?) {
            userId ?: return
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessageUiModel(guardMessage = Event(userId))
            }
        }

        override fun onOnlineEvent(onlineState: QYLvlMessage?) {
            onlineState ?: return
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessageUiModel(smallLevelMessage = Event(onlineState))
            }
        }

        override fun onStatusEvent(wrappers: TopicPkOverMessage?) {
            wrappers ?: return
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessageUiModel(topicPkOverMessage = Event(wrappers))
            }
        }
    }


    /**
     * Undoes onCreate's registration and online flag so the cache store holds no listener tied to
     * a destroyed activity.
     */
    override fun onDestroy() {
        ServiceLocator.getInstance().getCacheStore().setMessageListener(pushListener, false)
        presenceViewModel.setOnline(false)
        countDownTimer?.cancel()
        super.onDestroy()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this new intent, which is read below and passed to the
        // fragment.
        setIntent(intent)
        // Maps the tab extra to a page, e.g. "message" becomes 3. An unknown or missing extra
        // falls back to 0, and 2 is never produced.
        val int = getIntent().getStringExtra("tab")?.let {
            when (it) {
                "home" -> 0
                "found" -> 1
                "message" -> 3
                "mine" -> 4
                else -> 0
            }
        } ?:0
        binding.viewPager.setCurrentItem(int, false)
        // Only a fragment that implements IntentHandler receives the intent; any other fragment,
        // or none, is skipped.
        val fragment = pagerAdapterLazy.value.findFragment(int)
        if (fragment is IntentHandler)
            fragment.handleIntent(getIntent())

    }
}
