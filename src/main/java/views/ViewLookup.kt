package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The generated bindings' child-view lookup: each name finds the view with the id under the root. */
object ViewLookup {
    @JvmStatic
    fun findView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChild(id: Int, view: View): View? = findView(id, view)

    @JvmStatic
    fun findChildById(id: Int, view: View): View? = findView(id, view)

    @JvmStatic
    fun findChildView(id: Int, view: View): View? = findView(id, view)

    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = findView(id, view)
}
