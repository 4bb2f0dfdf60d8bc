/*
 * Click listener that passes null to selectedImage.l on the dialog fragment's view model.
 */
package app.comment;

import android.view.View;

public final class ClearClick implements View.OnClickListener {
   public final CommentInputDialogFragment fragment;

   public ClearClick(CommentInputDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.getViewModel().selectedImage.l(null);
   }
}
