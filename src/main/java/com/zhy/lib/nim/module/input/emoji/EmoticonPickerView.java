package com.zhy.lib.nim.module.input.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The chat's emoticon picker; the conversation shows or hides it and says whether stickers are
 * offered beside the emoji.
 */
public class EmoticonPickerView extends LinearLayout {
  private boolean withSticker;

  public EmoticonPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWithSticker(boolean withSticker) {
    this.withSticker = withSticker;
  }
}
