package com.zhy.qianyan.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.sticker.ActionClickDispatcher
import app.chat.sticker.ClickDispatcher
import app.di.AppContext
import app.diary.PrivacyClickListener
import app.diary.SettingsActionClickListener
import app.diary.SettingsClickListener
import app.flags.FlagStore
import app.flags.PolicySpanBuilder
import app.setting.PrivacyCallback
import app.setting.PrivacyViewModel
import app.setting.RedPacketOpenFailCallback
import app.ui.binding.ActivityPrivacyBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/privacy")
class PrivacyActivity : Hilt_PrivacyActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPrivacyBinding

    private val viewModel by viewModels<PrivacyViewModel>()

    @Inject
    lateinit var flagUtils: FlagStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        titleResId = R.string.app_00156
        binding.fifthItem.setOnClickListener(this)
        binding.sixthItem.setOnClickListener(this)
        binding.firstItem.setOnClickListener(this)
        binding.thirdItem.setOnClickListener(this)
        binding.secondItem.setOnClickListener(this)
        binding.ninthItem.setOnClickListener(this)
        binding.fourthItem.setOnClickListener(this)
        binding.eighthItem.setOnClickListener(this)
        // Without LinkMovementMethod the clickable spans built from the policy text would not
        // respond to taps.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.privacy_policy)
        val span = PolicySpanBuilder.buildPolicySpans(text)
        binding.contentText.text = span
        binding.phoneStateItem.setOnClickListener(
            SettingsClickListener(3, this)
        )
        binding.cameraItem.setOnClickListener(
            SettingsActionClickListener(2, this)
        )
        binding.storageItem.setOnClickListener(
            PrivacyClickListener(1, this)
        )
        binding.locationItem.setOnClickListener(
            RedPacketOpenFailCallback(0, this)
        )
        binding.recordAudioItem.setOnClickListener(
            PrivacyCallback(0, this)
        )
        binding.calendarItem.setOnClickListener(
            ClickDispatcher(1, this)
        )
        binding.seventhItem.setOnClickListener(
            ActionClickDispatcher(1, this)
        )
        // viewModelScope outlives this activity, so the fetch is not cancelled if the activity is
        // recreated.
        viewModel.viewModelScope.launch {
            viewModel.getUserPrivacy()
        }
        lifecycleScope.launchWhenCreated {
            viewModel.observeUserPrivacy()
        }
        // A null state or null data leaves every row as it was.
        viewModel.privacyState.observe(this) {
            it?.let {
                val bean = it.data
                if (bean != null) {

                    binding.firstItem.setState(bean.attention)
                    binding.secondItem.setState(bean.bag)
                    binding.thirdItem.setState(bean.collent)
                    binding.fourthItem.setState(bean.displayLocation)
                    // The gesture row comes from the local flag store, not from the fetched
                    // privacy data.
                    binding.fifthItem.setState(flagUtils.isOpenGesture())
                    binding.sixthItem.setState(bean.info)
                    // weatherLocation picks at most one of the two rows: 1 turns on the eighth, 2
                    // the ninth, and any other value turns both off.
                    binding.eighthItem.setState(bean.weatherLocation == 1)
                    binding.ninthItem.setState(bean.weatherLocation == 2)

                }

            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.first_item -> {
                // The state is read here on the main thread, so the IO coroutine never touches the
                // view.
                val state = binding.firstItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateAttention(state)
                }
            }
            R.id.second_item -> {
                val state = binding.secondItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateBag(state)
                }
            }
            R.id.third_item -> {
                val state = binding.thirdItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateCollect(state)
                }
            }
            R.id.fourth_item -> {
                val state = binding.fourthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateLocation(state)
                }
            }
            // This runs on the main dispatcher because it is handed the activity itself.
            R.id.fifth_item -> lifecycleScope.launch {
                viewModel.updateGesture(this@PrivacyActivity)
            }
            R.id.sixth_item -> {
                val state = binding.sixthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateInfo(state)
                }
            }
            R.id.ninth_item -> {
                val state = binding.ninthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateWeather(state)
                }
            }
            R.id.eighth_item -> {
                val state = binding.eighthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateShowWeather(state)
                }
            }

        }
    }

    /**
     * Runs on every resume, so changes made in the system settings page show up when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        binding.phoneStateItem.setState(
            hasPermission(
                Manifest.permission.READ_PHONE_STATE
            )
        )
        binding.cameraItem.setState(
            hasPermission(
                Manifest.permission.CAMERA
            )
        )

        binding.storageItem.setState(
            hasPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
        binding.locationItem.setState(
            hasPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )

        binding.recordAudioItem.setState(
            hasPermission(
                Manifest.permission.RECORD_AUDIO
            )
        )
        binding.calendarItem.setState(
            hasPermission(
                Manifest.permission.WRITE_CALENDAR
            )
        )
    }

    /**
     * Opens this app's system details page, where its permissions can be changed.
     */
    fun openAppSettings() {
        val intent = Intent()
        // The "package:" scheme is how ACTION_APPLICATION_DETAILS_SETTINGS picks the app to show.
        val uri = Uri.parse("package:$packageName")
        intent.apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = uri
        }
        startActivity(intent)
    }

    companion object {

        /**
         * Uses the application context, so it can be called without an activity.
         */
        fun hasPermission(permission: String): Boolean {
            val checkSelfPermission = ContextCompat.checkSelfPermission(AppContext.context, permission)
            // PERMISSION_DENIED is -1, so any other result counts as granted.
            return checkSelfPermission != -1
        }
    }
}
