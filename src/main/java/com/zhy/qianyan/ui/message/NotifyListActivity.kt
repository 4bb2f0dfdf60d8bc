/*
 * Hosts the notification list: a title bar whose back action goes through ActivityEventHandler,
 * with a NotifyFragment placed in the container view. The hardware back key is overridden to set
 * RESULT_OK before finishing. A caller that launched this screen for a result therefore sees
 * success when the user leaves with that key.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.commit
import app.ui.binding.TitleBarBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.message.ActivityEventHandler
import app.message.NotifyFragment

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/notify_list")
class NotifyListActivity : Hilt_NotifyListActivity() {
    private lateinit var binding: TitleBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TitleBarBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.titleBar.setTitle(R.string.notification)
        binding.titleBar.setListeners(backListener = ActivityEventHandler(1, this)::invoke)

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, NotifyFragment())
            }
        }
    }

    // Back reports RESULT_OK and closes the screen; other keys go to the default handling
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                setResult(RESULT_OK)
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val defaultValue = 0
    }
}
