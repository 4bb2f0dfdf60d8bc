/*
 * Shows a popup that displays a title, the current growth value and an action button whose label
 * depends on the VIP level. The values are read lazily from arguments and from
 * DialogActionSupplier on first use in onViewCreated. onCreateView fills the binding and
 * onDestroyView clears it, so onViewCreated's !! relies on that order.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonTextCardBinding
import app.ui.sheet2.BaseActivityFragment
import com.zhy.qianyan.R

class GrowthDialog : BaseActivityFragment() {
    var binding: ButtonTextCardBinding? = null
    /**
     * The supplier's result is cast to Int; a result of another type throws ClassCastException
     * when onViewCreated first reads it.
     */
    val vipLevel by lazy { DialogActionSupplier(0, this).invoke() as Int }
    /**
     * With no arguments, or no "grow_up" key, the growth value is 0; a missing "new_level_name"
     * leaves the title null.
     */
    val growthValue by lazy { arguments?.getInt("grow_up") ?: 0 }
    val title by lazy { arguments?.getString("new_level_name") }
    val hint by lazy { arguments?.getString("share_icon") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Popup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.dialog_growth, container, false)
        // Each id is assigned before its lookup so the exception names the first missing view. Two
        // of the checked views are only required to exist and are not kept in the binding.
        var id = 2131296558
        val button = ViewBindings.findChildViewById<Button>(inflate, 2131296558)
        if (button != null) {
            id = 2131296658
            val shareImage = ViewBindings.findChildViewById<ImageView>(inflate, 2131296658)
            if (shareImage != null) {
                id = 2131296742
                if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, 2131296742) != null) {
                    id = 2131296783
                    val growthValueText = ViewBindings.findChildViewById<TextView>(inflate, 2131296783)
                    if (growthValueText != null) {
                        id = 2131297626
                        if (ViewBindings.findChildViewById<TextView>(inflate, 2131297626) != null) {
                            id = 2131298156
                            val titleText = ViewBindings.findChildViewById<TextView>(inflate, 2131298156)
                            if (titleText != null) {
                                val root = inflate as ConstraintLayout
                                this.binding = ButtonTextCardBinding(root, button, shareImage, growthValueText, titleText)
                                return root
                            }
                        }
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = binding!!
        viewBinding.titleText.text = title
        // The text is a fixed prefix, then the value, then " >"; a value of 120 ends in "120 >".
        val text = "\u5F53\u524D\u6210\u957F\u503C" + growthValue + " >"
        viewBinding.growthValueText.text = text
        viewBinding.growthValueText.setOnClickListener(ActionClickListener())
        viewBinding.shareImage.setOnClickListener(ShareDialogClickListener(this, 0))
        // Levels 3 and up get the go_to_see label, and levels 0 to 2 get upgrade_vip.
        val isHighLevel = vipLevel > 2
        viewBinding.actionButton.setText(if (isHighLevel) R.string.go_to_see else R.string.upgrade_vip)
        viewBinding.actionButton.setOnClickListener(ShareUpgradeClickListener(this))
    }
}
