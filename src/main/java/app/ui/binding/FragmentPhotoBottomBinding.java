/*
 * Holds the action and title views of the photo bottom layout and creates them. inflate builds the
 * layout unattached, adds it to the parent when asked, and hands the root to bind. bind finds both
 * children and throws if either is absent, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of fragment_photo_bottom.
 */
public final class FragmentPhotoBottomBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View action;

  @NonNull
  public final TextView title;

  public FragmentPhotoBottomBinding(@NonNull LinearLayout root, @NonNull View action, @NonNull TextView title) {
    this.root = root;
    this.action = action;
    this.title = title;
  }

  @NonNull
  public static FragmentPhotoBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params; attaching is then done by hand, so bind
    // receives the root.
    View root = inflater.inflate(R.layout.fragment_photo_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBottomBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.action;
      View action = ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPhotoBottomBinding((LinearLayout) root, action, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
