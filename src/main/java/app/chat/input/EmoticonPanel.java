package app.chat.input;

import androidx.annotation.NonNull;
import com.zhy.lib.nim.module.input.emoji.EmoticonPickerView;

/**
 * The chat input's panels: the more-actions panel, the emoticon picker and the input bar.
 */
public final class EmoticonPanel {
  @NonNull
  public final ActionsPanelViews actionsPanelViews;

  @NonNull
  public final EmoticonPickerView emoticonPickerView;

  @NonNull
  public final InputViews inputViews;

  public EmoticonPanel(@NonNull ActionsPanelViews actionsPanelViews,
      @NonNull EmoticonPickerView emoticonPickerView, @NonNull InputViews inputViews) {
    this.actionsPanelViews = actionsPanelViews;
    this.emoticonPickerView = emoticonPickerView;
    this.inputViews = inputViews;
  }
}
