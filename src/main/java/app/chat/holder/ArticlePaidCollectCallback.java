/*
 * Runs after an article purchase succeeds. It marks the price label as paid, starts
 * ChatArticleInsert inside the article view model's coroutine scope, and opens the article page
 * through DRouter. The five fields are fixed at construction from the bound list item, and invoke
 * only reads them.
 */
package app.chat.holder;

import android.widget.TextView;

import app.chat.attachment.CorpusMessage;
import app.message.ArticleViewModel;
import app.message.ChatArticleInsert;
import com.didi.drouter.api.DRouter;
import app.ui.sheet.MainViewModelFragment;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/*
 * 文章购买成功回调
 * 购买后更新UI为'已付费'状态，启动后续处理并打开文章
 */
public final class ArticlePaidCollectCallback implements Function1 {

    public final TextView statusText;
    public final MainViewModelFragment fragment;
    public final ArticleMessageProvider viewModel;
    public final CorpusMessage item;
    public final int itemPosition;

    public ArticlePaidCollectCallback(
            TextView priceText,
            MainViewModelFragment portal,
            ArticleMessageProvider view,
            CorpusMessage data,
            int position
    ) {
        this.statusText = priceText;
        this.fragment = portal;
        this.viewModel = view;
        this.item = data;
        this.itemPosition = position;
    }

    /**
     * The argument is only cast to Integer and touched, so a null or non-Integer value throws
     * before any UI change; its value is otherwise ignored.
     */
    @Override
    public final Object invoke(Object unused) {
        ((Integer) unused).getClass();
        // 更新UI为"已付费"状态
        statusText.setText("已付费");
        statusText.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131231669));

        // 在 ViewModel 作用域中启动协程处理该文章
        ArticleViewModel articleViewModel = viewModel.getViewModel();
        int corpusId = item.getCorpusId();
        // launch returns at once and the insert runs asynchronously in the view model's scope, so
        // it may still be running when the article page opens on the next line; clearing that view
        // model cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(articleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChatArticleInsert.INSTANCE.run(articleViewModel, corpusId, itemPosition, continuation));
        // 打开文章页面
        DRouter.build("qianyan://app/app/article").putExtra("coll_id", item.getCorpusId()).start(null, null);
        return Unit.INSTANCE;
    }
}
