/*
 * Binds the club_title layout: a LinearLayout with a title bar, a title switch, a check box, an
 * action text, two lists and a save control. The one-argument inflate forwards to the
 * three-argument one, which inflates the layout and calls bind. bind looks up the seven children
 * by id in alphabetical order and either builds the binding or throws with the name of the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of club_title.
 */
public final class ClubTitleBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Typed as a plain View, unlike titleSwitch, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View saveSwitch;

  @NonNull
  public final RecyclerView tagRecycler;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final SwitchCompat titleSwitch;

  public ClubTitleBinding(@NonNull LinearLayout root, @NonNull TextView actionText, @NonNull CheckBox checkBox, @NonNull RecyclerView listRecycler, @NonNull View saveSwitch, @NonNull RecyclerView tagRecycler, @NonNull CommonTitleBar titleBar, @NonNull SwitchCompat titleSwitch) {
    this.root = root;
    this.actionText = actionText;
    this.checkBox = checkBox;
    this.listRecycler = listRecycler;
    this.saveSwitch = saveSwitch;
    this.tagRecycler = tagRecycler;
    this.titleBar = titleBar;
    this.titleSwitch = titleSwitch;
  }

  @NonNull
  public static ClubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the attach branch is never taken and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is handled by hand below, so this method returns the new root and never the
    // parent.
    View root = inflater.inflate(R.layout.club_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubTitleBinding bind(@NonNull View root) {
    int id;
    // The first null lookup leaves the block with id still set to that child's id; only a full set
    // of views reaches the return.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(root, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(root, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.save_switch;
      // Any View subtype is accepted here, so this lookup fails only when the id is absent, never
      // on a type mismatch.
      View saveSwitch = ViewBindings.findChildViewById(root, id);
      if (saveSwitch == null) {
        break missingId;
      }

      id = R.id.tag_recycler;
      RecyclerView tagRecycler = ViewBindings.findChildViewById(root, id);
      if (tagRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_switch;
      SwitchCompat titleSwitch = ViewBindings.findChildViewById(root, id);
      if (titleSwitch == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ClubTitleBinding((LinearLayout) root, actionText, checkBox, listRecycler, saveSwitch, tagRecycler, titleBar, titleSwitch);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
