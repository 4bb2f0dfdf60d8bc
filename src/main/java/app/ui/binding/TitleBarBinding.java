/*
 * Binds a layout with a common title bar inside a constraint layout root. The root is kept in a
 * private field and exposed only through getRoot, while titleBar is public. inflate hands the tree
 * to bind, which requires the title bar child.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonTitleBar;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class TitleBarBinding {

    public final CommonTitleBar titleBar;

    private final ConstraintLayout constraintLayout;

    public TitleBarBinding(ConstraintLayout constraintLayout, CommonTitleBar commonTitleBar) {
        this.constraintLayout = constraintLayout;
        this.titleBar = commonTitleBar;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View root) {
    int id;
    // If the title bar is absent, the break skips the return with id still at R.id.title_bar, and
    // the exception names that resource.
    missingId: {
      id = R.id.title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(root, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      return new TitleBarBinding((ConstraintLayout) root, commonTitleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
