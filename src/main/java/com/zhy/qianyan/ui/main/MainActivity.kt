package com.zhy.qianyan.ui.main

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.AppViewModel
import com.didi.drouter.annotation.Router
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.BaseConfigResponse
import com.zhy.qianyan.core.data.model.StartupResponse
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import config.AppFlags
import dagger.hilt.android.AndroidEntryPoint
import dao.DiaryDraftDao
import databinding.ActivityMainBinding
import dialogs.CommonDialog
import display.DisplayState
import display.StatusBarUtils
import app.event.Event
import home.IntentReceiver
import home.MainPagerAdapter
import home.PresenceViewModel
import home.PrivacyDialogBinder
import im.ImClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import like.LikeListener
import listener.MessageListener
import message.ChatMessage
import message.OnlineMessage
import message.StatusMessage
import message.TypingMessage
import app.push.PushState
import com.didi.drouter.api.DRouter
import app.toast.ToastUtils
import app.update.UpdateDialogFragment
import app.flags.FlagStore as FlagUtils
import util.LaunchUtils
import util.toLinkSpan
import widget.PrivacyDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@Router(scheme = "qianyan", host = "app", path = "/app/main")
@AndroidEntryPoint
class   MainActivity : Hilt_MainActivity(),LikeListener {

    private lateinit var mBinding: ActivityMainBinding
    private val pagerAdapterLazy = lazy {
        MainPagerAdapter(this)
    }

    @Inject
    lateinit var mAppViewModel: AppViewModel

    @Inject
    lateinit var gson: Gson

    private val bottomNavLazy = lazy {
        mutableListOf<Fragment>()
    }

    private var countDownTimer: CountDownTimer? = null

    private val mainViewModel: MainViewModel by viewModels()

    private val presenceViewModel: PresenceViewModel by viewModels()

    private val isRootLaunch = lazy {
        isTaskRoot
    }

    @Inject
    lateinit var diaryDraftDao: DiaryDraftDao
    companion object {
        const val DEFAULT_INDEX = 0

        fun checkBaseConfig(activity: MainActivity) {
            activity.lifecycleScope.launch {
                activity.mAppViewModel.requestBaseConfig()
            }
            activity.mBinding.splashLayout.visibility = View.GONE
            val baseConfig = activity.mAppViewModel.baseConfig.value
            if (baseConfig == null) {
                activity.showAgreementDialog()
            } else {
                activity.lifecycleScope.launchWhenCreated {
                    activity.startNext(baseConfig)
                }
            }
        }

    }

    private fun startNext(baseConfig: BaseConfigResponse) {
        checkPrivacy(baseConfig.startup)
        checkUpdate(baseConfig.updateSelf)
    }


    private fun checkDraft() {
        lifecycleScope.launch {
            val diaryStats = diaryDraftDao.fetchDiaryStats()
            if (diaryStats != null && diaryStats.state == 1) {
                ToastUtils.showToast(this@MainActivity, R.string.diary_has_draft)
            } else {
                DRouter.build("")
                    .putExtra("index", DEFAULT_INDEX)
                    .start(null, null)
            }
        }
    }

    @Inject
    lateinit var flagUtils: FlagUtils

    private fun checkPrivacy(startup: StartupResponse) {
        lifecycleScope.launch {
            val privacyState = flagUtils.getPrivacyState()
            if (privacyState == 0) {
                flagUtils.setPrivacyState(startup.h5Privacy)
            }else if (privacyState < startup.h5Privacy){
                val content = toLinkSpan(getString(R.string.hint_privacy))
                val dialog: Dialog = PrivacyDialog(this@MainActivity)
                PrivacyDialogBinder(startup, content, this@MainActivity).invoke(dialog)
                dialog.show()
            }
        }
    }

    private fun checkUpdate(updateSelf: UpdateSelfResponse) {
        lifecycleScope.launch {
            if (flagUtils.getUpdateValue(FlagUtils.KEY_IGNORE_VERSION) == updateSelf.versionName) {
                return@launch
            }
            when (updateSelf.policy) {
                2 -> showUpdateDialog(updateSelf)
                3 -> {
                    // shown at most once a day for each version
                    val date =
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
                    if (flagUtils.getUpdateValue("${FlagUtils.KEY_UPDATE_DATE}_$date") != updateSelf.versionName) {
                        flagUtils.setUpdateValue("${FlagUtils.KEY_UPDATE_DATE}_$date", updateSelf.versionName)
                        showUpdateDialog(updateSelf)
                    }
                }
                4 -> {
                    // shown only once for each version
                    if (flagUtils.getUpdateValue(FlagUtils.KEY_UPDATE_VERSION) != updateSelf.versionName) {
                        flagUtils.setUpdateValue(FlagUtils.KEY_UPDATE_VERSION, updateSelf.versionName)
                        showUpdateDialog(updateSelf)
                    }
                }
            }
        }
    }

    private fun showUpdateDialog(updateSelfResponse: UpdateSelfResponse) {
        DisplayState.dialogState = 1
        val bundle = bundleOf("response" to updateSelfResponse)
        UpdateDialogFragment().apply { arguments = bundle }
            .showNow(supportFragmentManager, "UpdateDialogFragment")
    }
    fun showAgreementDialog() {
        lifecycleScope.launchWhenCreated {
            if (flagUtils.isInformationAgreed() && !isRootLaunch.value) {
                flagUtils.markAgreementShown()
                val dialog = CommonDialog(this@MainActivity, R.style.CustomDialog)
                dialog.supportRequestWindowFeature(1)
                val view = dialog.layoutInflater.inflate(R.layout.layout_agreement_dialog, null, false)
                fun <T : View> requireChild(id: Int): T =
                    ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )
                requireChild<ConstraintLayout>(R.id.content)
                requireChild<TextView>(R.id.title)
                val submit = requireChild<Button>(R.id.submit)
                val cancel = requireChild<TextView>(R.id.cancel)
                requireChild<ImageView>(R.id.close)
                dialog.setContentView(view as ConstraintLayout)
                dialog.setCancelable(false)
                submit.setOnClickListener {
                    dialog.dismiss()
                    dialog.onConfirm()
                }
                cancel.setOnClickListener {
                    dialog.dismiss()
                    dialog.onCancel()
                }
                dialog.onConfirm = {}
                dialog.onCancel = {}
                dialog.show()
            }
            flagUtils.setInformationChanged(false)
        }
    }


    override fun onLike(i: Int) {
        mBinding.likeView.play(i)
    }

    override fun onBackPressed() {
        if (mBinding.viewPager.currentItem != 0) {
            mBinding.viewPager.setCurrentItem(DEFAULT_INDEX, false)
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getParcelableExtra<Uri>("uri"))?.let {
            DRouter.build(it.toString()).start(null, null)
        }
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.setup(this, true, true)
        PushAgent.getInstance(applicationContext).onAppStart()
        mAppViewModel.theme.value?.let { mBinding.bottomBar.setTheme(it) }
        mAppViewModel.theme.observe(this, Observer {
            mBinding.bottomBar.setTheme(it)
        })

        mAppViewModel.loadChatRooms()


        CoroutineScope(Dispatchers.IO).launch {
            mAppViewModel.loadShortcutIconIfAbsent()
        }

        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = pagerAdapterLazy.value
        mBinding.viewPager.offscreenPageLimit = 5
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.bottomBar.setSelected(position)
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
        mBinding.bottomBar.setOnNavigationItemSelectedListener { position ->
            mBinding.viewPager.setCurrentItem(position, false)
        }
        lifecycleScope.launchWhenCreated {
            checkBaseConfig(this@MainActivity)
        }
        if (savedInstanceState == null && isRootLaunch.value) {
            LaunchUtils.record(false)
        }
        CoroutineScope(Dispatchers.IO).launch {
            mAppViewModel.leaveRtcAndReset(this@MainActivity)
        }
        presenceViewModel.setOnline(true)

        mainViewModel.viewModelScope.launch { mainViewModel.loadConversations() }
        mainViewModel.viewModelScope.launch { mainViewModel.loadNotifications() }


        mAppViewModel.foundDotEvent.observe(this, Observer {
            mBinding.bottomBar.showDot(1, it)
        })


        mAppViewModel.messageDotEvent.observe(this, Observer {
            mBinding.bottomBar.showDot(3, it)
        })


        mAppViewModel.mineDotEvent.observe(this, Observer {
            mBinding.bottomBar.showDot(4, it)
        })
        mAppViewModel.switchToMineEvent.observe(this, Observer {
            if (it) {
                mBinding.viewPager.setCurrentItem(4, false)
            }
        })

        ImClient.getInstance().eventHub().register(pushListener, true)

        mBinding.floatImage.setOnClickListener {
            checkDraft()
        }
    }

    private val pushListener = object : MessageListener {
        override fun onEventA(message: ChatMessage) {
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessages(chat = Event(message))
            }
        }

        override fun onTypingEvent(message: TypingMessage) {
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessages(typing = Event(message))
            }
        }

        override fun onOnlineEvent(message: OnlineMessage) {
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessages(online = Event(message))
            }
        }

        override fun onStatusEvent(message: StatusMessage) {
            lifecycleScope.launchWhenCreated {
                mainViewModel.updateMessages(status = Event(message))
            }
        }
    }


    override fun onDestroy() {
        ImClient.getInstance().eventHub().register(pushListener, false)
        presenceViewModel.setOnline(false)
        countDownTimer?.cancel()
        super.onDestroy()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        val int = getIntent().getStringExtra("tab")?.let {
            when (it) {
                "home" -> 0
                "found" -> 1
                "message" -> 3
                "mine" -> 4
                else -> 0
            }
        } ?:0
        mBinding.viewPager.setCurrentItem(int, false)
        val fragment = pagerAdapterLazy.value.fragmentAt(int)
        if (fragment is IntentReceiver)
            fragment.handleIntent(getIntent())

    }

    override fun onPause() {
        super.onPause()
        mainViewModel.unreadCount.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        mBinding.floatImage.visibility = (if (AppFlags.floatEnabled) View.VISIBLE else View.GONE)
        mainViewModel.unreadCount.observe(this, Observer {
            mBinding.bottomBar.setUnreadCount(it)
        })
    }


}
