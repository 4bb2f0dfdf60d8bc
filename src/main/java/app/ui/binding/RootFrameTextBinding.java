/*
 * Inflates a layout with a frame and a label and binds both by id. inflate inflates detached,
 * attaches when asked, and passes the view to bind. bind checks frame, then label, and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RootFrameTextBinding {

    public final ConstraintLayout root;

    public final FrameLayout frame;

    public final TextView label;

    public RootFrameTextBinding(ConstraintLayout rootView, FrameLayout frameLayout, TextView textView) {
        this.root = rootView;
        this.frame = frameLayout;
        this.label = textView;
    }

  /**
   * Passing attachToParent true with a null parent makes addView throw.
   */
  @NonNull
  public static RootFrameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_frame_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootFrameTextBinding bind(@NonNull View root) {
    // Set before each lookup. If frame is found and label is not, the message names label.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new RootFrameTextBinding((ConstraintLayout) root, frameLayout, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
