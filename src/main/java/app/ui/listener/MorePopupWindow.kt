/*
 * Popup offering four seats plus a group choice as gift targets. Its constructor inflates the
 * layout, looks up six TextViews, builds the binding and wires up clicks. Each seat row hands its
 * index and its tag's user id to the GiveGiftHelper held in listener, then closes. Set listener
 * and each seat's Int tag before the rows are clicked; with no listener, a click only dismisses.
 */
package app.ui.listener

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MorePopupBinding

class MorePopupWindow(context: Context) : PopupWindow() {
    var listener: GiveGiftHelper? = null
    val binding: MorePopupBinding
    val itemViews = arrayListOf<TextView>()

    init {
        val view = LayoutInflater.from(context).inflate(2131493415, null, false)
        // Each lookup fails fast with the missing view's resource name rather than leaving a field
        // null.
        val topView =
            ViewBindings.findChildViewById<TextView>(view, 2131296395)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296395)))
        val firstSeat =
            ViewBindings.findChildViewById<TextView>(view, 2131297344)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297344)))
        val secondSeat =
            ViewBindings.findChildViewById<TextView>(view, 2131297345)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297345)))
        val thirdSeat =
            ViewBindings.findChildViewById<TextView>(view, 2131297346)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297346)))
        val fourthSeat =
            ViewBindings.findChildViewById<TextView>(view, 2131297347)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297347)))
        val bottomView =
            ViewBindings.findChildViewById<TextView>(view, 2131297547)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297547)))
        val layout = view as LinearLayout
        binding = MorePopupBinding(layout, topView, firstSeat, secondSeat, thirdSeat, fourthSeat, bottomView)
        // List order matches the seat index passed to sendGift, 0 for firstSeat through 3 for
        // fourthSeat.
        itemViews.addAll(listOf(firstSeat, secondSeat, thirdSeat, fourthSeat))
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true)
        setOutsideTouchable(true)
        contentView = layout
        // -2 is the WRAP_CONTENT value, so the popup takes the size of its content.
        width = -2
        height = -2
        // The top row picks the group chat, the bottom row only closes the popup.
        topView.setOnClickListener {
            listener?.selectGroup()
            dismiss()
        }
        bottomView.setOnClickListener { dismiss() }
        // Each seat uses a different listener class with kind 0, and each one sends its own seat
        // index: 0, 1, 2 and 3.
        firstSeat.setOnClickListener(ActionClickListener(0, this))
        secondSeat.setOnClickListener(TabClickListener(0, this))
        thirdSeat.setOnClickListener(ToggleClickListener(0, this))
        fourthSeat.setOnClickListener(MenuClickListener(0, this))
    }
}
