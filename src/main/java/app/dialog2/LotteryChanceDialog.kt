/*
 * Shows a popup announcing how many lottery draws were earned over a background image loaded with
 * Coil, with two tap areas. The draw count and image URL come lazily from arguments. The binding
 * is created in onCreateView, filled in onViewCreated and cleared in onDestroyView. onStart sizes
 * the window once the dialog exists. showDrawCount rewrites the same message for another count and
 * needs a live binding.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.flags.AvatarList
import app.ui.binding.DividedInfoBinding
import app.ui.sheet2.BaseActivityFragment
import coil.Coil
import com.didi.drouter.api.DRouter
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils

class LotteryChanceDialog : BaseActivityFragment() {
    var binding: DividedInfoBinding? = null
    /**
     * Missing arguments give a count of 0 and a null URL, which still goes to the image request.
     */
    val drawCount by lazy { arguments?.getInt("lottery_num") ?: 0 }
    val imageUrl by lazy { arguments?.getString("lottery_bg") }

    /**
     * binding!! throws if this is called before onCreateView or after onDestroyView.
     */
    fun showDrawCount(i: Int) {
        val viewBinding = binding!!
        val text = "\u606D\u559C\u83B7\u5F97" + i + "\u6B21\u62BD\u5956\u673A\u4F1A"
        viewBinding.messageText.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Popup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.dialog_lottery_change, container, false)
        // id tracks the view being looked up so that a missing one is named in the exception; the
        // order is image, click area, dismiss area, message.
        var id = 2131297303
        val image = ViewBindings.findChildViewById<ImageView>(inflate, 2131297303)
        if (image != null) {
            id = 2131297458
            val clickView = ViewBindings.findChildViewById<View>(inflate, 2131297458)
            if (clickView != null) {
                id = 2131297621
                val dismissView = ViewBindings.findChildViewById<View>(inflate, 2131297621)
                if (dismissView != null) {
                    id = 2131298156
                    val messageText = ViewBindings.findChildViewById<TextView>(inflate, 2131298156)
                    if (messageText != null) {
                        val root = inflate as ConstraintLayout
                        this.binding = DividedInfoBinding(root, image, clickView, dismissView, messageText)
                        return root
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The window is set to 90% of the screen width in onStart, when the dialog's window exists;
     * for a 1080 px wide screen, 1080 × 0.9 gives 972.
     */
    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val widthPixels = DeviceInfoUtils.getDisplayMetrics(context).widthPixels
        val f = widthPixels * 0.9f
        val width = f.toInt()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
                window.setLayout(width, -2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = binding!!
        val text = "\u606D\u559C\u83B7\u5F97" + drawCount + "\u6B21\u62BD\u5956\u673A\u4F1A"
        viewBinding.messageText.text = text
        val imageView = viewBinding.image
        val url = imageUrl
        // The request is enqueued asynchronously on the shared Coil loader, and the image appears
        // in imageView once it loads.
        val loader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(url)
        builder.target(imageView)
        val imageRequest = builder.build()
        loader.enqueue(imageRequest)
        // clickView and dismissView get separate listeners, so each area triggers its own action.
        // The image opens the draw game's page; both close the popup.
        viewBinding.clickView.setOnClickListener {
            // The URL is read from AvatarList at tap time, not when the dialog was created.
            DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.luckyMonopolyUrl).start(null, null)
            dismiss()
        }
        viewBinding.dismissView.setOnClickListener { dismiss() }
    }
}
