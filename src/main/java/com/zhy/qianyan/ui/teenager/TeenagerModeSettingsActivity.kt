/*
 * Shows whether teenager mode is on and offers a button that leads to the password page. A boolean
 * extra, read once from the launching intent, picks between an enabled and a disabled look: the
 * image, the message and its color, and the button label. The same flag is passed on unchanged
 * when the button opens the password route, so both screens work from the same mode value.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import databinding.ActivityTextImageHeaderBinding
import com.didi.drouter.api.DRouter
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_settings")
class TeenagerModeSettingsActivity : Hilt_TeenagerModeSettingsActivity() {
    lateinit var mBinding: ActivityTextImageHeaderBinding
    /**
     * Read lazily from the intent, so it resolves on first use in onCreate; a missing extra counts
     * as disabled.
     */
    private val isTeenagerModeEnabled by lazy { intent.getBooleanExtra("is_teenager_mode_enable", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_teenager_mode_settings, null, false)
        // Each required child is looked up by ID, and a missing one throws with its resource name.
        // scroll_view and tv_teenager_mode_title are only checked, not kept, since the binding
        // takes just the image, button, message and root.
        val btnOpen = ViewBindings.findChildViewById(view, R.id.btn_pay) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_pay))
        ViewBindings.findChildViewById(view, R.id.scroll_view) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll_view))
        ViewBindings.findChildViewById(view, R.id.tv_teenager_mode_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_teenager_mode_title))
        val ivFg = ViewBindings.findChildViewById(view, R.id.iv_fg) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_fg))
        val tvMsg = ViewBindings.findChildViewById(view, R.id.tv_msg) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_msg))
        val root = view as ConstraintLayout
        mBinding = ActivityTextImageHeaderBinding(ivFg, btnOpen, tvMsg, root)
        setContentView(root)
        setTitleResId(R.string.teenager_mode)
        // Both branches set the same four properties, so every state-dependent field is
        // overwritten whichever way the flag points.
        if (isTeenagerModeEnabled) {
            mBinding.ivFg.setImageResource(R.drawable.img_teenager_mode_status_enable)
            mBinding.tvMsg.text = getString(R.string.teenager_mode_enable_today_remain)
            mBinding.tvMsg.setTextColor(ContextCompat.getColor(this, R.color.teen_account_msg_enable))
            mBinding.btnOpen.text = getString(R.string.change_teenager_mode_pass)
        } else {
            mBinding.ivFg.setImageResource(R.drawable.img_teenager_mode_status_disable)
            mBinding.tvMsg.text = getString(R.string.teenager_mode_disable)
            mBinding.tvMsg.setTextColor(ContextCompat.getColor(this, R.color.teen_account_msg_disable))
            mBinding.btnOpen.text = getString(R.string.create_teenager_mode_password)
        }
        mBinding.btnOpen.setOnClickListener { openPasswordPage() }
    }

    fun openPasswordPage() {
        // Passes the flag under the same extra key it was read from; start is called with both
        // arguments null.
        DRouter.build("qianyan://app/app/teenager_mode_password").putExtra("is_teenager_mode_enable", isTeenagerModeEnabled).start(null, null)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
