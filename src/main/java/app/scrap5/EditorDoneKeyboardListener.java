/*
 * Editor-action listener for the location card. On the Done action it hides the soft keyboard
 * through the binding's address input and reports the action as handled. Any other action returns
 * false, so the default handling runs.
 */
package app.scrap5;

import android.view.inputmethod.EditorInfo;
import app.ui.binding.LocationCardBinding;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;


import app.util.EditTextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EditorDoneKeyboardListener implements TextView.OnEditorActionListener {
    public final ScrapLocationCardDialogFragment fragment;

    public EditorDoneKeyboardListener(ScrapLocationCardDialogFragment scrapLocationCardDialogFragment) {
        this.fragment = scrapLocationCardDialogFragment;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The binding is read when the action fires, not at construction, and it must be
            // non-null then.
            LocationCardBinding scrapLocationCardBinding = this.fragment.getBinding();
            Intrinsics.checkNotNull(scrapLocationCardBinding);
            // The keyboard is hidden using addressInput, not the textView argument, so this works
            // whichever field raised the action.
            TextView editText = scrapLocationCardBinding.addressInput;
            Intrinsics.checkNotNullExpressionValue(editText, "editText");
            EditTextUtils.hideKeyboard(editText);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
