/*
 * Handles a choice in the template panel of EditArticlePageActivity. The panel is always closed
 * first. A choice whose template number matches the current template changes nothing more.
 * Otherwise the adapter's selected page first receives the activity's current image URL and, for
 * most templates, the typed text, and only then is the chosen template applied. This order keeps
 * the page's edits in its adapter item before applyTemplate replaces the layout.
 */
package app.article.collection;

import android.view.View;
import android.widget.TextView;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TemplateSelectListener implements Function3 {
    public final EditArticlePageActivity activity;

    public TemplateSelectListener(EditArticlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 to p3 are the clicked view, the index and the ChooseBean; the ChooseBean data must be
        // an ArticleTemplate or the casts below fail.
        View view = (View) p1;
        int i = (Integer) p2;
        ChooseBean chooseBean = (ChooseBean) p3;
        {
            ChooseBean chooseBeanData = chooseBean;
            activity.closeTemplatePanel();
            ArticleTemplate articleTemplate = activity.currentTemplate;


            // A null current template never matches, so the first choice always goes through to
            // applyTemplate.
            if (articleTemplate != null && articleTemplate.getTemplate() == ((ArticleTemplate) chooseBeanData.getData()).getTemplate()) {
                return Unit.INSTANCE;
            }
            // Save the current page's image and text before switching its template
            int position = activity.getTemplateAdapter().getSelectedPosition();
            activity.getTemplateAdapter().getItems().get(position).getData().setImgUrl(activity.currentImgUrl);
            int template = activity.getTemplateAdapter().getItems().get(position).getData().getTemplate();
            // Pages whose template value is 6 keep their stored content. All others take the text
            // from contentView when that view exists, and keep their old content when it is null.
            if (template != 6) {
                TextView contentView = activity.contentView;
                if (contentView != null) {
                    activity.getTemplateAdapter().getItems().get(position).getData().setContent(contentView.getText().toString());
                }
            }
            // Rebinding the saved item before applyTemplate makes the list show the stored image
            // and text for that page.
            activity.getTemplateAdapter().notifyItemChanged(position);
            activity.applyTemplate((ArticleTemplate) chooseBeanData.getData());
            return Unit.INSTANCE;
        }
    }
}
