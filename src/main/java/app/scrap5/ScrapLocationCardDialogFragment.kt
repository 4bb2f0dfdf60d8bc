/*
 * Edits the address on a scrap location-card sticker in a dialog sized to 80% of the screen width.
 * The sticker arrives as the "argument_bean" argument, and its card image is loaded from app
 * storage. The address field is pre-filled with the card's address, with a counter next to it that
 * AddressTextWatcher keeps updated. The close and confirm actions go to shared click listeners
 * built with this fragment, and the keyboard opens shortly after start. The binding is built in
 * onCreateView and cleared in onDestroyView, so watchers touching it must not outlive the view.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.di.AppContext
import app.dialog2.CameraDismissClickListener
import app.util.EditTextUtils
import app.personal.home.ClickDispatcher
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.LocationCardBinding
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.StickerBean
import java.io.File

class ScrapLocationCardDialogFragment : HiltFragmentBaseB() {

    /**
     * Also read by AddressTextWatcher, which is why it is public.
     */
    var binding: LocationCardBinding? = null

    var sticker: StickerBean? = null

    var callback: ((StickerBean) -> Unit)? = null

    override fun onCreateView(
           inflater: LayoutInflater,
           container: ViewGroup?,
           savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
              2131493081,
            container,
            false
        )

        // The lookups form a chain in which id always holds the last child checked, so the
        // exception names the first required view the layout lacks.
        var id = 2131296558
        val confirmButton = ViewBindings.findChildViewById<Button>(view, id)
        if (confirmButton != null) {
            id = 2131296658
            val closeView = ViewBindings.findChildViewById<ImageView>(view, id)
            if (closeView != null) {
                id = 2131296755
                val countText = ViewBindings.findChildViewById<TextView>(view, id)
                if (countText != null) {
                    id = 2131296889
                    val addressInput = ViewBindings.findChildViewById<EditText>(view, id)
                    if (addressInput != null) {
                        id = 2131298035
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imageView != null) {
                            val layout = view as ConstraintLayout
                            binding = LocationCardBinding(
                                layout,
                                confirmButton,
                                closeView,
                                countText,
                                addressInput,
                                imageView
                            )
                            return layout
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
     * Applied on each start: the width becomes 80% of the display width in pixels, and -2 makes
     * the height wrap its content.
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
        // Without a sticker argument nothing is wired or loaded, and the form stays empty.
        sticker = arguments?.getParcelable("argument_bean")
        if (sticker == null) return
        // The close listener gets the code 2 and this fragment.
        binding!!.closeView.setOnClickListener(CameraDismissClickListener(2, this))
        val imageView = binding!!.imageView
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

        // The cursor is moved to the end so typing continues after the existing address.
        binding!!.addressInput.setText(sticker!!.card.address)
        binding!!.addressInput.setSelection(binding!!.addressInput.length())
        // The first count shows just the length; after the first edit the watcher rewrites it as
        // length/20.
        binding!!.countText.setText("${sticker!!.card.address.length}" + "")
        binding!!.addressInput.setOnEditorActionListener(
            EditorDoneKeyboardListener(this)
        )
        // The watcher is added after setText, so the pre-fill does not trigger it, which is why
        // the count was set by hand above.
        binding!!.addressInput.addTextChangedListener(AddressTextWatcher(this))
        binding!!.confirmButton.setOnClickListener(ClickDispatcher(2, this))
        // A 200 ms pause after the fragment starts, before the keyboard is requested for the
        // address field; the block runs only while the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted {
            kotlinx.coroutines.delay(200)
            EditTextUtils.showKeyboard(binding!!.addressInput)
        }
    }
}
