package app.ui

import V2.b_2
import app.ui.binding.AvatarDividerBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.ui.base.BaseActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * Inflates the layout and fails right away if any required child is absent, so binding never holds
 * a null view.
 */
class ItemLayoutHolder(activity: BaseActivity) : FrameLayout(activity, null, 0) {

  val binding: AvatarDividerBinding

  init {
    // attachToRoot is false, so the view is added by hand on the next line.
    val view = LayoutInflater.from(activity).inflate(2131493465, this, false)
    addView(view)
    val avatar = b_2.d(2131296450, view) as ShapeableImageView? ?: throw missingView(view, 2131296450)
    // Required by the layout, but not kept in the binding
    b_2.d(2131296483, view) as ImageView? ?: throw missingView(view, 2131296483)
    val divider = b_2.d(2131296525, view) as View? ?: throw missingView(view, 2131296525)
    val title = b_2.d(2131296809, view) as TextView? ?: throw missingView(view, 2131296809)
    val icon = b_2.d(2131296995, view) as ImageView? ?: throw missingView(view, 2131296995)
    binding = AvatarDividerBinding(avatar, divider, title, icon)
  }

  /**
   * The message uses the resource name rather than the raw ID.
   */
  private fun missingView(view: View, id: Int) =
    NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

}
