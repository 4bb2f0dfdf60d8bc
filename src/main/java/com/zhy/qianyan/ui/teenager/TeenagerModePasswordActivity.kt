/*
 * Hosts the teenager-mode password flow. onCreate inflates the layout and stores the
 * is_teenager_mode_enable intent extra in teenagerModeEnabled, defaulting to false. It then sets
 * up a help menu item that starts disabled. Finally, it loads one of two navigation graphs into
 * nav_host_fragment, depending on the current account's hasTeenagerPassword.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.signing.RequestSigner as AccountManager
import app.diary.ActivityQueryAction
import androidx.navigation.findNavController
import app.teenager.TeenagerHelpHandler
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_password")
class TeenagerModePasswordActivity : Hilt_TeenagerModePasswordActivity(){
    @JvmField
    var teenagerModeEnabled = false

    /** Each password step switches the help menu on (verify) or off (set, confirm). */
    fun setTeenagerModeEnabled(enabled: Boolean) {
        mMenuText.isEnabled = enabled
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492995, null, false) ?: throw NullPointerException("rootView")
        setContentView(view as ConstraintLayout)
        teenagerModeEnabled = intent.getBooleanExtra("is_teenager_mode_enable",false)
        setTitleResId(R.string.teenager_mode_settings)
        showMenuText(R.string.help)
        mMenuText.setTextColor(ContextCompat.getColor(this,R.color.light_gray))
        // The menu stays disabled until setTeenagerModeEnabled(true) is called.
        mMenuText.isEnabled = false
        mBackIcon.setOnClickListener { ActivityQueryAction(4, this).invoke() }
        setOnMenuClickListener { TeenagerHelpHandler(0).invoke() }

        // Check the existing password if one is set, otherwise set a new one
        if (AccountManager.currentAccount?.hasTeenagerPassword == 1){
            // findNavController needs the NavHostFragment in the content view, so this must follow
            // setContentView.
            val navController = findNavController(R.id.nav_host_fragment)
            navController.setGraph(navController.navInflater.inflate(2131755010), null)
        } else {
            val navController = findNavController(R.id.nav_host_fragment)
            navController.setGraph(navController.navInflater.inflate(2131755009), null)
        }
    }
}
