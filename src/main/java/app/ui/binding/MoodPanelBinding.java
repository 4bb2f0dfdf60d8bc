/*
 * inflate builds the panel from its layout and hands the root to bind. bind requires both a
 * SeekBar with id seek_bar and a view with id view, then wraps them with the ConstraintLayout
 * root. If either one is absent, bind throws, naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/** The diary editors' mood panel: the slider and the colour dot over its thumb. */
public final class MoodPanelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View view;

  public MoodPanelBinding(@NonNull ConstraintLayout root, @NonNull SeekBar seekBar, @NonNull View view) {
    this.root = root;
    this.seekBar = seekBar;
    this.view = view;
  }

  @NonNull
  public static MoodPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; it is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mood_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodPanelBinding bind(@NonNull View root) {
    int id;
    // seek_bar is checked before view, so if both are absent the message names seek_bar.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(root, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(root, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MoodPanelBinding((ConstraintLayout) root, seekBar, view);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
