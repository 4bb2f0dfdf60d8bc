package app.article.collection;


import com.zhy.qianyan.core.data.model.CommentV2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Function2 over (CommentV2, String). A null comment is rejected, and then fragment.invoke() is
 * called. Its result is discarded and Unit is returned.
 */
public final class CommentSendHandler implements Function2 {
    public final ArticleCommentUpdater fragment;

    public CommentSendHandler(ArticleCommentUpdater fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CommentV2 comment = (CommentV2) first;
        String text = (String) second;
        Intrinsics.checkNotNullParameter(comment, "<unused var>");
        fragment.invoke();
        return Unit.INSTANCE;
    }
}
