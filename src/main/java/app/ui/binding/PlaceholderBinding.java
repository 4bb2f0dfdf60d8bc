/*
 * Gives typed access to the placeholder layout's root only; bind finds no children and just casts
 * the view to LinearLayout.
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
 * The views of placeholder.
 */
public final class PlaceholderBinding {
  @NonNull
  public final LinearLayout root;

  public PlaceholderBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument only supplies layout parameters here; the view joins parent solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View root) {
    return new PlaceholderBinding((LinearLayout) root);
  }
}
