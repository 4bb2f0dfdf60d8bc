/*
 * Shows a non-draggable bottom sheet with a date wheel for choosing a birthday. The wheel is
 * preset to the signed-in account's stored birthday, or to the same day twenty years back.
 * onCreateView inflates the layout, checks that the required views exist and keeps four of them in
 * binding. onViewCreated then wires those views, and onDestroyView clears them, so binding is only
 * valid between those two calls. Confirm taps go to AgeCheckClickListener and cancel taps to
 * ActivityViewClickListener.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.article.collection.ActivityViewClickListener
import app.signing.RequestSigner
import app.signing.RequestSigner as AccountManager
import app.ui.binding.TimePickerDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhy.qianyan.R
import com.zhy.qianyan.view.pickerview.TimePickerView
import java.util.Calendar

class BirthdayPickerDialog : HiltBaseFragment2() {

    @JvmField
    var binding: TimePickerDialogBinding? = null

    /**
     * EmptyDateCallback is cast to the function type, so the field holds a callable value before
     * any caller assigns one.
     */
    var onDateSelected: (Int, Int, Int) -> Unit = EmptyDateCallback() as (Int, Int, Int) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.time_picker_dialog, container, false)
        // Every lookup fails fast through throwMissing, including views not kept in the binding,
        // so a layout lacking any of them throws during inflation rather than later.
        view.findViewById<ImageView>(R.id.icon_view)
            ?: throwMissing(view, R.id.icon_view)
        val confirmView = view.findViewById<Button>(R.id.confirm_view)
            ?: throwMissing(view, R.id.confirm_view)
        view.findViewById<ConstraintLayout>(R.id.content_layout)
            ?: throwMissing(view, R.id.content_layout)
        view.findViewById<TextView>(R.id.title_view)
            ?: throwMissing(view, R.id.title_view)
        val cancelView = view.findViewById<Button>(R.id.cancel_view)
            ?: throwMissing(view, R.id.cancel_view)
        val pickerView = view.findViewById<TimePickerView>(R.id.picker_view)
            ?: throwMissing(view, R.id.picker_view)
        view.findViewById<TextView>(R.id.sub_title_view)
            ?: throwMissing(view, R.id.sub_title_view)
        // The cast requires the layout's root to be a ConstraintLayout.
        val rootView = view as ConstraintLayout
        binding = TimePickerDialogBinding(rootView, confirmView, cancelView, pickerView)
        return rootView
    }

    // Reports a view that the inflated layout is required to contain.
    private fun throwMissing(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the views destroyed, the binding is dropped; onViewCreated's !! relies on
        // onCreateView having set it again.
        binding = null
    }

    override fun onStart() {
        // Dragging is turned off once the dialog exists, so the sheet can't be swiped away; the
        // cast throws if the dialog is not a BottomSheetDialog.
        super.onStart()
        (dialog as BottomSheetDialog).behavior.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.cancelView.setOnClickListener(
            ActivityViewClickListener(1, this)
        )
        binding.confirmView.setOnClickListener(AgeCheckClickListener(this))
        val pickerView = binding.pickerView
        val calendar = Calendar.getInstance()
        pickerView.setCenterLabel(true)
        // The year wheel ends at the current year.
        pickerView.setEndYear(calendar[Calendar.YEAR])
        val account = RequestSigner.currentAccount
        val birthday = account?.birthday
        // The birthday is split on dots as year, month and day; a missing account or birthday
        // gives an empty list and the fallback branch.
        val split = birthday?.split(".") ?: emptyList()
        if (split.size >= 3) {
            val c = Calendar.getInstance()
            // Calendar months are zero-based, so a stored month part of 7 becomes index 6; a
            // non-numeric part makes toInt throw.
            c[split.first().toInt(), split[1].toInt() - 1] = split[2].toInt()
            pickerView.setDate(c)
        } else {
            val c = Calendar.getInstance()
            // Keeps today's month and day and subtracts twenty from the year, so current year N
            // starts the wheel at N - 20.
            c[calendar[Calendar.YEAR] - 20, calendar[Calendar.MONTH]] =
                calendar[Calendar.DAY_OF_MONTH]
            pickerView.setDate(c)
        }
    }
}
