/*
 * Hides the soft keyboard for the captured EditText when the IME Done action is pressed.
 */
package app.article.collection;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import app.util.EditTextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {
    public final EditText editText;

    public HideKeyboardOnDoneListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int REQUEST_CODE = EditArticleCollectionActivity.REQUEST_CODE;

        // Returning true marks Done as consumed, so the default editor handling is skipped. Other
        // actions return false and keep their default behaviour, such as moving focus.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EditText editText = this.editText;
            Intrinsics.checkNotNull(editText);

            EditTextUtils.hideKeyboard(editText);
            return true;
        }
        return false;
    }
}
