/*
 * Binds dialog_select_friend, a LinearLayout root with a title, a confirm text, a search view, a
 * list, a progress bar and a hint view. inflate creates the layout and optionally attaches it,
 * then calls bind. bind resolves the six children by ID in field order and returns the binding, or
 * throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;

/**
 * The views of dialog_select_friend, the diary editor's friend picker.
 */
public final class DialogSelectFriendBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from R.id.title_text, not an ID named after this field, so renaming either side has to
   * keep that mapping in bind.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Likewise filled from R.id.confirm_text.
   */
  @NonNull
  public final TextView confirmView;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HintView hintView;

  public DialogSelectFriendBinding(@NonNull LinearLayout root, @NonNull TextView titleView, @NonNull TextView confirmView, @NonNull CommonSearchView searchView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull HintView hintView) {
    this.root = root;
    this.titleView = titleView;
    this.confirmView = confirmView;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.hintView = hintView;
  }

  @NonNull
  public static DialogSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true, attachment
    // happens through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFriendBinding bind(@NonNull View root) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the failing ID. For example, if recycler_view is absent, progress_bar and
    // hint_view are not searched.
    missingId: {
      id = R.id.title_text;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmView = ViewBindings.findChildViewById(root, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.search_view;
      CommonSearchView searchView = ViewBindings.findChildViewById(root, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; titleView and confirmView are both TextViews, so
      // swapping them would still compile.
      return new DialogSelectFriendBinding((LinearLayout) root, titleView, confirmView, searchView, recyclerView, progressBar, hintView);
    }
    // A missing child becomes a NullPointerException whose message carries the resource name, so
    // no binding with null fields is returned.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
