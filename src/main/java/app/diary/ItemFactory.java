/*
 * Factory that builds a new GiftLogPagingSource from the ScrapFragment's gift repository and a
 * fixed index on every call, since Paging needs a fresh source after each invalidation.
 */
package app.diary;

import app.paging.GiftLogPagingSource;
import kotlin.jvm.functions.Function0;

public final class ItemFactory implements Function0 {
    public final int index;
    public final ScrapFragment owner;

    public ItemFactory(ScrapFragment scrapFragment, int i) {
        this.owner = scrapFragment;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new GiftLogPagingSource(this.owner.giveGiftRepository, this.index);
    }
}
