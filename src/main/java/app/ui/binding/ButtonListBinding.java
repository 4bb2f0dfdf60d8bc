/*
 * Inflates a layout given by a literal resource id and binds its action button and nested list.
 * The three-argument inflate builds the binding through the two-argument one, then attaches the
 * root when asked.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.NestedRecyclerView;

public final class ButtonListBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final NestedRecyclerView listView;

    public ButtonListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button actionButton,
        @NonNull NestedRecyclerView listView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.listView = listView;
    }

    @NonNull
        public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The two-argument form never attaches, so the root is added to the parent at most once,
      // here.
      ButtonListBinding binding = inflate(inflater, parent);
      if (attachToParent) parent.addView(binding.rootView);
      return binding;
    }

    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(2131493134, parent, false);
        // id is updated before each lookup; if the button is found but list_view is not, the
        // exception names list_view.
        int id = R.id.action_button;
        Button actionButton = (Button) ViewBindings.findChildViewById(root, R.id.action_button);
        if (actionButton != null) {
            id = R.id.list_view;
            NestedRecyclerView listView = (NestedRecyclerView) ViewBindings.findChildViewById(root, R.id.list_view);
            if (listView != null) {
                // Reached only when both children exist; the root must be a ConstraintLayout for
                // the cast.
                return new ButtonListBinding((ConstraintLayout) root, actionButton, listView);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
