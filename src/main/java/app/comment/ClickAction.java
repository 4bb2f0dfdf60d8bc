/*
 * Click listener that chooses one of three actions by kind: reload comments on a
 * CommentInputFragment, call request on a GiveGiftFragment, or invoke a Function0.
 */
package app.comment;

import android.view.View;
import app.ui.binding.CommentInputBinding;
import app.gift.GiveGiftFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAction implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickAction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      CommentInputBinding binding;
      // Any kind other than 0 or 1 takes the Function0 branch, e.g. kind 2 casts target to
      // Function0; the target must match the kind or the cast throws.
      if (kind != 0) {
         if (kind != 1) {
            Function0 action = (Function0)this.target;
            action.invoke();
         } else {
            GiveGiftFragment giftFragment = (GiveGiftFragment)this.target;
            giftFragment.request();
         }
      } else {
         CommentInputFragment fragment = (CommentInputFragment)this.target;
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         // 0 is View.VISIBLE, so the progress bar shows before getCommentList(0) starts.
         binding.progressBar.setVisibility(View.VISIBLE);
         fragment.getViewModel().getCommentList(0);
      }

   }
}
