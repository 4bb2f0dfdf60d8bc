/*
 * Inflates a list layout from a literal resource id without a parent and binds its single
 * NestedRecyclerView, exposed under both listView and recyclerView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.NestedRecyclerView;

public final class RecyclerViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NestedRecyclerView listView;


    /** The same view as {@link #listView}, under the name that its callers use. */

    public final NestedRecyclerView recyclerView;

    public RecyclerViewBinding(@NonNull ConstraintLayout rootView, @NonNull NestedRecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
        this.recyclerView = this.listView;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params here and must be attached by the
        // caller.
        View root = inflater.inflate(2131493138, null, false);
        int id = R.id.list_view;
        NestedRecyclerView listView = (NestedRecyclerView) ViewBindings.findChildViewById(root, R.id.list_view);
        // If list_view is absent, the code falls through to the exception, which names list_view.
        if (listView != null) {
            // The root must be a ConstraintLayout.
            return new RecyclerViewBinding((ConstraintLayout) root, listView);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
