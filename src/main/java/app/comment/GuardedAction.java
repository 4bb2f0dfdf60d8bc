/*
 * Runnable that, for kind 0, scrolls the CommentInputFragment's list to the top only while the
 * fragment is added, and for any other kind executes an Action target.
 */
package app.comment;

import app.action.Action;
import app.ui.binding.CommentInputBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GuardedAction implements Runnable {
   public final int kind;
   public final Object target;

   public GuardedAction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      CommentInputBinding binding;
      if (kind != 0) {
         ((Action)this.target).execute();
      } else {
         CommentInputFragment fragment = (CommentInputFragment)this.target;
         boolean added = fragment.isAdded();
         // When the fragment is not added, the run does nothing.
         if (added) {
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.recyclerView.scrollToPosition(0);
         }
      }

   }
}
