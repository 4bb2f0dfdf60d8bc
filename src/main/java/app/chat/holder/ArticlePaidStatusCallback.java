/*
 * Applies a stored paid record to an article message's price label. A delivered
 * ChatArticleInfoEntity switches the label to the paid text and background; a null entity leaves
 * the label as it was.
 */
package app.chat.holder;

import android.widget.TextView;

import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * 文章付费状态回调
 * 有付费记录时更新UI显示
 */
public final class ArticlePaidStatusCallback implements Function1<ChatArticleInfoEntity, Unit> {

    public final TextView priceText;
    public final ArticleMessageProvider viewModel;

    public ArticlePaidStatusCallback(
            TextView priceText,
            ArticleMessageProvider viewModel
    ) {
        this.priceText = priceText;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(ChatArticleInfoEntity entity) {
        if (entity != null) {
            // 已付费：更新UI
            priceText.setText("已付费");
            // Uses the same drawable id as the purchase callback, resolved with the provider's
            // context.
            priceText.setBackground(ContextCompat.getDrawable(viewModel.getContext(), 2131231669));
        }
        return Unit.INSTANCE;
    }
}
