/*
 * Binds the recommend_item layout: a LinearLayout root with an action button, a club icon, and two
 * text views for name and info. bind looks the four children up in order and returns the binding
 * only when each exists. The first absent one aborts with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of recommend_item.
 */
public final class RecommendItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView clubIcon;

  /**
   * Field names follow the ids tv_club_name and tv_info, so the kind of view named clubName in
   * other bindings is tvClubName here.
   */
  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final TextView tvInfo;

  public RecommendItemBinding(@NonNull LinearLayout root, @NonNull TextView actionButton, @NonNull ImageView clubIcon, @NonNull TextView tvClubName, @NonNull TextView tvInfo) {
    this.root = root;
    this.actionButton = actionButton;
    this.clubIcon = clubIcon;
    this.tvClubName = tvClubName;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters at this step; whether it gains the view depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // Same action_button id as in rank_top_three_item; the lookup is scoped to this root, so the
      // two layouts do not interfere.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.club_icon;
      ImageView clubIcon = ViewBindings.findChildViewById(root, id);
      if (clubIcon == null) {
        break missingId;
      }

      id = R.id.tv_club_name;
      TextView tvClubName = ViewBindings.findChildViewById(root, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(root, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new RecommendItemBinding((LinearLayout) root, actionButton, clubIcon, tvClubName, tvInfo);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
