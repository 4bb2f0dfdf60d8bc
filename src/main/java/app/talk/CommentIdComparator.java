/*
 * Tests two comments for equality and returns a boxed Boolean, true when their comment ids are
 * equal by Kotlin's null-aware equals, so two null ids also match. A null comment on either side
 * throws.
 */
package app.talk;

import com.zhy.qianyan.core.data.model.CommentV2;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class CommentIdComparator implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CommentV2 commentV2 = (CommentV2) obj;
        CommentV2 commentV22 = (CommentV2) obj2;
        Intrinsics.checkNotNullParameter(commentV2, "comment1");
        Intrinsics.checkNotNullParameter(commentV22, "comment2");
        return Boolean.valueOf(Intrinsics.areEqual(commentV2.getCommentId(), commentV22.getCommentId()));
    }
}
