/*
 * Edits the date on a scrap date-card sticker inside a dialog sized to 80% of the screen width.
 * The sticker comes from the "argument_bean" argument; its card image is loaded from app storage
 * and its date seeds both the time picker and the text labels. Each picker change goes through
 * DatePickListener into showDate, which rewrites the labels. The close and confirm actions are
 * handed to shared click listeners built with this fragment. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.di.AppContext
import app.dialog2.DismissOrRunClickListener
import app.dialog2.StickerActionClickListener
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.DateCardBinding
import app.ui.sheet2.BaseActivityFragment
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.pickerview.TimePickerView
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScrapDateCardDialogFragment : BaseActivityFragment() {

    var binding: DateCardBinding? = null

    /**
     * Read from the fragment arguments in onViewCreated; while it is null the dialog shows its
     * layout with no listeners and no image.
     */
    var sticker: StickerBean? = null

    var callback: ((StickerBean) -> Unit)? = null

    /**
     * Does nothing when the view is gone, so a late picker callback after onDestroyView cannot
     * crash. The date label uses the yyyy-MM-dd pattern with the China locale.
     */
    fun showDate(time: Long) {
        if (binding != null) {
            binding!!.dateText.setText(
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                ).format(
                    Date(
                        time
                    )
                )
            )
            binding!!.weekText.setText(
                SimpleDateFormat(
                    "",
                    Locale.CHINA
                ).format(
                    Date(
                        time
                    )
                ).replace("", "")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
              2131493080,
            container,
            false
        )

        // Required children are checked in order, and id tracks the last one looked up, so the
        // thrown message names exactly the view that was missing.
        var id = 2131296658
        val closeView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (closeView != null) {
            id = 2131296792
            val dateText = ViewBindings.findChildViewById<TextView>(view, id)
            if (dateText != null) {
                id = 2131296848
                val confirmView = ViewBindings.findChildViewById<TextView>(view, id)
                if (confirmView != null) {
                    id = 2131298035
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (imageView != null) {
                        id = 2131298148
                        val timePicker = ViewBindings.findChildViewById<TimePickerView>(view, id)
                        if (timePicker != null) {
                            id = 2131298394
                            val weekText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (weekText != null) {
                                val layout = view as ConstraintLayout
                                binding = DateCardBinding(
                                    layout,
                                    closeView,
                                    dateText,
                                    confirmView,
                                    imageView,
                                    timePicker,
                                    weekText
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every start so the window keeps its size: a 1080 px wide screen gives 1080 * 0.8 =
     * 864 px width, and -2 lets the height wrap its content.
     */
    override fun onStart() {
        super.onStart()
        val p = DeviceInfoUtils.getDisplayMetrics(
            requireContext()
        ).widthPixels * 0.8f
        dialog?.window?.setLayout(p.toInt(), -2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sticker = arguments?.getParcelable("argument_bean")
        if (sticker == null) return
        // The listener gets the code 1 and this fragment; what it does with them is decided by
        // DismissOrRunClickListener.
        binding!!.closeView.setOnClickListener(DismissOrRunClickListener(1, this))
        val imageView = binding!!.imageView
        // The card header image is expected at <external files>/scrap/card/<material
        // id>/<header>.png.
        val file = File(
            "${AppContext.instance.getExternalFilesDir("scrap/card")}/${sticker!!.material.id}/${sticker!!.material.header}.png"
        )
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
        request.data(file)
        ImageLoadHelper.loadImage(
            request,
            imageView,
              2131231676,
              2131231676,
            imageLoader
        )
        // The listener is attached before setDate, so the picker can report the initial date as
        // well as later changes.
        binding!!.timePicker.controller.changeListener = DatePickListener(
            binding!!.timePicker,
            this
        )
        // The picker starts at the card's stored epoch-millisecond date rather than at today.
        binding!!.timePicker.setDate(
            java.util.Calendar.getInstance().apply {
                timeInMillis = sticker!!.card.date
            }
        )
        binding!!.confirmView.setOnClickListener(StickerActionClickListener(2, this))
        // The labels are filled directly as well, so they show the card's date even if the picker
        // reports nothing.
        showDate(sticker!!.card.date)
    }
}
