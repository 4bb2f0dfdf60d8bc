/*
 * Reacts to a submitted comment by asking the presenter to refresh; the comment text is not used.
 */
package app.diary.adapter;

import com.zhy.qianyan.core.data.model.CommentV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CommentSubmitCallback implements Function2 {
    public final BaseFragment3 presenter;

    public CommentSubmitCallback(BaseFragment3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CommentV2 comment = (CommentV2) p1;
        String text = (String) p2;
        // Throws if the submitted comment is null, even though its value is otherwise ignored.
        Intrinsics.checkNotNullParameter(comment, "<unused var>");
        this.presenter.refresh();
        return Unit.INSTANCE;
    }
}
