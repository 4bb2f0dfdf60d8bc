/*
 * Dialog for editing one SchedulesCardBean passed under "argument_bean". It binds its views by
 * hand, sizes its window in onStart, and in onViewCreated fills the title field, marks the
 * finished or unfinished icon and wires the buttons. ScheduleTitleWatcher shares this dialog's
 * binding and schedule fields: as the user types, it refreshes the counter and writes the trimmed
 * title into schedule. Every click listener receives this dialog, so they all reach the same
 * state.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.diary.adapter.ActionClickListener2
import app.scrap3.ScrapClickListener
import app.ui.binding.ScheduleCardBinding
import app.ui.sheet2.BaseActivityFragment
import app.util.EditTextUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean

class ScheduleCardDialog : BaseActivityFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated and ScheduleTitleWatcher
     * dereference it with !!.
     */
    @JvmField
    var binding: ScheduleCardBinding? = null

    @JvmField
    var onSelect: ((SchedulesCardBean) -> Unit)? = null

    /**
     * Read from the arguments in onViewCreated; the title watcher mutates this object's title in
     * place.
     */
    @JvmField
    var schedule: SchedulesCardBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131493078, container, false)
        // Bind the layout's views; any missing required view is reported by its resource name
        var id = 2131296658
        // Lookups run in a fixed order and stop at the first missing view, updating id before each
        // one.
        val dismissButton = ViewBindings.findChildViewById<ImageView>(view, id)
        if (dismissButton != null) {
            id = 2131296848
            val saveButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (saveButton != null) {
                id = 2131296849
                val finishedIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (finishedIcon != null) {
                    id = 2131296850
                    val scrapButton = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (scrapButton != null) {
                        id = 2131297261
                        // This View and the three TextViews checked below must exist but are not
                        // stored in the binding.
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            id = 2131297432
                            val titleCount = ViewBindings.findChildViewById<TextView>(view, id)
                            if (titleCount != null) {
                                id = 2131297433
                                val titleEdit = ViewBindings.findChildViewById<EditText>(view, id)
                                if (titleEdit != null) {
                                    id = 2131297837
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = 2131297838
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = 2131298156
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = 2131298286
                                                val unfinishedIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                                                if (unfinishedIcon != null) {
                                                    id = 2131298287
                                                    val actionButton = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                    if (actionButton != null) {
                                                        val root = view as ConstraintLayout
                                                        binding = ScheduleCardBinding(
                                                            root, dismissButton, saveButton, finishedIcon,
                                                            scrapButton, titleCount, titleEdit, unfinishedIcon, actionButton
                                                        )
                                                        return root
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
            }
        }
        // id holds the lookup that failed, so the exception names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window width is 80% of the display width, e.g. 1080 px gives 864 px after truncation,
        // with height wrapping content; without a dialog or window the call is skipped.
        val width = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.8f
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no bean nothing below runs, and the views get no listeners and no title.
        schedule = arguments?.getParcelable("argument_bean")
        if (schedule != null) {
            val binding = binding!!
            // Dismiss, scrap, action and save clicks are all delegated to listener objects that
            // receive this dialog.
            binding.dismissButton.setOnClickListener(DismissClickListener(this))

            val title = schedule!!.title
            val editText = binding.titleEdit
            // An empty saved title leaves the field as inflated.
            if (title.isNotEmpty()) {
                EditTextUtils.setText(editText, title)
            }
            // The watcher is attached after the initial text is set, so loading the title neither
            // fires it nor rewrites schedule; the counter is therefore filled once by hand.
            editText.addTextChangedListener(ScheduleTitleWatcher(this, editText))
            binding.titleCount.text = getString(R.string.title_count, editText.text.length)

            // Only one icon gets the selected drawable: finishedIcon when finished is true,
            // otherwise unfinishedIcon.
            if (schedule!!.finished) {
                binding.finishedIcon.setImageResource(R.drawable.ic_select)
            } else {
                binding.unfinishedIcon.setImageResource(R.drawable.ic_select)
            }

            binding.scrapButton.setOnClickListener(ScrapClickListener(1, this))
            binding.actionButton.setOnClickListener(ActionClickListener2(2, this))
            binding.saveButton.setOnClickListener(SaveSchedulesClickListener(this))
        }
    }
}
