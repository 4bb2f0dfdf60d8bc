/*
 * Dialog for editing a StickerBean passed under "argument_bean". It loads the sticker's image from
 * app-specific storage, edits the card title with a length counter and lists the card's schedules
 * in a RecyclerView capped at five. onViewCreated fills everything from the bean and seeds the
 * adapter, then calls updateSchedulesCount, which keeps the remaining-count label and the add
 * button in step with adapter.items. binding exists only between onCreateView and onDestroyView.
 */
package app.scrap5

import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.AppContext
import app.dialog2.ClickHandler
import app.message.ActionClickListener
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.StickerCardBinding
import app.ui.listener.PopupSupplier
import app.ui.sheet2.BaseActivityFragment
import app.util.EditTextUtils
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File
import ui.scrap.adapter.SchedulesCardAdapter

class StickerCardDialog : BaseActivityFragment() {

    /**
     * Built on first access and held by the fragment rather than by the view, unlike binding.
     */
    val adapter by lazy { SchedulesCardAdapter() }

    @JvmField
    var binding: StickerCardBinding? = null

    @JvmField
    var onSelect: ((StickerBean) -> Unit)? = null
    @JvmField
    var sticker: StickerBean? = null

    /**
     * At exactly 5 items the label reads full and the add button is removed from layout. Otherwise
     * the label shows 5 minus the count (e.g. 3 items gives 2) and the button is visible. Needs a
     * live binding.
     */
    fun updateSchedulesCount() {
        val schedules = adapter.items.size
        if (schedules == 5) {
            val binding = binding!!
            binding.addSchedulesLabel.text = getString(R.string.schedules_is_full)
            binding.addSchedules.visibility = View.GONE
        } else {
            val binding = binding!!
            binding.addSchedulesLabel.text = getString(R.string.remaining_schedules_count, 5 - schedules)
            binding.addSchedules.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131493084, container, false)
        // Bind the layout's views; any missing required view is reported by its resource name
        var id = 2131296367
        val addSchedules = ViewBindings.findChildViewById<Button>(view, id)
        if (addSchedules != null) {
            id = 2131296658
            val cancelButton = ViewBindings.findChildViewById<ImageView>(view, id)
            if (cancelButton != null) {
                id = 2131296848
                val confirmButton = ViewBindings.findChildViewById<TextView>(view, id)
                if (confirmButton != null) {
                    id = 2131297261
                    // This View and the TextView checked last must exist but are not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = 2131297749
                        val scheduleList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (scheduleList != null) {
                            id = 2131297836
                            val addSchedulesLabel = ViewBindings.findChildViewById<TextView>(view, id)
                            if (addSchedulesLabel != null) {
                                id = 2131298035
                                val stickerImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (stickerImage != null) {
                                    id = 2131298162
                                    val titleCount = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (titleCount != null) {
                                        id = 2131298163
                                        val titleEdit = ViewBindings.findChildViewById<EditText>(view, id)
                                        if (titleEdit != null) {
                                            id = 2131298169
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                val root = view as ConstraintLayout
                                                binding = StickerCardBinding(
                                                    root, addSchedules, cancelButton, confirmButton,
                                                    scheduleList, addSchedulesLabel, stickerImage, titleCount, titleEdit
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
        // id holds the ID whose lookup failed, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window width is 80% of the display width, truncated to whole pixels, with height
        // wrapping content.
        val width = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.8f
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sticker = arguments?.getParcelable("argument_bean")
        // Without a bean nothing is loaded or wired.
        if (sticker != null) {
            val binding = binding!!
            binding.cancelButton.setOnClickListener(CancelClickListener(this))

            val imageView = binding.stickerImage
            val stickerId = sticker!!.material.id
            val stickerHeader = sticker!!.material.header
            // The path is the external files directory for scrap/card, then the material id, then
            // the header plus .png; e.g. id 12 and header h give .../scrap/card/12/h.png.
            val path = "${AppContext.instance.getExternalFilesDir("scrap/card")}/$stickerId/$stickerHeader.png"
            val file = File(path)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context).data(file)
            ImageLoadHelper.loadImage(request, imageView, R.drawable.default_head_img, R.drawable.default_head_img, imageLoader)

            val title = sticker!!.card.title
            val editText = binding.titleEdit
            if (title.isNotEmpty()) {
                EditTextUtils.setText(editText, title)
            }
            // Attached after the initial text is set, so loading the title does not fire it; the
            // counter is filled once by hand.
            editText.addTextChangedListener(StickerTitleWatcher(this, editText))
            binding.titleCount.text = getString(R.string.title_count, editText.text.length)
            // Starts at 5 remaining; updateSchedulesCount replaces it only when the sticker
            // already has schedules.
            binding.addSchedulesLabel.text = getString(R.string.remaining_schedules_count, 5)

            binding.scheduleList.layoutManager = LinearLayoutManager(requireContext())
            binding.scheduleList.adapter = adapter
            // The adapter callbacks and the add button's listener are objects built with this
            // dialog.
            adapter.itemCallback = PopupSupplier(3, this)
            adapter.itemClickListener = ScrapAddDialogOpener(this) as (View, Int, SchedulesCardBean) -> Unit
            binding.addSchedules.setOnClickListener(ActionClickListener(1, this))

            binding.confirmButton.setOnClickListener(ClickHandler(this, 1))
            // An empty schedule list skips seeding, so the list stays empty and the add button
            // keeps its inflated state.
            if (sticker!!.card.schedules.isNotEmpty()) {
                val schedules = sticker!!.card.schedules
                adapter.items.addAll(schedules)
                // The start position is computed after addAll, so size minus the added count is
                // the first new row; e.g. 0 existing plus 3 added notifies positions 0 to 2.
                adapter.notifyItemRangeInserted(adapter.items.size - schedules.size, schedules.size)
                updateSchedulesCount()
            }
        }
    }
}
