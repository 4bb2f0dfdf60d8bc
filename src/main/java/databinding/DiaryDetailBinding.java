/*
 * Binds the diary detail screen: a LinearLayout root with a header, a RecyclerView, a bottom bar,
 * a like view and a hint view. There is no inflate here, so callers bind a tree they have already
 * inflated. bind finds each child by id in turn and throws at the first missing one, naming its
 * id. A returned binding therefore holds all five views.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.DetailBottomView;
import com.zhy.qianyan.view.DetailHeaderView;
import com.zhy.qianyan.view.LikeView;

/**
 * The views of diary_detail, the diary detail screen.
 */
public final class DiaryDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DetailHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DetailBottomView bottomView;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final View hintView;

  public DiaryDetailBinding(@NonNull LinearLayout root, @NonNull DetailHeaderView headerView, @NonNull RecyclerView recyclerView, @NonNull DetailBottomView bottomView, @NonNull LikeView likeView, @NonNull View hintView) {
    this.root = root;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.bottomView = bottomView;
    this.likeView = likeView;
    this.hintView = hintView;
  }

  /**
   * root must be a LinearLayout because it is cast when the binding is built.
   */
  @NonNull
  public static DiaryDetailBinding bind(@NonNull View root) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view that could not be
    // found. For example, with like_view missing, header_view, recycler_view and bottom_view are
    // found, id becomes R.id.like_view, and hint_view is not looked up.
    missingId: {
      id = R.id.header_view;
      DetailHeaderView headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      DetailBottomView bottomView = ViewBindings.findChildViewById(root, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(root, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      // All five children are non-null here; they are passed in field order.
      return new DiaryDetailBinding((LinearLayout) root, headerView, recyclerView, bottomView, likeView, hintView);
    }
    // getResourceName gives the id's package:type/entry name for the message, in place of a bare
    // integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
