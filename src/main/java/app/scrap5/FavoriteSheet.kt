/*
 * Bottom sheet that binds a title and a subtitle text view by hand, labels the subtitle from the
 * "is_favorite" argument and hands each view's clicks to a listener object built with this sheet.
 * onCreateView sets binding before onViewCreated reads it with !!, and onDestroyView clears it, so
 * binding is only usable while the view exists.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.message.ClubClickListener
import app.message.ClubTaskClickListener
import app.ui.binding.DualTextBinding2
import app.ui.listener.ChatSeatSupplier
import app.ui.sheet2.BaseSheetFragment

class FavoriteSheet : BaseSheetFragment() {

    internal var binding: DualTextBinding2? = null

    internal var isFavorite = 0

    @JvmField var callback: () -> Unit = { ChatSeatSupplier(1).invoke() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131493085, container, false)
        // Bind the layout's views; any missing required view is reported by its resource name
        var id = 2131296568
        val titleView = ViewBindings.findChildViewById<TextView>(view, id)
        if (titleView != null) {
            id = 2131296926
            val subtitleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (subtitleView != null) {
                id = 2131297358
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    // The LinearLayout is only checked for presence and is not kept in the
                    // binding.
                    val root = view as ConstraintLayout
                    binding = DualTextBinding2(root, titleView, subtitleView)
                    return root
                }
            }
        }
        // id still holds the first ID whose lookup failed, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both yield 0.
        isFavorite = arguments?.getInt("is_favorite") ?: 0

        val binding = binding!!
        // 0 gives the add label; any other value gives the remove label.
        binding.subtitleView.text = if (isFavorite == 0) "收藏" else "取消收藏"
        binding.titleView.setOnClickListener(ClubTaskClickListener(1, this))
        binding.subtitleView.setOnClickListener(ClubClickListener(1, this))
    }
}
