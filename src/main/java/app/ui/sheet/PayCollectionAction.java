package app.ui.sheet;


import app.message.ArticleViewModel;
import app.message.PayArticleCoroutineKt;

import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts payment for the collection, using the id from the fragment's initial value and the same result value the
 * dialog showed as its price.
 */
public final class PayCollectionAction implements Function0 {

    public final MainViewModelFragment fragment;

    public final ArticleCollectionPayInfoResponse payInfo;

    public PayCollectionAction(MainViewModelFragment mainViewModelFragment, ArticleCollectionPayInfoResponse articleCollectionPayInfoResponse) {
        this.fragment = mainViewModelFragment;
        this.payInfo = articleCollectionPayInfoResponse;
    }

    @Override
    public final Object invoke() {
        MainViewModelFragment mainViewModelFragment = this.fragment;
        ArticleViewModel articleViewModel = mainViewModelFragment.getViewModel();
        // the fragment's initial value must be a Number; its int value identifies the collection being paid for.
        int intValue = mainViewModelFragment.getInitialValue().intValue();
        int result = this.payInfo.getResult();
        BuildersKt.launch(ViewModelKt.getViewModelScope(articleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PayArticleCoroutineKt.payArticle(articleViewModel, intValue, result, continuation));
        return Unit.INSTANCE;
    }
}
