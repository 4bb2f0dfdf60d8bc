/*
 * Clears the content edit text and then resets its hint to the current template's normal content.
 * Each step is skipped when the edit text is null.
 */
package app.article.collection;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

public final class ClearInputClickListener implements View.OnClickListener {
    public final EditArticlePageActivity activity;

    public ClearInputClickListener(EditArticlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditArticlePageActivity activity = this.activity;
        EditText editText = activity.contentEditText;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                editable.clear();
            }
        }
        // The same field is read again, this time as a TextView, for the hint.
        TextView textView = activity.contentEditText;
        if (textView != null) {
            ArticleTemplate articleTemplate = activity.articleTemplate;
            String normalContent;
            // A null template or null normal content gives an empty hint.
            if (articleTemplate == null || (normalContent = articleTemplate.getNormalContent()) == null) {
                normalContent = "";
            }
            textView.setHint(normalContent);
        }
    }
}
