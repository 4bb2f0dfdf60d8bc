/*
 * Shows the teenager-mode recycle bin. It inflates a layout that holds a fragment container, sets
 * the title, and fills the container with a DiaryListFragment for the signed-in account,
 * configured only through argument keys.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import app.diary.DiaryListFragment
import app.signing.RequestSigner
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_recycle_bin")
class TeenagerModeRecycleBinActivity : Hilt_TeenagerModeRecycleBinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_teenager_mode_recycle_bin, null, false)
        // The container lookup fails fast if the layout lacks it, throwing with the resource name
        // before anything is shown.
        if (ViewBindings.findChildViewById(view, R.id.fragment_container) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        setContentView(root)
        setTitleResId(R.string.recycle_bin)

        val accountEntity = RequestSigner.currentAccount
        // The fragment is added only on first creation because after recreation the fragment
        // manager restores the existing one, and adding again would stack a second copy. With no
        // current account the container stays empty.
        if (accountEntity != null && savedInstanceState == null) {
            val userId = accountEntity.userId
            val arguments = Bundle().apply {
                putInt("mode", -1)
                putInt("user_id", userId)
                putInt("is_private", 1)
                putInt("status", 0)
            }
            val fragment = DiaryListFragment().apply { this.arguments = arguments }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "TeenagerModeEditDiaryCompleteFragment").commit()
        }
    }
}
