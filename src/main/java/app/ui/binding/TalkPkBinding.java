/*
 * Binds the six named children of an already inflated talk_pk tree into final fields. Unlike most
 * bindings here it offers no inflate, so the caller inflates the layout and passes its root to
 * bind. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of talk_pk.
 */
public final class TalkPkBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final View iconView;

  @NonNull
  public final View play;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rulesButton;

  @NonNull
  public final TextView sendButton;

  /**
   * iconView and play are stored as plain View, so their concrete classes are not fixed here; the
   * three TextView arguments are told apart only by position.
   */
  public TalkPkBinding(@NonNull LinearLayout root, @NonNull TextView closeButton, @NonNull View iconView, @NonNull View play, @NonNull RecyclerView recyclerView, @NonNull TextView rulesButton, @NonNull TextView sendButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.play = play;
    this.recyclerView = recyclerView;
    this.rulesButton = rulesButton;
    this.sendButton = sendButton;
  }

  @NonNull
  public static TalkPkBinding bind(@NonNull View root) {
    int id;
    // Leaving this block by break keeps id at the failing lookup, for example R.id.play when
    // close_button and icon_view exist but play does not.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      View iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.play;
      View play = ViewBindings.findChildViewById(root, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rules_button;
      TextView rulesButton = ViewBindings.findChildViewById(root, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all the lookups passed.
      return new TalkPkBinding((LinearLayout) root, closeButton, iconView, play, recyclerView, rulesButton, sendButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
