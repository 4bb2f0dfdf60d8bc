/*
 * A DRouter-routed activity that hosts InviteCodeFragment. It inflates its layout, checks that the
 * fragment container exists, sets it as content and switches the status bar to dark mode. It adds
 * the fragment only on first creation.
 */
package com.zhy.qianyan.ui.login

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.database.util.setStatusBarDarkMode
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/invite_code")
class InviteCodeActivity : Hilt_InviteCodeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492955, null, false)
        // Fails fast with the container's resource name if the layout lacks it, before any
        // fragment transaction targets it.
        if (ViewBindings.findChildViewById(view, R.id.fragment_container) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)
        setStatusBarDarkMode(true, true)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            val fragment = InviteCodeFragment()
            supportFragmentManager.commit {
                add(R.id.fragment_container, fragment, "InviteCodeFragment")
            }
        }
    }
}
