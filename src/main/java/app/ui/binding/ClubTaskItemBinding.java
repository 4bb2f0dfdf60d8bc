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
 * The views of club_task_item.
 */
public final class ClubTaskItemBinding {
  @NonNull
  public final LinearLayout root;

  public ClubTaskItemBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ClubTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubTaskItemBinding bind(@NonNull View root) {
    return new ClubTaskItemBinding((LinearLayout) root);
  }
}
