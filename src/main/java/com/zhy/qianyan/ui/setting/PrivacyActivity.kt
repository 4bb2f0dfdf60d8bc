/*
 * Shows the privacy settings screen, which has switch rows for server-side privacy options, rows
 * that reflect Android runtime permissions, and a policy text with tappable spans. Switch states
 * arrive through the PrivacyViewModel's privacyState LiveData after fetchPrivacyState runs. A tap
 * handled in onClick reads one row's current state and passes it to a matching update call, mostly
 * on the IO dispatcher. onResume refills the permission rows from hasPermission, and their taps go
 * to separate listener objects built with this activity rather than to onClick.
 */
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
import app.setting.UpdateDisplayLocation
import app.setting.UpdateGestureUnlockSwitch
import app.setting.UpdateInfo
import app.setting.UpdateShowWeather
import app.setting.fetchPrivacyState
import app.setting.privacySwitch
import app.setting.privacyWeatherUpdate
import app.setting.updateAttentionJob
import app.setting.updateBagJob
import app.setting.updateCollectJob
import app.setting.RedPacketOpenFailCallback
import app.ui.binding.ActivityPrivacyBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/privacy")
class PrivacyActivity : Hilt_PrivacyActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate. onClick, onResume and the observer all read it, so it must be set
     * before any of them run.
     */
    lateinit var mBinding: ActivityPrivacyBinding

    val viewModel by viewModels<PrivacyViewModel>()

    @Inject
    lateinit var flagUtils: FlagStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.app_00156)
        // Exactly these eight rows route to onClick, and each branch there matches one of their
        // ids.
        mBinding.fifthItem.setOnClickListener(this)
        mBinding.sixthItem.setOnClickListener(this)
        mBinding.firstItem.setOnClickListener(this)
        mBinding.thirdItem.setOnClickListener(this)
        mBinding.secondItem.setOnClickListener(this)
        mBinding.ninthItem.setOnClickListener(this)
        mBinding.fourthItem.setOnClickListener(this)
        mBinding.eighthItem.setOnClickListener(this)
        // Without LinkMovementMethod, the spans from buildPolicySpans would be drawn but would not
        // react to taps.
        mBinding.contentText.movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.privacy_policy)
        val span = PolicySpanBuilder.buildPolicySpans(text)
        mBinding.contentText.text = span
        // The permission rows and the seventh row get their own listener objects, so taps on them
        // never reach onClick.
        mBinding.phoneStateItem.setOnClickListener(
            SettingsClickListener(3, this)
        )
        mBinding.cameraItem.setOnClickListener(
            SettingsActionClickListener(2, this)
        )
        mBinding.storageItem.setOnClickListener(
            PrivacyClickListener(1, this)
        )
        mBinding.locationItem.setOnClickListener(
            RedPacketOpenFailCallback(0, this)
        )
        mBinding.recordAudioItem.setOnClickListener(
            PrivacyCallback(0, this)
        )
        mBinding.calendarItem.setOnClickListener(
            ClickDispatcher(1, this)
        )
        mBinding.seventhItem.setOnClickListener(
            ActionClickDispatcher(1, this)
        )
        // viewModelScope outlives this activity, so the fetch is not cancelled if the activity is
        // recreated.
        // viewModelScope outlives this activity, so the fetch is not cancelled if the activity is
        // recreated.
        viewModel.viewModelScope.launch {
            viewModel.fetchPrivacyState()
        }
        // launchWhenCreated runs privacySwitch once the lifecycle is at least CREATED, and the
        // coroutine is tied to this activity rather than to the view model.
        lifecycleScope.launchWhenCreated {
            privacySwitch()
        }
        viewModel.privacyState.observe(this) {
            // The rows change only when getContentIfNotHandled yields a bean. A null state, a null
            // response or a null content leaves them as they are. A status of 1 means on, and any
            // other value means off.
            it?.privacyResponse?.getContentIfNotHandled()?.let { bean ->
                mBinding.firstItem.setState(bean.mfcsStatus == 1)
                mBinding.secondItem.setState(bean.bagStatus == 1)
                mBinding.thirdItem.setState(bean.mfavtStatus == 1)
                mBinding.fourthItem.setState(bean.locStatus == 1)
                mBinding.sixthItem.setState(bean.minfoStatus == 1)
                // The ninth row turns weather and location on or off together; the eighth and the
                // fourth show them one by one.
                mBinding.eighthItem.setState(bean.weaStatus == 1)
                // For example, weaStatus 0 and locStatus 1 set the eighth row off, the fourth row
                // on and the ninth row on.
                mBinding.ninthItem.setState(bean.weaStatus == 1 || bean.locStatus == 1)
            }
        }
    }

    /**
     * Each branch reads the row's state on the main thread before launching. The coroutine
     * therefore gets the value at tap time, not whatever the row shows when the IO work runs.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.first_item -> {
                val state = mBinding.firstItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    updateAttentionJob(this@PrivacyActivity, state)
                }
            }
            R.id.second_item -> {
                val state = mBinding.secondItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    updateBagJob(this@PrivacyActivity, state)
                }
            }
            R.id.third_item -> {
                val state = mBinding.thirdItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    updateCollectJob(this@PrivacyActivity, state)
                }
            }
            R.id.fourth_item -> {
                val state = mBinding.fourthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    UpdateDisplayLocation(this@PrivacyActivity, state)()
                }
            }
            // The fifth row passes no state and runs on lifecycleScope's default main dispatcher.
            // The privacy response never sets this row.
            R.id.fifth_item -> lifecycleScope.launch {
                UpdateGestureUnlockSwitch(this@PrivacyActivity)()
            }
            R.id.sixth_item -> {
                val state = mBinding.sixthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    UpdateInfo(this@PrivacyActivity, state)()
                }
            }
            // Unlike the other update calls here, privacyWeatherUpdate receives only the state and
            // not the activity.
            R.id.ninth_item -> {
                val state = mBinding.ninthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    privacyWeatherUpdate(state)
                }
            }
            R.id.eighth_item -> {
                val state = mBinding.eighthItem.getState()
                lifecycleScope.launch(Dispatchers.IO) {
                    UpdateShowWeather(this@PrivacyActivity, state)()
                }
            }

        }
    }

    /**
     * Rechecked on every resume, so a permission changed in system settings shows up when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        mBinding.phoneStateItem.setState(
            hasPermission(
                Manifest.permission.READ_PHONE_STATE
            )
        )
        mBinding.cameraItem.setState(
            hasPermission(
                Manifest.permission.CAMERA
            )
        )

        mBinding.storageItem.setState(
            hasPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
        mBinding.locationItem.setState(
            hasPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )

        mBinding.recordAudioItem.setState(
            hasPermission(
                Manifest.permission.RECORD_AUDIO
            )
        )
        mBinding.calendarItem.setState(
            hasPermission(
                Manifest.permission.WRITE_CALENDAR
            )
        )
    }

    /**
     * Opens the system details page for this app. The data URI is "package:" followed by this
     * app's packageName.
     */
    fun openAppSettings() {
        val intent = Intent()
        val uri = Uri.parse("package:$packageName")
        intent.apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = uri
        }
        startActivity(intent)
    }

    companion object {

        /**
         * Callable without an activity instance because it uses the app-wide context.
         */
        fun hasPermission(permission: String): Boolean {
            val checkSelfPermission = ContextCompat.checkSelfPermission(AppContext.context, permission)
            // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so
            // only a denied result gives false.
            return checkSelfPermission != -1
        }
    }
}
