/*
 * Holds the views of the friend list screen under a SwipeRefreshLayout root. It has no inflate or
 * bind, so its caller passes in views it has already found. The constructor also reads the input
 * view from the search view's own binding and stores it under two names.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.SectionHeaderView;

/**
 * The views of friend_list, bound by its caller.
 */
public final class FriendListBinding {
  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final SectionHeaderView sectionHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final TextView searchInput;

  public FriendListBinding(@NonNull SwipeRefreshLayout root, @NonNull HintView hintView, @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView, @NonNull SectionHeaderView sectionHeader, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.sectionHeader = sectionHeader;
    this.swipeRefresh = swipeRefresh;
    // the search view's input under the names that its Java readers use
    this.searchEditText = searchView.getBinding().input;
    this.searchInput = searchView.getBinding().input;
  }
}
