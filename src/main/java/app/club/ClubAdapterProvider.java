/*
 * Each invoke builds a new ClubRankPagingSource from the view model's repository and the stored
 * position, so every call returns a fresh source rather than a shared one.
 */
package app.club;

import app.paging.ClubRankPagingSource;
import kotlin.jvm.functions.Function0;

public final class ClubAdapterProvider implements Function0 {
    public final ClubRankViewModel module;
    public final int position;

    public ClubAdapterProvider(ClubRankViewModel module, int position) {
        this.module = module;
        this.position = position;
    }

    @Override
    public Object invoke() {
        return new ClubRankPagingSource(module.repository, position);
    }
}
