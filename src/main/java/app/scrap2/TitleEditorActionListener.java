/*
 * Handles the keyboard action on the title box. On Done it hides the keyboard and consumes the
 * action; any other action returns false so the default handling still runs.
 */
package app.scrap2;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import app.ui.binding.EditScrapBinding;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import app.util.EditTextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TitleEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        EditScrapBinding binding = this.activity.mBinding;
        // A missing binding throws here rather than letting the action be ignored silently.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        EditText titleEdit = binding.titleEdit;
        Intrinsics.checkNotNullExpressionValue(titleEdit, "titleEdit");
        EditTextUtils.hideKeyboard(titleEdit);
        // Returning true marks the action as handled, so the editor does not also apply its own
        // Done behaviour.
        return true;
    }

    public TitleEditorActionListener(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
