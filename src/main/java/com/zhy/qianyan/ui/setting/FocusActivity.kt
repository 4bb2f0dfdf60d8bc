/*
 * Shows a FriendListFragment under a title picked by a lazily computed flag. The layout is
 * inflated by hand and checked for its fragment container the way generated view binding would be.
 * The fragment is added only on first creation.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.diary.FlagSupplier
import app.diary.MultiSourceAction
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.FriendListFragment
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = "qianyan", host = "app", path = "/app/focus")
@AndroidEntryPoint
class FocusActivity : Hilt_FocusActivity() {
    private val pageTypeLazy = lazy(MultiSourceAction(3, this))
    private val darkModeLazy = lazy(FlagSupplier(3, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_focus, null, false)
        // A layout without the container fails here with the resource name, not later inside the
        // fragment transaction.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.container) == null) {
            val resourceName = view.resources.getResourceName(R.id.container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast assumes the inflated root is a ConstraintLayout.
        val constraintLayout = view as ConstraintLayout
        setContentView(constraintLayout)
        setTitleResId(if (darkModeLazy.value as Boolean)R.string.follows else R.string.watch)

        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    R.id.container, FriendListFragment.FriendListFactory.newInstance(
                        2, pageTypeLazy.value as Int?
                    )
                )
            }
        }
    }
}
