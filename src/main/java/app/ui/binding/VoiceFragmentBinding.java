/*
 * Gives typed access to the voice recording panel's views. inflate builds the tree from
 * voice_fragment and passes it to bind, which finds nine required children by id, casts the root
 * to LinearLayout and calls the constructor, which only stores what it receives. A missing child
 * ends binding with an exception that names the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.RecordAudioCountDownView;

/**
 * The views of voice_fragment.
 */
public final class VoiceFragmentBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView confirmButton;

  /**
   * A custom view type, so the layout must declare a RecordAudioCountDownView under
   * count_down_view, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RecordAudioCountDownView countDownView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout playLayout;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final FrameLayout recordLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipText;

  public VoiceFragmentBinding(@NonNull LinearLayout root, @NonNull TextView confirmButton, @NonNull RecordAudioCountDownView countDownView, @NonNull TextView deleteButton, @NonNull ImageView playButton, @NonNull FrameLayout playLayout, @NonNull TextView recordButton, @NonNull FrameLayout recordLayout, @NonNull TextView timeText, @NonNull TextView tipText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.countDownView = countDownView;
    this.deleteButton = deleteButton;
    this.playButton = playButton;
    this.playLayout = playLayout;
    this.recordButton = recordButton;
    this.recordLayout = recordLayout;
    this.timeText = timeText;
    this.tipText = tipText;
  }

  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView attaches the root when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.voice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceFragmentBinding bind(@NonNull View root) {
    // Keeps the id of the lookup in progress, so the code after the labeled block can report
    // exactly which view was missing.
    int id;
    missingId: {
      // Children are checked in the constructor's parameter order, from confirm_button through
      // tip_text.
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      RecordAudioCountDownView countDownView = ViewBindings.findChildViewById(root, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(root, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(root, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_layout;
      FrameLayout playLayout = ViewBindings.findChildViewById(root, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(root, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_layout;
      FrameLayout recordLayout = ViewBindings.findChildViewById(root, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(root, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, so every constructor argument is
      // non-null.
      return new VoiceFragmentBinding((LinearLayout) root, confirmButton, countDownView, deleteButton, playButton, playLayout, recordButton, recordLayout, timeText, tipText);
    }
    // If play_layout is missing, the four lookups before it succeed, id holds play_layout, and the
    // message ends with that entry's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
