/*
 * Wraps a layout whose root is a LinearLayout and that has no child views bound by id, so binding
 * is only a cast of the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of login_activity51.
 */
public final class LoginActivity51Binding {
  @NonNull
  public final LinearLayout root;

  public LoginActivity51Binding(@NonNull LinearLayout root) {
    this.root = root;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LoginActivity51Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivity51Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout parameters, and
    // the view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity51, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivity51Binding bind(@NonNull View root) {
    // Throws ClassCastException if the given root is not a LinearLayout.
    return new LoginActivity51Binding((LinearLayout) root);
  }
}
