/*
 * Holds the chat input bar's views in public final fields that the constructor sets once, so
 * callers reach each view directly without lookups.
 */
package app.chat.input;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the chat input bar (input_layout).
 */
public final class InputViews {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView emojiInputIcon;

  @NonNull
  public final ImageView moreActionPanelIcon;

  @NonNull
  public final View moreUnread;

  @NonNull
  public final Button recordAudioButton;

  @NonNull
  public final FrameLayout sendMsgLayout;

  @NonNull
  public final ImageView textInputIcon;

  @NonNull
  public final ImageView voiceInputIcon;

  public InputViews(@NonNull ConstraintLayout root, @NonNull EditText contentEdit,
      @NonNull ImageView emojiInputIcon, @NonNull ImageView moreActionPanelIcon,
      @NonNull View moreUnread, @NonNull Button recordAudioButton,
      @NonNull FrameLayout sendMsgLayout, @NonNull ImageView textInputIcon,
      @NonNull ImageView voiceInputIcon) {
    this.root = root;
    this.contentEdit = contentEdit;
    this.emojiInputIcon = emojiInputIcon;
    this.moreActionPanelIcon = moreActionPanelIcon;
    this.moreUnread = moreUnread;
    this.recordAudioButton = recordAudioButton;
    this.sendMsgLayout = sendMsgLayout;
    this.textInputIcon = textInputIcon;
    this.voiceInputIcon = voiceInputIcon;
  }
}
