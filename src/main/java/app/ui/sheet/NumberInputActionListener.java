/*
 * On the keyboard's "next" action, reads the number typed in a MaxNumberSheet's input field into
 * currentNumber and closes the sheet. Other editor actions are passed on unhandled.
 */
package app.ui.sheet;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.SearchInputBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NumberInputActionListener implements TextView.OnEditorActionListener {

    public final MaxNumberSheet sheet;

    public NumberInputActionListener(MaxNumberSheet maxNumberSheet) {
        this.sheet = maxNumberSheet;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        MaxNumberSheet sheet = this.sheet;
        // 5 is the "next" IME action.
        if (actionId != 5) {
            handled = false;
        } else {
            SearchInputBinding searchInputBinding = sheet.binding;
            // The binding must still be set when the action arrives; a null binding throws here.
            Intrinsics.checkNotNull(searchInputBinding);
            String text = searchInputBinding.inputField.getText().toString();
            // Empty input leaves the number unchanged. Non-digit or out-of-range text makes
            // parseInt throw NumberFormatException.
            if (text.length() > 0) {
                sheet.currentNumber = Integer.parseInt(text);
            }
            // The sheet dismisses even when the field is empty and currentNumber stays unchanged.
            sheet.dismiss();
            // Returning true marks the action as consumed, so focus does not move to a next field.
            handled = true;
        }
        return handled;
    }
}
