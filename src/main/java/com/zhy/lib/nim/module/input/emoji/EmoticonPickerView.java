package com.zhy.lib.nim.module.input.emoji;

import android.content.Context;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import app.emoji.EmojiManager;
import app.emoji.EmojiSelectListener;
import com.zhy.qianyan.im.module.input.emoji.MoonUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's emoticon picker; the conversation shows or hides it and says whether stickers are
 * offered beside the emoji. It lists the emoji that ship (EmojiManager), drawn as a message draws
 * them, and a delete key last; a tap hands the emoji's token, or "/DEL", to the input.
 */
public class EmoticonPickerView extends LinearLayout {
  private boolean withSticker;
  private EmojiSelectListener listener;

  public EmoticonPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWithSticker(boolean withSticker) {
    this.withSticker = withSticker;
  }

  /** Shows the emoji, whose taps go to the listener from now on. */
  public void show(EmojiSelectListener listener) {
    this.listener = listener;
    if (getChildCount() == 0) {
      List<String> tokens = EmojiManager.INSTANCE.tokens(getContext());
      List<CharSequence> cells = new ArrayList<>();
      for (String token : tokens) {
        cells.add(MoonUtil.INSTANCE.replaceEmoticons(null, getContext(), token, DynamicDrawableSpan.ALIGN_BOTTOM));
      }
      cells.add("删除");
      GridView grid = new GridView(getContext());
      grid.setNumColumns(7);
      grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cells));
      grid.setOnItemClickListener((parent, view, position, id) ->
          this.listener.insertEmoji(position < tokens.size() ? tokens.get(position) : "/DEL"));
      addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    setVisibility(VISIBLE);
  }
}
