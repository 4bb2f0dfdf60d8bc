/*
 * Click handler that moves the edit-article page into its preview layout. It shows the bottom
 * layout, flags the template with edit mode TRUE, copies the edited text into the preview text
 * view (falling back to the hint when empty), hides the empty and tip views, clears the background
 * view and closes the keyboard. Everything is read straight from the activity's fields, so the
 * activity's binding must be set before the first click.
 */
package app.article.collection;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

import app.ui.binding.EditArticlePageBinding;
import app.util.EditTextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EditArticleEnterListener implements View.OnClickListener {
    public final EditArticlePageActivity activity;

    public EditArticleEnterListener(EditArticlePageActivity editArticlePageActivity) {
        this.activity = editArticlePageActivity;
    }

    @Override
    public final void onClick(View view) {
        EditArticlePageActivity editArticlePageActivity = this.activity;
        EditArticlePageBinding editArticlePageBinding = editArticlePageActivity.binding;
        // A null binding skips all of the work and reaches the uninitialized-property exception at
        // the end.
        if (editArticlePageBinding != null) {
            View view2 = editArticlePageBinding.bottomLayout;
            Intrinsics.checkNotNullExpressionValue(view2, "bottomLayout");
            // 0 is View.VISIBLE; the later 8s are View.GONE.
            view2.setVisibility(0);
            ArticleTemplate articleTemplate = editArticlePageActivity.template;
            if (articleTemplate != null) {
                articleTemplate.setEditMode(Boolean.TRUE);
            }
            EditText editText = editArticlePageActivity.contentEdit;
            Editable text;
            // A missing edit field or a null text both give an empty string, which then selects
            // the hint fallback below.
            String editable = (editText == null || (text = editText.getText()) == null) ? "" : text.toString();
            TextView textView = editArticlePageActivity.contentPreview;
            if (textView != null) {
                // Empty content falls back to the edit field's hint
                String str = "";
                if (editable.length() != 0) {
                    str = editable;
                } else {
                    EditText editText2 = editArticlePageActivity.contentEdit;
                    CharSequence hint;
                    String obj;
                    // If the edit field or its hint is also missing, the preview is set to an
                    // empty string rather than left unchanged.
                    if (editText2 != null && (hint = editText2.getHint()) != null && (obj = hint.toString()) != null) {
                        str = obj;
                    }
                }
                textView.setText(str);
            }
            View view3 = editArticlePageActivity.emptyView;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            View view4 = editArticlePageActivity.backgroundView;
            if (view4 != null) {
                view4.setBackground(null);
            }
            View view5 = editArticlePageActivity.tipView;
            if (view5 != null) {
                view5.setVisibility(8);
            }
            EditText editText3 = editArticlePageActivity.contentEdit;
            if (editText3 != null) {
                // The keyboard is closed last, after the preview already holds the text.
                EditTextUtils.hideKeyboard(editText3);
                return;
            }
            return;
        }
        // Kotlin's lateinit error naming mBinding; the throw null after it is never reached
        // because this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
