/*
 * Hosts a TalkListFragment inside the activity_talk_my_list layout. It first checks that the
 * fragment container exists, then sets the content and title. It adds the fragment with tag_id -1,
 * a null word and is_recommend false. The fragment is added only on a fresh start; after
 * recreation the fragment manager restores the one it already holds.
 */
package com.zhy.qianyan.ui.found.talk

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.talk.TalkListFragment
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/my_talk")
class TalkMyListActivity : Hilt_TalkMyListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_talk_my_list, null, false)
        // The container is only checked, not kept. Failing here names the missing resource,
        // instead of letting the fragment add fail later for lack of a target view.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.recyclerContainer) == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        setContentView(root)
        setTitleResId(R.string.my_talk)

        // Skipped on recreation so that a second list fragment is not stacked on the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val args = Bundle().apply {
                    putInt("tag_id", -1)
                    putString("word", null)
                    putBoolean("is_recommend", false)
                }
                val fragment: Fragment = TalkListFragment().apply {
                    arguments = args
                }
                add(R.id.recyclerContainer, fragment)
            }
        }
    }
}
