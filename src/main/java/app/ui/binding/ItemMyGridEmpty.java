/*
 * Wraps an inflated item_my_grid_empty tree whose root is a LinearLayout and fetches six child
 * views from it by id. inflate only creates the tree against parent and never attaches it. The
 * constructor does every lookup itself with findViewById and does not check whether an id was
 * found.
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
import com.zhy.qianyan.R;

/**
 * The views of item_my_grid_empty, the gift red packet dialog.
 */
public final class ItemMyGridEmpty {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View arrowView;

  @NonNull
  public final View container;

  /**
   * Each findViewById searches rootLayout together with all of its descendants, not only its
   * direct children.
   */
  public ItemMyGridEmpty(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.iconView = rootLayout.findViewById(R.id.icon_view);
    this.avatarView = rootLayout.findViewById(R.id.avatar_view);
    this.timeView = rootLayout.findViewById(R.id.time_view);
    this.titleView = rootLayout.findViewById(R.id.title_view);
    this.arrowView = rootLayout.findViewById(R.id.arrow_view);
    this.container = rootLayout.findViewById(R.id.container);
  }

  @NonNull
  public static ItemMyGridEmpty inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // parent is used here only for the root's layout parameters; the cast needs the layout's root
    // to be a LinearLayout, or ClassCastException is thrown.
    return new ItemMyGridEmpty((LinearLayout) inflater.inflate(R.layout.item_my_grid_empty, parent, false));
  }
}
