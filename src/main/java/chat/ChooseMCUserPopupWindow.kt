package chat

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.signing.DensityUtils

/**
 * The list of mic seats that a gift can go to: the host's seat ("1号麦") and the other seats'
 * slots, each tagged by ChatMCSeatGiveGiftView with its user id. A tap hands (slot, user id) to
 * onUserSelected (slot -1 for the host's seat) and closes the list.
 */
class ChooseMCUserPopupWindow(context: Context) : PopupWindow(context) {

    class Views(val root: LinearLayout, val allUsersItem: TextView)

    val binding: Views

    val itemViews: List<TextView>

    var onUserSelected: (Int, Int) -> Unit = { _, _ -> }

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        binding = Views(root, seatItem(context, 1))
        binding.allUsersItem.setOnClickListener { select(-1, 0) }
        root.addView(binding.allUsersItem)
        itemViews = (0 until 4).map { line ->
            seatItem(context, line + 2).also { item ->
                item.setOnClickListener { select(line, item.tag as Int) }
                root.addView(item)
            }
        }
        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
    }

    private fun seatItem(context: Context, seat: Int): TextView {
        val item = TextView(context)
        item.text = "${seat}号麦"
        item.setTextColor(Color.BLACK)
        val padding = DensityUtils.dp2px(10)
        item.setPadding(padding, padding, padding, padding)
        item.visibility = View.GONE
        return item
    }

    private fun select(line: Int, userId: Int) {
        onUserSelected(line, userId)
        dismiss()
    }
}
