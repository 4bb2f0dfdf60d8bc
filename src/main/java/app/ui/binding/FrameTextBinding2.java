/*
 * Binds a layout whose FrameLayout root holds one required TextView. inflate creates the view
 * detached and adds it to parent only when attachToParent is true. It then calls bind, which finds
 * the text view by id or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class FrameTextBinding2 {
  public final FrameLayout frame;

  public final TextView textView;

  public FrameTextBinding2(FrameLayout frame, TextView textView) {
    this.frame = frame;
    this.textView = textView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return frame;
  }

  @NonNull
  public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_text2, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding2 bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // bind casts root to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new FrameTextBinding2((FrameLayout) root, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
