/*
 * Builds an image card by inflating image_card into this FrameLayout and resolving four required
 * children into an ImageCardBinding. Each lookup is nested in the previous one's success while
 * missingId follows along. A missing view stops the chain and construction fails with a
 * NullPointerException naming it, and the inflated root stays attached as a child either way.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageCardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.base.BaseActivity
import androidx.viewbinding.ViewBindings

class ItemViewFrame(activity: BaseActivity) : FrameLayout(activity) {
    val binding: ImageCardBinding

    init {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.image_card, this, false)
        addView(view)

        // 逐个查找子视图，记录缺失的 ID
        var missingId = R.id.avatarView
        var container: ImageCardBinding? = null
        val avatarView: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.avatarWidgetView
            val avatarWidgetView: ImageView? = ViewBindings.findChildViewById(view, R.id.avatarWidgetView)
            if (avatarWidgetView != null) {
                missingId = R.id.visaWidgetView
                val visaWidgetView: ImageView? = ViewBindings.findChildViewById(view, R.id.visaWidgetView)
                if (visaWidgetView != null) {
                    missingId = R.id.locationTextView
                    val locationTextView: TextView? = ViewBindings.findChildViewById(view, R.id.locationTextView)
                    if (locationTextView != null) {
                        // 根布局须为 ConstraintLayout
                        view as ConstraintLayout
                        container =
                            ImageCardBinding(
                                avatarView,
                                avatarWidgetView,
                                visaWidgetView,
                                locationTextView
                            )
                    }
                }
            }
        }
        // Reached with container null only when a lookup failed.
        binding = container
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
