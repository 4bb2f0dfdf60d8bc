/*
 * Click listener that gates image comments on the signed-in account's level. Accounts above level
 * 1 get the keyboard hidden and a photo chooser dialog. Lower levels get an alert with a fixed
 * notice. With no current account the click does nothing.
 */
package app.comment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.FragmentActivity;
import app.ui.binding.FragmentCommentInputBinding;
import app.dialog2.AlertDialogBuilder;
import app.dialog2.ChoosePhotoDialogFragment;
import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoChooserClick implements View.OnClickListener {
   public final CommentInputDialogFragment fragment;

   public PhotoChooserClick(CommentInputDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CommentInputDialogFragment fragment = this.fragment;
      AccountEntity account = RequestSigner.currentAccount;
      if (account != null) {
         // Only levels above 1 pass, e.g. level 2 opens the chooser while level 1 shows the alert.
         if (account.getLevel() > 1) {
            InputMethodManager inputMethodManager = fragment.getInputMethodManager();
            if (inputMethodManager != null) {
               FragmentCommentInputBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               // The keyboard is closed before the chooser appears.
               inputMethodManager.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
            }

            Bundle args = new Bundle();
            args.putBoolean("crop", false);
            args.putBoolean("gif", false);
            ChoosePhotoDialogFragment dialog = new ChoosePhotoDialogFragment();
            dialog.setArguments(args);
            // showNow adds the dialog synchronously to the child fragment manager, so it is
            // attached when this method returns.
            dialog.showNow(fragment.getChildFragmentManager(), "ChoosePhotoDialogFragment");
         } else {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            String message = "小编及以上才可以发图片评论哦~";
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
            dialog.setMessage(message);
            dialog.show();
         }
      }

   }
}
