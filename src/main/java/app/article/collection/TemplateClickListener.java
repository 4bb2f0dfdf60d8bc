/*
 * Leaves template choice for editing. On click it shows the cover view, hides the template layout,
 * opens the keyboard on the content edit text, and for template 4 posts a delayed task. A binding
 * that was never set throws an uninitialized-property exception named mBinding.
 */
package app.article.collection;

import android.view.View;
import android.widget.EditText;

import app.databinding.ActivityEditArticlePageBinding;
import app.util.EditTextUtils;
import app.tasks.IndexedRunnable;

import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateClickListener implements View.OnClickListener {
    public final EditArticlePageActivity activity;

    public TemplateClickListener(EditArticlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditArticlePageActivity activity = this.activity;
        View placeholderView = activity.coverView;
        if (placeholderView != null) {
            // 0 is View.VISIBLE.
            placeholderView.setVisibility(0);
        }
        ActivityEditArticlePageBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // 8 is View.GONE.
        binding.templateLayout.setVisibility(8);
        EditText editText = activity.contentEditText;
        if (editText != null) {
            EditTextUtils.showKeyboard(editText);
        }
        ArticleTemplate articleTemplate = activity.articleTemplate;
        if (articleTemplate != null) {
            int template = articleTemplate.getTemplate();
            if (template == 4) {
                // IndexedRunnable with index 1 is posted on the clicked view and runs 200 ms
                // later; no other template value posts it.
                view.postDelayed(new IndexedRunnable(1, activity), 200L);
            }
        }
    }
}
