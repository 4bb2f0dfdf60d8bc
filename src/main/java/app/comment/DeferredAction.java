/*
 * Runnable that, for kind 0, scrolls the CommentInputFragment's list back to the top, and for any
 * other kind refreshes a Refreshable target.
 */
package app.comment;

import app.ui.binding.CommentInputBinding;
import app.refresh.Refreshable;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
   public final int kind;
   public final Object target;

   public DeferredAction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      CommentInputBinding binding;
      if (kind != 0) {
         Refreshable refreshable = (Refreshable)this.target;
         refreshable.refresh();
      } else {
         CommentInputFragment fragment = (CommentInputFragment)this.target;
         binding = fragment.binding;
         // Must run while the fragment's binding is set; a null binding throws here.
         Intrinsics.checkNotNull(binding);
         binding.recyclerView.scrollToPosition(0);
      }

   }
}
