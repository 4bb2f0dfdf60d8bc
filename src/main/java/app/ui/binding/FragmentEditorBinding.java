/*
 * Binds fragment_editor's LinearLayout root to its mood button ImageView. Both inflate forms lead
 * to bind, which requires the mood_button child and otherwise throws a NullPointerException with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of fragment_editor.
 */
public final class FragmentEditorBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView moodButton;

  public FragmentEditorBinding(@NonNull LinearLayout root, @NonNull ImageView moodButton) {
    this.root = root;
    this.moodButton = moodButton;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.mood_button;
      // The only required child; if it is absent the break sends control to the throw with id
      // still equal to mood_button.
      ImageView moodButton = ViewBindings.findChildViewById(root, id);
      if (moodButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentEditorBinding((LinearLayout) root, moodButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
