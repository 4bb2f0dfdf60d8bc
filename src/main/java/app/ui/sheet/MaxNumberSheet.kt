/*
 * Lets the user type a number no greater than a limit taken from the arguments, and reports
 * currentNumber to onNumberChanged whenever the sheet is dismissed. onCreateView builds the
 * binding around the input field. onViewCreated reads the limit, posts EditTextRunnable on the
 * field after 200 ms, and installs a clamping text watcher and an editor-action listener. The
 * watcher is kept in inputWatcher so onDestroyView can remove it from the same field before
 * dropping the binding.
 */
package app.ui.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.SearchInputBinding
import app.ui.sheet2.BaseSheetFragment

import app.toast.ToastUtils
import app.util.EditTextUtils
import com.zhy.qianyan.R

class MaxNumberSheet : BaseSheetFragment() {

    @JvmField
    var binding: SearchInputBinding? = null
    @JvmField
    var currentNumber = 0
    private var inputWatcher: TextWatcher? = null
    /**
     * Upper bound for the typed number, 199 until onViewCreated reads "max_num". If arguments
     * exist but lack that key, getInt gives 0, so every nonzero number is capped.
     */
    private var maxNumber = 199
    @JvmField
    @Suppress("UNCHECKED_CAST")
    var onNumberChanged: Function1<Int, Unit> = IntegerIgnoringConsumer() as Function1<Int, Unit>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sheet_max_num, container, false)
        val inputField = view.findViewById<EditText>(R.id.inputField)
        if (inputField != null) {
            val binding = SearchInputBinding(
                view as ConstraintLayout,
                inputField
            )
            this.binding = binding
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.inputField))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val watcher = inputWatcher
        if (watcher != null) {
            // Removed while binding is still set, since binding is nulled on the next line.
            binding!!.inputField.removeTextChangedListener(watcher)
        }
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whatever closed the sheet, with currentNumber as it stands at
        // that moment.
        onNumberChanged.invoke(currentNumber)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        maxNumber = if (arguments != null) {
            arguments.getInt("max_num")
        } else {
            199
        }
        val editText = binding!!.inputField
        editText.postDelayed(EditTextRunnable(editText), 200L)
        // Caps the typed number at maxNumber
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (charSequence != null && charSequence.length > 0) {
                    // Text that does not parse as an Int, such as "9999999999", which is past
                    // Int.MAX_VALUE, counts as Int.MAX_VALUE and is therefore capped.
                    val parsedNumber = charSequence.toString().toIntOrNull() ?: Int.MAX_VALUE
                    val maxNum = maxNumber
                    if (parsedNumber > maxNum) {
                        ToastUtils.showToast(this@MaxNumberSheet, "付费最高可设置$maxNum")
                        // For example, with a limit of 199, typing "250" shows the toast and sets
                        // "199". If setting the text fires this watcher again, the new value
                        // equals maxNumber and passes the check, so it does not repeat.
                        EditTextUtils.setText(editText, this@MaxNumberSheet.maxNumber.toString())
                    }
                }
            }
        }
        editText.addTextChangedListener(textWatcher)
        inputWatcher = textWatcher
        editText.setOnEditorActionListener(NumberInputActionListener(this))
    }
}
