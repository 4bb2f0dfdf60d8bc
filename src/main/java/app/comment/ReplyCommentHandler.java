/*
 * Two-argument Kotlin callback that takes a target comment and a target reply comment, requires
 * both to be non-null, and opens the fragment's comment input dialog with them. It returns Unit so
 * Kotlin callers get a unit result.
 */
package app.comment;

import com.zhy.qianyan.core.data.model.CommentV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReplyCommentHandler implements Function2 {
   public final CommentInputFragment fragment;

   public ReplyCommentHandler(CommentInputFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      CommentV2 toComment = (CommentV2)first;
      CommentV2 toReComment = (CommentV2)second;
      Intrinsics.checkNotNullParameter(toComment, "toComment");
      Intrinsics.checkNotNullParameter(toReComment, "toReComment");
      CommentInputFragment fragment = this.fragment;
      fragment.showCommentInputDialog(toComment, toReComment);
      return Unit.INSTANCE;
   }
}
