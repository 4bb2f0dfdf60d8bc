/*
 * Factory lambda that builds a gift-list paging source from the view model's repository and a
 * shared event handler.
 */
package app.gift;

import app.article.collection.MultiEventHandler;


import app.account2.QianyanRepository;

import app.paging.GiftListPagingSource;
import kotlin.jvm.functions.Function0;

public final class DataModuleProvider implements Function0 {
    public final MultiEventHandler handler;
    public final GiftViewModel viewModel;

    @Override // Function0
    public final Object invoke() {
        GiftViewModel giftViewModel = this.viewModel;
        QianyanRepository apiRepository = giftViewModel.getQianyanRepository();
        MultiEventHandler multiEventHandler = this.handler;
        return new GiftListPagingSource(apiRepository, multiEventHandler);
    }

    public DataModuleProvider(GiftViewModel giftViewModel, MultiEventHandler multiEventHandler) {
        this.viewModel = giftViewModel;
        this.handler = multiEventHandler;
    }
}
