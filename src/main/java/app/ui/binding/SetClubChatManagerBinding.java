/*
 * Gives typed access to set_club_chat_manager: a LinearLayout root holding a hint view, a progress
 * bar, a RecyclerView, a search view and a title bar. inflate builds the tree and calls bind. bind
 * fetches the five children in ID order and returns a binding only when all of them are present,
 * else throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;

/**
 * The views of set_club_chat_manager.
 */
public final class SetClubChatManagerBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final CommonTitleBar titleBar;

  public SetClubChatManagerBinding(@NonNull LinearLayout root, @NonNull HintView hintView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static SetClubChatManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and the root's layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetClubChatManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_club_chat_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetClubChatManagerBinding bind(@NonNull View root) {
    // Holds the ID being looked up; because it is set just before each lookup, a break leaves the
    // ID of the failing view in it for the error below.
    int id;
    missingId: {
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      CommonSearchView searchView = ViewBindings.findChildViewById(root, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the cast of root to LinearLayout throws
      // ClassCastException for any other root type.
      return new SetClubChatManagerBinding((LinearLayout) root, hintView, progressBar, recyclerView, searchView, titleBar);
    }
    // Example: with progress_bar absent, hint_view is found, the break happens with id equal to
    // R.id.progress_bar, and recycler_view, search_view and title_bar are not searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
