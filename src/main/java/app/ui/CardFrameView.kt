/*
 * Builds a card view by inflating avatar_card into this FrameLayout and resolving its required
 * child views into a CardFrameBinding. The lookups run in a fixed chain, each nested inside the
 * previous one's success, while missingId follows along, and the binding is created only when
 * every view is found. If any view is missing, construction fails with a NullPointerException
 * naming that view, so a caller either gets a fully populated binding or no object at all.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardFrameBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.base.BaseActivity
import androidx.viewbinding.ViewBindings

class CardFrameView(activity: BaseActivity) : FrameLayout(activity) {
    val binding: CardFrameBinding

    init {
        // Passing this as parent with attachToRoot false only builds layout params for the
        // inflated root; addView then attaches it, so it is already a child even if a check below
        // fails.
        val view: View = LayoutInflater.from(activity).inflate(R.layout.avatar_card, this, false)
        addView(view)

        // 逐个查找子视图，记录缺失的 ID
        var missingId = R.id.avatarView
        var container: CardFrameBinding? = null
        val avatarView: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.bubble_echo
            // bubble_echo and bubble_relativeLayout are only checked for presence; neither is kept
            // in the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.bubble_echo) != null) {
                missingId = R.id.bubble_relativeLayout
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.bubble_relativeLayout) != null) {
                    missingId = R.id.bubble_content
                    val bubbleContent: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.bubble_content)
                    if (bubbleContent != null) {
                        missingId = R.id.bubble_title
                        val bubbleTitle: TextView? = ViewBindings.findChildViewById(view, R.id.bubble_title)
                        if (bubbleTitle != null) {
                            missingId = R.id.bubble_description
                            val bubbleDescription: TextView? = ViewBindings.findChildViewById(view, R.id.bubble_description)
                            if (bubbleDescription != null) {
                                missingId = R.id.visaWidgetView
                                val visaWidgetView: ImageView? = ViewBindings.findChildViewById(view, R.id.visaWidgetView)
                                if (visaWidgetView != null) {
                                    missingId = R.id.horizontalView
                                    val horizontalView: ImageView? = ViewBindings.findChildViewById(view, R.id.horizontalView)
                                    if (horizontalView != null) {
                                        missingId = R.id.tagView
                                        val tagView: ImageView? = ViewBindings.findChildViewById(view, R.id.tagView)
                                        if (tagView != null) {
                                            missingId = R.id.pinyinView
                                            val pinyinView: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.pinyinView)
                                            if (pinyinView != null) {
                                                // 根布局须为 FrameLayout
                                                view as FrameLayout
                                                container = CardFrameBinding(
                                                    avatarView,
                                                    bubbleContent,
                                                    bubbleTitle,
                                                    bubbleDescription,
                                                    visaWidgetView,
                                                    horizontalView,
                                                    tagView,
                                                    pinyinView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // container is null exactly when some lookup failed; getResourceName gives the id as
        // package:type/name, and binding is a val set only here.
        binding = container
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
