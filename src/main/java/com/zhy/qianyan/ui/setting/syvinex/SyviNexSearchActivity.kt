/*
 * Search screen that builds its view binding by hand from the inflated layout, then shows a new
 * SyviNexListFragment for each submitted query. The router annotation lets the screen be opened by
 * route, and Hilt supplies its dependencies through the generated base class. Tapping the icon or
 * clearing the search text closes the screen.
 */
package com.zhy.qianyan.ui.setting.syvinex

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SearchFragmentBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CommonSearchView
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = "qianyan", host = "app", path = "/app/dress_up_search")
@AndroidEntryPoint
class SyviNexSearchActivity : Hilt_SyviNexSearchActivity() {
    lateinit var binding: SearchFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_dress_up_search, null, false)
        // look up the required child views; the first missing one is reported
        var id = R.id.icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = R.id.fragment_container
            val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
            if (fragmentContainer != null) {
                id = R.id.search_view
                val searchView = ViewBindings.findChildViewById<CommonSearchView>(view, id)
                if (searchView != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    binding = SearchFragmentBinding(root, icon, fragmentContainer, searchView)
                    setContentView(root)
                    binding.icon.setOnClickListener {
                        finish()
                    }
                    binding.searchView.apply {
                        setHint(R.string.hint_dress_up_search)
                        // Each search replaces the list fragment in the container instead of
                        // stacking a new one; the fragment gets no tag, only the typed word.
                        setOnSearchListener {
                            clearFocus()
                            val syviNexListFragment = SyviNexListFragment.newInstance(null, it)
                            supportFragmentManager.beginTransaction().run {
                                replace(this@SyviNexSearchActivity.binding.fragmentContainer.id, syviNexListFragment)
                                commit()
                            }
                        }
                        // Emptying the text closes the activity rather than clearing the results.
                        textChangeListener = { text, _, _, _ ->
                            if (text.isNullOrEmpty()) finish()
                        }
                    }
                    // Returning here skips the missing-view exception below.
                    return
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the ID of that missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
