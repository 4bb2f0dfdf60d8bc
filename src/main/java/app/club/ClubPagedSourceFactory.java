/*
 * Supplies InvitePagingSource instances for InviteViewModel. The view model, page and query are
 * fixed at construction, and every invoke builds a new source from them and the view model's
 * current repository.
 */
package app.club;

import app.account2.QianyanRepository;
import app.paging.InvitePagingSource;
import kotlin.jvm.functions.Function0;

public final class ClubPagedSourceFactory implements Function0<InvitePagingSource> {
    public final int page;
    public final InviteViewModel owner;
    public final String query;

    public ClubPagedSourceFactory(InviteViewModel viewModel, int page, String query) {
        this.owner = viewModel;
        this.page = page;
        this.query = query;
    }

    @Override
    public final InvitePagingSource invoke() {
        InviteViewModel viewModel = this.owner;
        int page = this.page;
        String query = this.query;
        QianyanRepository repository = viewModel.getRepository();
        return new InvitePagingSource(repository, page, query);
    }
}
