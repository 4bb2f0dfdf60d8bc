/*
 * Shows one switch-like item that reflects whether the app may post notifications. The state is
 * read again in every onResume, and a click runs ActionClickListener.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import app.chat.sticker.ActionClickListener
import app.ui.binding.PrivacyItemBinding
import androidx.core.app.NotificationManagerCompat
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = "qianyan", host = "app", path = "/app/notification_setting")
@AndroidEntryPoint
class NotificationSettingActivity : Hilt_NotificationSettingActivity() {
    lateinit var binding: PrivacyItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyItemBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setTitleResId(R.string.setting_talk_notification)

        binding.item.setOnClickListener(ActionClickListener(1, this))
    }

    override fun onResume() {
        super.onResume()
        // Read here instead of onCreate, so a change made while this screen was paused appears
        // when the user comes back.
        binding.item.setState(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    companion object {
        const val UNSET = 0
    }
}
