/*
 * Holds the views of the star fans screen, each found once by id when the binding is built from an
 * inflated tree. inflate creates that tree with no parent and hands it to the constructor. The
 * caller then shows getRoot() and reads the public fields, which never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.SectionHeaderView;

/**
 * The views of activity_star_fans_list: the star's header with the fan, invite and more buttons
 * (each also on the toolbar that the screen keeps hidden above it), the fan count and the fans.
 * The buttons' ids are the numbers that the screen's clicks name.
 */
public final class ActivityStarFansListBinding {
  @NonNull public final View root;
  @NonNull public final View statusBar;
  @NonNull public final ImageView back;
  @NonNull public final ImageView more;
  @NonNull public final ImageView toolbarMore;
  @NonNull public final TextView inviteButton;
  @NonNull public final TextView button;
  @NonNull public final TextView toolbarButton;
  @NonNull public final TextView toolbarTitle;
  @NonNull public final ImageView starAvatar;
  @NonNull public final ImageView topBg;
  @NonNull public final TextView starName;
  @NonNull public final TextView starRank;
  @NonNull public final SectionHeaderView sectionHeader;
  @NonNull public final View toolbar;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;

  /**
   * Each field is filled by findViewById on root, which searches root and every view below it. The
   * generic return is cast to each field's type, so a view of another type under that id throws
   * ClassCastException at its assignment.
   */
  public ActivityStarFansListBinding(@NonNull View root) {
    this.root = root;
    statusBar = root.findViewById(R.id.status_bar);
    back = root.findViewById(R.id.black);
    more = root.findViewById(R.id.parentRelative);
    toolbarMore = root.findViewById(R.id.password_confirm_edit);
    inviteButton = root.findViewById(R.id.candy);
    button = root.findViewById(R.id.chain);
    toolbarButton = root.findViewById(R.id.vip_image);
    toolbarTitle = root.findViewById(R.id.toolbar_title);
    starAvatar = root.findViewById(R.id.star_avatar);
    topBg = root.findViewById(R.id.top_bg);
    starName = root.findViewById(R.id.star_name);
    starRank = root.findViewById(R.id.star_rank);
    sectionHeader = root.findViewById(R.id.section_header);
    toolbar = root.findViewById(R.id.toolbar);
    recyclerView = root.findViewById(R.id.recycler_view);
    swipeRefresh = root.findViewById(R.id.swipe_refresh);
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStarFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the layout's own root view. Its
    // layout_ attributes are not applied, because there is no parent to build layout params from.
    return new ActivityStarFansListBinding(inflater.inflate(R.layout.activity_star_fans_list, null, false));
  }
}
