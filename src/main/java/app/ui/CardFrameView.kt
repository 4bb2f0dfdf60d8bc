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

class CardFrameView(activity: BaseActivity) : FrameLayout(activity) {
    val binding: CardFrameBinding

    init {
        // Inflated detached and then added, so view is the layout root and this frame's only
        // child.
        val view: View = LayoutInflater.from(activity).inflate(R.layout.avatar_card, this, false)
        addView(view)

        // 逐个查找子视图，记录缺失的 ID
        var missingId = R.id.avatarView
        var container: CardFrameBinding? = null
        val avatarView: ShapeableImageView? = V2.b_2.d(R.id.avatarView, view)
        if (avatarView != null) {
            missingId = R.id.bubble_echo
            // bubble_echo and bubble_relativeLayout only have to exist. Neither is kept in the
            // binding.
            if (V2.b_2.d<ImageView>(R.id.bubble_echo, view) != null) {
                missingId = R.id.bubble_relativeLayout
                if (V2.b_2.d<ImageView>(R.id.bubble_relativeLayout, view) != null) {
                    missingId = R.id.bubble_content
                    val bubbleContent: ConstraintLayout? = V2.b_2.d(R.id.bubble_content, view)
                    if (bubbleContent != null) {
                        missingId = R.id.bubble_title
                        val bubbleTitle: TextView? = V2.b_2.d(R.id.bubble_title, view)
                        if (bubbleTitle != null) {
                            missingId = R.id.bubble_description
                            val bubbleDescription: TextView? = V2.b_2.d(R.id.bubble_description, view)
                            if (bubbleDescription != null) {
                                missingId = R.id.visaWidgetView
                                val visaWidgetView: ImageView? = V2.b_2.d(R.id.visaWidgetView, view)
                                if (visaWidgetView != null) {
                                    missingId = R.id.horizontalView
                                    val horizontalView: ImageView? = V2.b_2.d(R.id.horizontalView, view)
                                    if (horizontalView != null) {
                                        missingId = R.id.tagView
                                        val tagView: ImageView? = V2.b_2.d(R.id.tagView, view)
                                        if (tagView != null) {
                                            missingId = R.id.pinyinView
                                            val pinyinView: ConstraintLayout? = V2.b_2.d(R.id.pinyinView, view)
                                            // A root that is not a FrameLayout throws
                                            // ClassCastException here, not the missing-view
                                            // exception.
                                            if (pinyinView != null) {
                                                // 根布局须为 FrameLayout
                                                view as FrameLayout
                                                // Arguments follow the CardFrameBinding constructor
                                                // order. The lookup order above only decides which
                                                // ID gets reported.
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
        binding = container
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
