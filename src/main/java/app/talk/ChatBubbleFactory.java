/*
 * Supplies a new talk list paging source on each invocation, built from the view model's talk
 * repository, the constant 2, and the two optional ids captured at construction.
 */
package app.talk;

import app.paging.TalkListPagingSource;
import kotlin.jvm.functions.Function0;


public final class ChatBubbleFactory implements Function0 {
    public final TalkTabViewModel viewModel;
    public final Integer primaryId;
    public final Integer secondaryId;

    public ChatBubbleFactory(TalkTabViewModel talkTabViewModel, Integer num, Integer num2) {
        this.viewModel = talkTabViewModel;
        this.primaryId = num;
        this.secondaryId = num2;
    }

    @Override
    public final Object invoke() {
        return new TalkListPagingSource(this.viewModel.getTalkRepository(), 2, this.primaryId, this.secondaryId);
    }
}
