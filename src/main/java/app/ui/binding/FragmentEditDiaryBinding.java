/*
 * Binds fragment_edit_diary. bind requires eight children, from the MentionEditText content input
 * through the voice button, and throws naming the first one absent. The constructor also fills
 * seven more fields (the mood and publish buttons, the diary header and audio views, the picture
 * list and the friend and talk buttons) by calling findViewById on root itself. So the path is
 * inflate, then bind, then the constructor, which runs those extra lookups each time a binding is
 * made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zhy.qianyan.view.mention.MentionEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.DiaryAudioWithoutTranslationView;
import com.zhy.qianyan.view.DiaryHeaderView;

/**
 * The views of fragment_edit_diary.
 */
public final class FragmentEditDiaryBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MentionEditText contentInput;

  @NonNull
  public final ImageView hideModeIcon;

  @NonNull
  public final TextView hideModeText;

  @NonNull
  public final View modeBackground;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final ImageView voiceButton;

  /**
   * Not a constructor parameter: the constructor's own findViewById on root fills it, so bind's
   * missing-view check does not cover this field or the six after it.
   */
  @NonNull
  public final ImageView moodButton;

  @NonNull
  public final TextView publishButton;

  @NonNull
  public final DiaryHeaderView editView;

  @NonNull
  public final DiaryAudioWithoutTranslationView voiceView;

  @NonNull
  public final RecyclerView pictureList;

  @NonNull
  public final TextView friendButton;

  @NonNull
  public final TextView talkButton;

  /**
   * Takes only the eight views bind verifies; the other seven fields are resolved here from root,
   * so a binding built directly with this constructor gets them too.
   */
  public FragmentEditDiaryBinding(@NonNull LinearLayout root, @NonNull MentionEditText contentInput, @NonNull ImageView hideModeIcon, @NonNull TextView hideModeText, @NonNull View modeBackground, @NonNull ImageView modeIcon, @NonNull TextView modeText, @NonNull ImageView pictureIcon, @NonNull ImageView voiceButton) {
    this.root = root;
    this.contentInput = contentInput;
    this.hideModeIcon = hideModeIcon;
    this.hideModeText = hideModeText;
    this.modeBackground = modeBackground;
    this.modeIcon = modeIcon;
    this.modeText = modeText;
    this.pictureIcon = pictureIcon;
    this.voiceButton = voiceButton;
    // views that other callers name, looked up in the same layout
    this.moodButton = root.findViewById(R.id.mood_button);
    this.publishButton = root.findViewById(R.id.publish_button);
    this.editView = root.findViewById(R.id.edit_view);
    this.voiceView = root.findViewById(R.id.voice_view);
    // pictureList comes from the id recyclerView, not from an id named after the field.
    this.pictureList = root.findViewById(R.id.recyclerView);
    this.friendButton = root.findViewById(R.id.friend_button);
    this.talkButton = root.findViewById(R.id.talk_button);
  }

  @NonNull
  public static FragmentEditDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_edit_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDiaryBinding bind(@NonNull View root) {
    int id;
    // id is set before each lookup so the throw below reports the view that broke the chain. For
    // example, when mode_icon is absent, the two ids after it are never searched.
    missingId: {
      id = R.id.content_input;
      MentionEditText contentInput = ViewBindings.findChildViewById(root, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.hide_mode_icon;
      ImageView hideModeIcon = ViewBindings.findChildViewById(root, id);
      if (hideModeIcon == null) {
        break missingId;
      }

      id = R.id.hide_mode_text;
      TextView hideModeText = ViewBindings.findChildViewById(root, id);
      if (hideModeText == null) {
        break missingId;
      }

      id = R.id.mode_background;
      View modeBackground = ViewBindings.findChildViewById(root, id);
      if (modeBackground == null) {
        break missingId;
      }

      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(root, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.mode_text;
      TextView modeText = ViewBindings.findChildViewById(root, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.picture_icon;
      ImageView pictureIcon = ViewBindings.findChildViewById(root, id);
      if (pictureIcon == null) {
        break missingId;
      }

      id = R.id.voice_button;
      ImageView voiceButton = ViewBindings.findChildViewById(root, id);
      if (voiceButton == null) {
        break missingId;
      }

      // All eight checks passed; the constructor now runs its seven extra lookups on this same
      // root.
      return new FragmentEditDiaryBinding((LinearLayout) root, contentInput, hideModeIcon, hideModeText, modeBackground, modeIcon, modeText, pictureIcon, voiceButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
