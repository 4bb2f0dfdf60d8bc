/*
 * Hosts VipFragment in a FrameLayout built in code, with no layout file; the container's view id
 * is saved and restored so the fragment restored with the activity finds its container again.
 */
package app.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.account3.VipFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The VIP screen: VipFragment, its prices, purchase and VIP pages, full screen.
 */
@AndroidEntryPoint
class VipActivity : Hilt_VipActivity() {
    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            // After a recreation, the FrameLayout takes back the id saved by onSaveInstanceState,
            // because the restored VipFragment is placed into the view with that id; a first
            // start, or a saved NO_ID, gets a fresh generateViewId.
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
                ?: View.generateViewId()
        }
        containerId = container.id
        setContentView(container)
        // Only on a first start: after a recreation the FragmentManager restores the fragment
        // itself, and adding another would put a second VipFragment on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, VipFragment()).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    companion object {
        private const val KEY_CONTAINER_ID = "vip_container_id"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
        }
    }
}
