package app.comment;

import android.view.View;
import app.databinding.CommentListBinding;
import app.gift.GiveGiftFragment;
import com.zhy.qianyan.ui.base.BaseTitleActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 reloads comments on a CommentInputFragment. kind 1 calls request on a GiveGiftFragment.
 * Any other kind invokes target as a Function0.
 */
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
      CommentListBinding binding;
      if (kind != 0) {
         if (kind != 1) {
            int state = BaseTitleActivity.DEFAULT_STATE;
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
         // 0 is View.VISIBLE, so the loading view shows before loadComments(0) starts.
         binding.loadingView.setVisibility(0);
         fragment.viewModel().loadComments(0);
      }

   }
}
