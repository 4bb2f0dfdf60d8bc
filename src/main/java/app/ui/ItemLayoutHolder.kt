/*
 * Builds a FrameLayout that inflates a fixed layout into itself, checks that five child views
 * exist, and exposes four of them through an AvatarDividerBinding.
 */
package app.ui

import app.ui.binding.AvatarDividerBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.ui.base.BaseActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings

class ItemLayoutHolder(activity: BaseActivity) : FrameLayout(activity, null, 0) {

  val binding: AvatarDividerBinding

  init {
    // Inflated with attachToRoot false and then added by hand, so this FrameLayout is the layout's
    // parent.
    val view = LayoutInflater.from(activity).inflate(2131493465, this, false)
    addView(view)
    // Each lookup fails fast: a missing child throws NullPointerException naming the resource,
    // before binding is assigned.
    val avatar = ViewBindings.findChildViewById(view, 2131296450) as ShapeableImageView? ?: throw missingView(view, 2131296450)
    // Required by the layout, but not kept in the binding
    ViewBindings.findChildViewById(view, 2131296483) as ImageView? ?: throw missingView(view, 2131296483)
    val divider = ViewBindings.findChildViewById(view, 2131296525) as View? ?: throw missingView(view, 2131296525)
    val title = ViewBindings.findChildViewById(view, 2131296809) as TextView? ?: throw missingView(view, 2131296809)
    val icon = ViewBindings.findChildViewById(view, 2131296995) as ImageView? ?: throw missingView(view, 2131296995)
    binding = AvatarDividerBinding(avatar, divider, title, icon)
  }

  /**
   * Builds the error message from the resource name, not the numeric id, so the missing view can
   * be found by name.
   */
  private fun missingView(view: View, id: Int) =
    NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

}
