package app.article.collection;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.toast.ToastUtils;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

/**
 * Blocks Enter once the content edit text holds lineLimit or more lines, and shows a toast naming
 * the limit.
 */
public final class MaxLinesKeyListener implements View.OnKeyListener {
    public final EditArticlePageActivity activity;
    public final int lineLimit;

    public MaxLinesKeyListener(EditArticlePageActivity activity, int lineLimit) {
        this.activity = activity;
        this.lineLimit = lineLimit;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            EditArticlePageActivity activity = this.activity;
            TextView editText = activity.contentEditText;
            // With no content edit text the count is 0, so only a lineLimit of 0 or less blocks Enter
            // then.
            int lineCount = editText != null ? editText.getLineCount() : 0;
            int lineLimit = this.lineLimit;
            // >=, so Enter is also blocked when the count already exceeds the limit. The
            // key action is not checked, so this runs for both down and up events.
            if (lineCount >= lineLimit) {
                ToastUtils.showToast(activity, "最多" + lineLimit + "行");
                handled = true;
            }
        } else {
            int requestCode = EditArticlePageActivity.REQUEST_CODE;
        }
        // true consumes the key so no newline is inserted. Every other key returns false.
        return handled;
    }
}
