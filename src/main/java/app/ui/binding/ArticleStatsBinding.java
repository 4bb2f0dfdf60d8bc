/*
 * Binds article_stats: a LinearLayout root with a background view, an info FrameLayout and three
 * numbered sets of icon, name and pay views. inflate builds the tree, optionally attaches it and
 * calls bind. bind fetches eleven children in a fixed order: background, icons 0 to 2, the info
 * layout, names 0 to 2, then pays 0 to 2. It throws at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of article_stats.
 */
public final class ArticleStatsBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A plain View, so the layout may use any widget with the background id.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon0;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final TextView name0;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView pay0;

  @NonNull
  public final TextView pay1;

  @NonNull
  public final TextView pay2;

  /**
   * Nine of the eleven child parameters come in runs of the same type (three ImageView, six
   * TextView), so a slip in argument order compiles silently; bind passes them in field order.
   */
  public ArticleStatsBinding(@NonNull LinearLayout root, @NonNull View background, @NonNull ImageView icon0, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull FrameLayout infoLayout, @NonNull TextView name0, @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView pay0, @NonNull TextView pay1, @NonNull TextView pay2) {
    this.root = root;
    this.background = background;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.infoLayout = infoLayout;
    this.name0 = name0;
    this.name1 = name1;
    this.name2 = name2;
    this.pay0 = pay0;
    this.pay1 = pay1;
    this.pay2 = pay2;
  }

  /**
   * Only the three-argument form exists here; pass a null parent with false for an unattached
   * tree.
   */
  @NonNull
  public static ArticleStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleStatsBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // Lookups proceed in alphabetical id order, which fixes which missing id is reported.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon0;
      ImageView icon0 = ViewBindings.findChildViewById(root, id);
      if (icon0 == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(root, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(root, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.info_layout;
      FrameLayout infoLayout = ViewBindings.findChildViewById(root, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name0;
      TextView name0 = ViewBindings.findChildViewById(root, id);
      if (name0 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(root, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(root, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.pay0;
      TextView pay0 = ViewBindings.findChildViewById(root, id);
      if (pay0 == null) {
        break missingId;
      }

      id = R.id.pay1;
      TextView pay1 = ViewBindings.findChildViewById(root, id);
      if (pay1 == null) {
        break missingId;
      }

      id = R.id.pay2;
      TextView pay2 = ViewBindings.findChildViewById(root, id);
      if (pay2 == null) {
        break missingId;
      }

      // The pay views end the argument list, matching the constructor's last three parameters.
      return new ArticleStatsBinding((LinearLayout) root, background, icon0, icon1, icon2, infoLayout, name0, name1, name2, pay0, pay1, pay2);
    }
    // If icon1 is missing, for example, background and icon0 have already been found, the message
    // ends in icon1's resource name, and no later id is checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
