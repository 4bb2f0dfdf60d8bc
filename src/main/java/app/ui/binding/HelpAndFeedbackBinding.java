/*
 * Holds the views of the help_and_feedback layout and builds them from an inflated tree. inflate
 * creates the tree detached from parent, adds it to parent only when asked, then hands it to bind.
 * bind looks up the image, list and title bar children and stops at the first one absent. The
 * constructor stores those three and then finds the footer, empty and error views itself, so bind
 * does not check those three.
 */
package app.ui.binding;

import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of help_and_feedback.
 */
public final class HelpAndFeedbackBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final View footerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final HintView errorView;

  /**
   * Besides storing its arguments, searches root's subtree with findViewById for three more views;
   * these are stored as returned, with no presence check.
   */
  public HelpAndFeedbackBinding(@NonNull LinearLayout root, @NonNull View imageView, @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.footerView = root.findViewById(R.id.footer_view);
    this.emptyView = root.findViewById(R.id.empty_view);
    this.errorView = root.findViewById(R.id.error_view);
  }

  @NonNull
  public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root's layout parameters be built
    // from parent while leaving attaching to the next step; attachToParent true therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAndFeedbackBinding bind(@NonNull View root) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found; e.g. with no title_bar child the message ends in the resource name of R.id.title_bar.
    int id;
    missingId: {
      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HelpAndFeedbackBinding((LinearLayout) root, imageView, recyclerView, titleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
