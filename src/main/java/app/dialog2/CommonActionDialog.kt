/*
 * Shows a bottom-sheet action menu. It inflates its layout by hand into a binding, routes every
 * button to one click handler and reports the chosen action to an optional callback as an integer
 * code. onCreateView must succeed before onViewCreated, which dereferences the binding with !!.
 * onDestroyView clears the binding again. The block button's label and the change-code button's
 * visibility come from lazily computed flags, first read in onViewCreated. The report button opens
 * a ReportDialog carrying the object id, and every handled click dismisses the sheet.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.R
import com.zhy.qianyan.view.ActionButton
import app.personal.home.PersonalHomeCallback
import app.message.UrlProvider
import app.signing.RequestSigner
import app.ui.binding.CommonActionDialogBinding
import app.ui.sheet2.BaseSheetFragment

class CommonActionDialog : BaseSheetFragment(), View.OnClickListener {
    var binding: CommonActionDialogBinding? = null
    val showReport by lazy(EditStateSupplier(this))
    val isBlackUser: Boolean by lazy(ActivityActionSupplier(0, this) as () -> Boolean)
    val objectId by lazy(UrlProvider(2, this))
    var callback: PersonalHomeCallback? = null
    /**
     * Read once when the fragment is constructed, so later account changes are not seen; it is
     * empty when there is no current account.
     */
    val blackUserIds: List<Int> = RequestSigner.currentAccount?.blackUserIdList ?: emptyList()

    /**
     * Nested id checks dispatch the click. change_code sends 4, classroom sends 0, india sends 2
     * or 1, second opens the report dialog, and authentication only dismisses. A null view gives a
     * null id that matches none of these, so nothing happens. A null callback skips the invoke but
     * still dismisses.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id != R.id.change_code) {
            if (id != R.id.classroom) {
                if (id != R.id.india) {
                    if (id != R.id.second) {
                        if (id == R.id.authentication) {
                            dismiss()
                        }
                    } else {
                        // The report dialog goes on the parent fragment manager, not this sheet's
                        // child manager, so it is not removed along with the sheet by the dismiss
                        // that follows.
                        val str = objectId.toString()
                        val bundle = Bundle()
                        bundle.putString("obj_id", str)
                        bundle.putInt("obj_type", 3)
                        bundle.putBoolean("is_defender", false)
                        bundle.putInt("operate", 0)
                        val reportDialog = ReportDialog()
                        reportDialog.arguments = bundle
                        val fragmentManager = parentFragmentManager
                        reportDialog.show(fragmentManager, "ReportDialogFragment")
                        dismiss()
                    }
                } else {
                    // With isBlackUser true the callback receives 2, otherwise 1, so the receiver
                    // knows which state the button offered.
                    val i = if (isBlackUser) 2 else 1
                    callback?.invoke(i)
                    dismiss()
                }
            } else {
                callback?.invoke(0)
                dismiss()
            }
        } else {
            callback?.invoke(4)
            dismiss()
        }
    }

    /**
     * id is set before each lookup, so if a view is absent the exception names the first missing
     * one, checked in the order india, authentication, change_code, second, classroom.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.common_action_dialog, viewGroup, false)
        var id = R.id.india
        val blockButton = ViewBindings.findChildViewById<ActionButton>(inflate, R.id.india)
        if (blockButton != null) {
            id = R.id.authentication
            val cancelText = ViewBindings.findChildViewById<TextView>(inflate, R.id.authentication)
            if (cancelText != null) {
                id = R.id.change_code
                val changeCodeButton = ViewBindings.findChildViewById<ActionButton>(inflate, R.id.change_code)
                if (changeCodeButton != null) {
                    id = R.id.second
                    val reportButton = ViewBindings.findChildViewById<ActionButton>(inflate, R.id.second)
                    if (reportButton != null) {
                        id = R.id.classroom
                        val classroomButton = ViewBindings.findChildViewById<ActionButton>(inflate, R.id.classroom)
                        if (classroomButton != null) {
                            // The cast assumes the layout's root is a LinearLayout and throws
                            // ClassCastException otherwise.
                            val root = inflate as LinearLayout
                            binding = CommonActionDialogBinding(root, blockButton, cancelText, changeCodeButton, reportButton, classroomButton)
                            return root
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

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val viewBinding = binding!!
        viewBinding.classroomButton.setOnClickListener(this)
        viewBinding.blockButton.setOnClickListener(this)
        val blockButton = viewBinding.blockButton
        // Picks one of two string resources for the block label by the same flag that chooses code
        // 2 or 1 on click.
        val i = if (isBlackUser) 2131951814 else 2131951813
        blockButton.setText(i)
        viewBinding.reportButton.setOnClickListener(this)
        viewBinding.cancelText.setOnClickListener(this)
        // Only a showReport equal to false hides the change-code button; 8 and 0 are View.GONE and
        // View.VISIBLE.
        viewBinding.changeCodeButton.visibility = if (showReport == false) 8 else 0
        viewBinding.changeCodeButton.setOnClickListener(this)
    }
}
