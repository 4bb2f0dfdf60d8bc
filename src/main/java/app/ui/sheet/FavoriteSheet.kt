/*
 * Shows a bottom sheet with a favorite label and two other tappable views, wiring each tap to a
 * callback, to a listener or to closing the sheet. onCreateView inflates the layout and gathers
 * the required views into a binding, throwing if any is absent. onViewCreated then reads the
 * "is_favorite" argument to pick the label and attaches the click listeners, and onDestroyView
 * drops the binding. The binding is only set between onCreateView and onDestroyView, so every
 * access in onViewCreated goes through !!.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.message.ChatRoomClickListener
import app.ui.binding.TripleTextBinding2
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R

class FavoriteSheet : BaseSheetFragment() {

    /**
     * Last value read from the "is_favorite" argument: 0 selects the add-to-favorites label, and
     * any other value selects the remove label.
     */
    private var isFavorite = 0
    private var binding: TripleTextBinding2? = null
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var onPrimaryAction: Function0<Unit> = UnitSupplier() as Function0<Unit>
    /**
     * Runs when the title view is tapped, just before the sheet closes; by default it does
     * nothing.
     */
    @JvmField
    var onSecondaryAction: Function0<Unit> = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sheet_favorite, container, false)
        // The id of the view looked up last, reported if it is missing
        var id = R.id.actionView
        val titleView = view.findViewById<TextView>(id)
        if (titleView != null) {
            id = R.id.iconView
            val subtitleView = view.findViewById<TextView>(id)
            if (subtitleView != null) {
                id = R.id.actionLayout
                val footerView = view.findViewById<LinearLayout>(id)
                if (footerView != null) {
                    id = R.id.titleView
                    val actionView = view.findViewById<TextView>(id)
                    if (actionView != null) {
                        // The root of the inflated layout must be a ConstraintLayout, or this cast
                        // throws ClassCastException.
                        val constraintLayout = view as ConstraintLayout
                        binding = TripleTextBinding2(
                            constraintLayout,
                            titleView,
                            subtitleView,
                            actionView
                        )
                        return constraintLayout
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names that view; for example,
        // R.id.iconView if only the first lookup succeeded.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding must not be touched until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        // Without arguments, or without the key, the sheet behaves as if is_favorite were 0.
        val i = if (arguments != null) {
            arguments.getInt("is_favorite")
        } else {
            0
        }
        this.isFavorite = i
        val text = if (i == 0) "收藏" else "取消收藏"
        binding!!.subtitleView.setText(text)
        val binding = binding!!
        // The title runs the secondary action, the footer cancels; both close the sheet.
        binding.titleView.setOnClickListener {
            onSecondaryAction()
            dismiss()
        }
        val binding2 = this.binding!!
        binding2.footerView.setOnClickListener { dismiss() }
        this.binding!!.subtitleView.setOnClickListener(
            ChatRoomClickListener(1, this)
        )
    }
}
