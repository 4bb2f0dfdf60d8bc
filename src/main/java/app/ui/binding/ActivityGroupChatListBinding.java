/*
 * Inflates the group chat list layout with no parent and wraps three of its children in final
 * fields. It throws before building a binding if a required child is absent. The root is a
 * SwipeRefreshLayout that inflate passes twice: once as root, which the constructor does not
 * store, and once as refreshLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;

import views.ViewLookup;

public final class ActivityGroupChatListBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public ActivityGroupChatListBinding(@NonNull SwipeRefreshLayout root, @NonNull LinearLayout container,
      @NonNull HintView hintView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.container = container;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The group list with its container, as the group chat list shows it; a missing child throws.
   */
  @NonNull
  public static ActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false makes the returned view the layout's own root, so the
    // SwipeRefreshLayout cast below applies to it.
    View root = inflater.inflate(R.layout.activity_group_chat_list, null, false);
    // The ids are checked in this order, so the message names the first missing one; e.g. a layout
    // lacking both hint_view and recycler_view reports hint_view.
    int[] ids = {R.id.container_layout, R.id.hint_view, R.id.recycler_view};
    for (int id : ids) {
      if (ViewLookup.findView(id, root) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
    }
    // ids[0], ids[1] and ids[2] line up with the container, hintView and recyclerView parameters,
    // so reordering the array changes which child lands in which field.
    return new ActivityGroupChatListBinding((SwipeRefreshLayout) root, root.findViewById(ids[0]), root.findViewById(ids[1]),
        root.findViewById(ids[2]), (SwipeRefreshLayout) root);
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return refreshLayout;
  }
}
