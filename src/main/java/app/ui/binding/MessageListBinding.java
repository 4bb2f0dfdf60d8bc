/*
 * Holds the views of a conversation screen: the message list, mention and incoming-message
 * prompts, the emoticon panel and a voice recording overlay. The caller finds the eleven main
 * views and passes them in. The constructor then looks up three more by id within root, and two of
 * those use the same ids as views already passed in under snake_case names.
 */
package app.ui.binding;

import android.view.View;
import app.chat.input.EmoticonPanel;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.lib.nim.view.AitMeTipView;
import com.zhy.lib.nim.view.IncomingMsgPromptView;
import com.zhy.qianyan.R;

/**
 * The views of fragment_conversation, bound by its caller.
 */
public final class MessageListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AitMeTipView aitMeTip;

  @NonNull
  public final EmoticonPanel emoticonPanel;

  @NonNull
  public final IncomingMsgPromptView incoming_msg_prompt;

  @NonNull
  public final ConstraintLayout record_layout;

  @NonNull
  public final ImageView recording_cancel;

  @NonNull
  public final ImageView recording_level;

  @NonNull
  public final LinearLayout recording_start;

  @NonNull
  public final TextView recording_tip;

  @NonNull
  public final FrameLayout recording_tip_container;

  @NonNull
  public final RecyclerView recycler_view;

  /**
   * Looked up by the id recording_level, the same id whose view arrives as recording_level, so
   * with one view per id both fields name the same ImageView.
   */
  @NonNull
  public final ImageView recordingLevel;

  /**
   * Its id, recording_panel, is not supplied by any constructor argument, so this field is filled
   * only by this lookup.
   */
  @NonNull
  public final FrameLayout recordingPanel;

  /**
   * Filled by the same pattern as recordingLevel, using the id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes only the eleven snake_case views; the three camelCase fields are derived inside, so
   * callers never pass them.
   */
  public MessageListBinding(@NonNull ConstraintLayout root, @NonNull AitMeTipView aitMeTip, @NonNull EmoticonPanel emoticonPanel, @NonNull IncomingMsgPromptView incoming_msg_prompt, @NonNull ConstraintLayout record_layout, @NonNull ImageView recording_cancel, @NonNull ImageView recording_level, @NonNull LinearLayout recording_start, @NonNull TextView recording_tip, @NonNull FrameLayout recording_tip_container, @NonNull RecyclerView recycler_view) {
    this.root = root;
    this.aitMeTip = aitMeTip;
    this.emoticonPanel = emoticonPanel;
    this.incoming_msg_prompt = incoming_msg_prompt;
    this.record_layout = record_layout;
    this.recording_cancel = recording_cancel;
    this.recording_level = recording_level;
    this.recording_start = recording_start;
    this.recording_tip = recording_tip;
    this.recording_tip_container = recording_tip_container;
    this.recycler_view = recycler_view;
    // views that other callers name, looked up in the same layout
    this.recordingLevel = root.findViewById(R.id.recording_level);
    this.recordingPanel = root.findViewById(R.id.recording_panel);
    this.recyclerView = root.findViewById(R.id.recycler_view);
  }
}
