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
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportFragmentManager.beginTransaction().replace(container.id, VipFragment()).commit()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
        }
    }
}
