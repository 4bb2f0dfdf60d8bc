/*
 * Factory that builds a new MarketGoodsPagingSource on every call, from the view model's message
 * repository and the held selector.
 */
package app.message;

import app.account2.MessageRepository;
import app.paging.MarketGoodsPagingSource;
import kotlin.jvm.functions.Function0;

public final class CoinPayProviderFactory implements Function0 {
    public final MarketViewModel arg;
    public final PersonalDressGoodSelector source;

    public CoinPayProviderFactory(MarketViewModel marketViewModel, PersonalDressGoodSelector dressSelectionCallback) {
        this.arg = marketViewModel;
        this.source = dressSelectionCallback;
    }

    @Override
    public final Object invoke() {
        MarketViewModel marketViewModel = this.arg;
        PersonalDressGoodSelector dressSelectionCallback = this.source;
        // The repository is read from the view model at call time, not captured when the factory
        // is created.
        MessageRepository messageRepository = marketViewModel.getMessageRepository();
        return new MarketGoodsPagingSource(messageRepository, dressSelectionCallback);
    }
}
