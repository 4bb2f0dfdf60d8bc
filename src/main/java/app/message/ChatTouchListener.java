/*
 * On every touch of the view it is attached to, asks the fragment's audio record panel to schedule
 * a scroll and tells the chat listener that the gift panel is hidden. Either step is skipped when
 * the fragment returns null for it.
 */
package app.message;

import android.view.MotionEvent;
import android.view.View;

import com.zhy.qianyan.ui.message.ConversationFragment;

import app.chat.audio.AudioRecordPanel;
import app.chatmc.ChatMcListener;

public final class ChatTouchListener implements View.OnTouchListener {
   public final ConversationFragment chatActivity;

   public ChatTouchListener(ConversationFragment chatActivity) {
      this.chatActivity = chatActivity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      AudioRecordPanel inputController = this.chatActivity.getInputController();
      if (inputController != null) {
         inputController.scheduleScroll();
      }

      ChatMcListener voiceController = this.chatActivity.getChatMcListener();
      if (voiceController != null) {
         voiceController.onGiftPanelHidden();
      }

      // Returning false leaves the touch unconsumed, so the view's own touch handling still runs.
      return false;
   }
}
