/*
 * Binds dialog_account_update: a LinearLayout root with two View-typed controls and three
 * TextViews. It offers two ways to inflate, both ending in bind. bind looks the five children up
 * by ID and either builds the binding or throws, naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of dialog_account_update.
 */
public final class DialogAccountUpdateBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View btnChooseOld;

  /**
   * Typed as plain View, like btnChooseOld, so only View methods such as click listeners are
   * available without a cast.
   */
  @NonNull
  public final View btnExpand;

  @NonNull
  public final TextView txtCoinsDiff;

  @NonNull
  public final TextView txtNewCoins;

  @NonNull
  public final TextView txtOldCoins;

  public DialogAccountUpdateBinding(@NonNull LinearLayout root, @NonNull View btnChooseOld, @NonNull View btnExpand, @NonNull TextView txtCoinsDiff, @NonNull TextView txtNewCoins, @NonNull TextView txtOldCoins) {
    this.root = root;
    this.btnChooseOld = btnChooseOld;
    this.btnExpand = btnExpand;
    this.txtCoinsDiff = txtCoinsDiff;
    this.txtNewCoins = txtNewCoins;
    this.txtOldCoins = txtOldCoins;
  }

  @NonNull
  public static DialogAccountUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches. With a null parent the inflater has no parent to build
    // layout params from, so the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the lines below, and the inflated root itself, not the parent, is
    // passed to bind.
    View root = inflater.inflate(R.layout.dialog_account_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountUpdateBinding bind(@NonNull View root) {
    int id;
    // id always holds the ID being searched, so after a break it names the one that failed. For
    // example, if txt_new_coins is absent, txt_old_coins is never searched and the message names
    // txt_new_coins.
    missingId: {
      id = R.id.btn_choose_old;
      View btnChooseOld = ViewBindings.findChildViewById(root, id);
      if (btnChooseOld == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      View btnExpand = ViewBindings.findChildViewById(root, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.txt_coins_diff;
      TextView txtCoinsDiff = ViewBindings.findChildViewById(root, id);
      if (txtCoinsDiff == null) {
        break missingId;
      }

      id = R.id.txt_new_coins;
      TextView txtNewCoins = ViewBindings.findChildViewById(root, id);
      if (txtNewCoins == null) {
        break missingId;
      }

      id = R.id.txt_old_coins;
      TextView txtOldCoins = ViewBindings.findChildViewById(root, id);
      if (txtOldCoins == null) {
        break missingId;
      }

      // The cast works only if the layout's root is a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogAccountUpdateBinding((LinearLayout) root, btnChooseOld, btnExpand, txtCoinsDiff, txtNewCoins, txtOldCoins);
    }
    // Converts the failed ID to its resource name for the exception text; this line runs only
    // after a break, because a successful search returns before it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
