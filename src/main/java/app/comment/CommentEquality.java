/*
 * Two-argument predicate that treats two CommentV2 values as equal when their comment ids match,
 * whatever their other fields hold; two null ids also count as equal.
 */
package app.comment;

import com.zhy.qianyan.core.data.model.CommentV2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CommentEquality implements Function2<Object, Object, Boolean> {
   @Override
   public final Boolean invoke(Object first, Object second) {
      CommentV2 comment1 = (CommentV2)first;
      CommentV2 comment2 = (CommentV2)second;
      Intrinsics.checkNotNullParameter(comment1, "comment1");
      Intrinsics.checkNotNullParameter(comment2, "comment2");
      return Intrinsics.areEqual(comment1.getCommentId(), comment2.getCommentId());
   }
}
