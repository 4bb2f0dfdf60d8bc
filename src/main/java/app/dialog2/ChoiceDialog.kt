/*
 * Shows a sheet with two choices and a cancel button, and reports the picked choice to an optional
 * callback as 0 or 1 before closing. The view binding is created in onCreateView, wired in
 * onViewCreated and dropped in onDestroyView, so the !! reads hold only between those calls.
 * Cancel closes the sheet without calling the callback.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LabeledTextBinding
import com.zhy.qianyan.R

class ChoiceDialog : InjectableSheetFragment(), View.OnClickListener {
    private var binding: LabeledTextBinding? = null

    /**
     * Set by the caller; if it is left null, a choice still closes the sheet.
     */
    var callback: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LabeledTextBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding!!.firstChoice.setOnClickListener(this)
        this.binding!!.secondChoice.setOnClickListener(this)
        this.binding!!.cancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.first_choice -> {
                callback?.invoke(0)
                dismiss()
            }

            R.id.second_choice -> {
                callback?.invoke(1)
                dismiss()
            }

            R.id.cancel -> {
                dismiss()
            }
        }
    }
}
