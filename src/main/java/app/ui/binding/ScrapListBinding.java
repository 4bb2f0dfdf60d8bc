/*
 * Binds the views of scrap_list: a hint view, a hot search view, a RecyclerView and a
 * SwipeRefreshLayout found beneath a LinearLayout root. Only bind is offered, so the caller
 * inflates the layout or obtains its root by other means and passes that root in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.HotSearchView;

/**
 * The views of scrap_list.
 */
public final class ScrapListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final HotSearchView hotSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ScrapListBinding(@NonNull LinearLayout root, @NonNull HintView hintView, @NonNull HotSearchView hotSearchView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.hintView = hintView;
    this.hotSearchView = hotSearchView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Looks up the four children in the order hint_view, hot_search_view, recycler_view,
   * swipe_refresh; ViewBindings.findChildViewById searches beneath root and never matches root
   * itself.
   */
  @NonNull
  public static ScrapListBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.hot_search_view;
      HotSearchView hotSearchView = ViewBindings.findChildViewById(root, id);
      if (hotSearchView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ScrapListBinding((LinearLayout) root, hintView, hotSearchView, recyclerView, swipeRefresh);
    }
    // Reached only through a break. If, say, recycler_view and swipe_refresh are both absent, id
    // still holds R.id.recycler_view here, so the message ends with that resource's full
    // package:type/entry name and swipe_refresh is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
