/*
 * Wraps a layout whose one required child is found by id. inflate builds the tree and bind looks
 * the child up under root, throwing a NullPointerException with its resource name if the child is
 * absent.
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
 * The views of activity_diary_detail.
 */
public final class ActivityDiaryDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View loadingView;

  /**
   * Stores both views without checks.
   */
  public ActivityDiaryDetailBinding(@NonNull LinearLayout root, @NonNull View loadingView) {
    this.root = root;
    this.loadingView = loadingView;
  }

  @NonNull
  public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, then attaches only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_diary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryDetailBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // id is set first so that the error below can name it if the lookup fails.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(root, id);
      if (loadingView == null) {
        break missingId;
      }

      // root must be a LinearLayout; the cast throws otherwise.
      return new ActivityDiaryDetailBinding((LinearLayout) root, loadingView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
