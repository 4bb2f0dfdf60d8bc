/*
 * Builds a new EnterChatAnimPagingSource on each invoke. It passes the view model's message
 * repository together with the index and MainDialogHandler captured at construction. The
 * repository is fetched from the view model when invoke runs, not when the object is built.
 */
package app.message;

import app.account2.MessageRepository;
import app.intent.MainDialogHandler;
import app.paging.EnterChatAnimPagingSource;
import kotlin.jvm.functions.Function0;

public final class ItemFactory implements Function0 {
    public final ClubChatViewModel factory;
    public final int index;
    public final MainDialogHandler config;

    public ItemFactory(ClubChatViewModel clubChatViewModel, int index, MainDialogHandler mainDialogHandler) {
        this.factory = clubChatViewModel;
        this.index = index;
        this.config = mainDialogHandler;
    }

    @Override
    public final Object invoke() {
        ClubChatViewModel viewModel = this.factory;
        MainDialogHandler config = this.config;
        MessageRepository messageRepository = viewModel.getMessageRepository();
        int index = this.index;
        return new EnterChatAnimPagingSource(messageRepository, index, config);
    }
}
