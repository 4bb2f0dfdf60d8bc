package app.ui.sheet;

import androidx.lifecycle.n0_2;

import app.message.ArticleViewModel;
import app.message.PayArticleCoroutine;

import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse;

/**
 * Starts payment for the collection, using the id from collIdLazy and the same result value the
 * dialog showed as its price.
 */
public final class PayCollectionAction implements Bb.a_2 {

    public final MainViewModelFragment fragment;

    public final ArticleCollectionPayInfoResponse payInfo;

    public PayCollectionAction(MainViewModelFragment mainViewModelFragment, ArticleCollectionPayInfoResponse articleCollectionPayInfoResponse) {
        this.fragment = mainViewModelFragment;
        this.payInfo = articleCollectionPayInfoResponse;
    }

    @Override
    public final Object c() {
        MainViewModelFragment mainViewModelFragment = this.fragment;
        ArticleViewModel articleViewModel = (ArticleViewModel) mainViewModelFragment.viewModelLazy.getValue();
        // collIdLazy must yield a Number; its int value identifies the collection being paid for.
        int intValue = ((Number) mainViewModelFragment.collIdLazy.getValue()).intValue();
        int result = this.payInfo.getResult();
        Wc.e_2.b(n0_2.b(articleViewModel), null, null, new PayArticleCoroutine(articleViewModel, intValue, result, null), 3);
        return nb.s_2.a;
    }
}
