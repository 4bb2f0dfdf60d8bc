/*
 * Wraps an already inflated star_home tree and resolves each of its named child views once, in the
 * constructor, so callers reach them as final fields instead of repeating lookups. The static
 * inflate builds the tree from the layout resource without a parent and passes its root to the
 * constructor. getRoot hands that same root back so it can be shown. No field is reassigned after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of star_home: the star's header (cover, avatar, name, charm, rank, fans, the fan and
 * check-in buttons), the toolbar that slides in as the header closes, the posts and the post bar.
 */
public final class StarHomeBinding {
  /**
   * The view passed to the constructor; every other field is found beneath it, so it must be the
   * root of star_home or of a tree holding the same ids.
   */
  @NonNull public final View root;
  @NonNull public final View statusBar;
  @NonNull public final View statusBar2;
  @NonNull public final CommonTitleBar titleBar;
  @NonNull public final ImageView backIcon;
  @NonNull public final ImageView closeIcon;
  @NonNull public final TextView closeText;
  @NonNull public final ImageView shareIcon;
  @NonNull public final ImageView coverImage;
  @NonNull public final ImageView avatarImage;
  @NonNull public final TextView nameText;
  @NonNull public final TextView charmText;
  @NonNull public final TextView rankText;
  @NonNull public final TextView fansCountView;
  @NonNull public final TextView fansLabelView;
  @NonNull public final TextView button;
  @NonNull public final TextView markButton;
  @NonNull public final View toolbarLayout;
  @NonNull public final TextView toolbarButton;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final SwipeRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView countHint;
  @NonNull public final View pickImageButton;
  @NonNull public final ProgressBar progressBar;

  /**
   * Each findViewById searches root and all of its descendants and returns the first view with
   * that id, so a duplicated id in the layout resolves to whichever match that search meets first;
   * the lookups do not depend on one another, so their order does not matter.
   */
  public StarHomeBinding(@NonNull View root) {
    this.root = root;
    statusBar = root.findViewById(R.id.status_bar);
    statusBar2 = root.findViewById(R.id.status_bar2);
    titleBar = root.findViewById(R.id.title_bar);
    backIcon = root.findViewById(R.id.back_icon);
    closeIcon = root.findViewById(R.id.close_icon);
    closeText = root.findViewById(R.id.closeText);
    shareIcon = root.findViewById(R.id.shareIcon);
    coverImage = root.findViewById(R.id.cover_image);
    avatarImage = root.findViewById(R.id.avatar_image);
    nameText = root.findViewById(R.id.name_text);
    charmText = root.findViewById(R.id.charm_text);
    rankText = root.findViewById(R.id.rank_text);
    fansCountView = root.findViewById(R.id.fans_count_view);
    fansLabelView = root.findViewById(R.id.fans_label_view);
    button = root.findViewById(R.id.button);
    markButton = root.findViewById(R.id.mark_button);
    toolbarLayout = root.findViewById(R.id.toolbar_layout);
    toolbarButton = root.findViewById(R.id.toolbar_button);
    appBar = root.findViewById(R.id.app_bar);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    countHint = root.findViewById(R.id.count_hint);
    pickImageButton = root.findViewById(R.id.pickImageButton);
    progressBar = root.findViewById(R.id.progress_bar);
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater returns the layout's own root and ignores its layout_
    // attributes, because there is no parent to build layout parameters from; whoever attaches the
    // root supplies them.
    return new StarHomeBinding(inflater.inflate(R.layout.star_home, null, false));
  }
}
