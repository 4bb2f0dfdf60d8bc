/*
 * Wraps an already inflated gift-sending panel and exposes its views as final fields. Only bind is
 * offered. It takes the panel's root and looks up seven required children by id. It stops at the
 * first absent one with a NullPointerException naming it, and otherwise hands the views to the
 * constructor. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.chatmc.DrawSendGiftLineView;

/**
 * The views of chat_mcseat_give_gift.
 */
public final class ChatMCSeatGiveGiftBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView giftCountText;

  @NonNull
  public final DrawSendGiftLineView lineView;

  @NonNull
  public final View panelBackground;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final TextView seatLabel;

  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final TextView sendButton;

  /**
   * Only stores references. When called from bind, every argument has already been found and
   * null-checked.
   */
  public ChatMCSeatGiveGiftBinding(@NonNull LinearLayout root, @NonNull TextView giftCountText, @NonNull DrawSendGiftLineView lineView, @NonNull View panelBackground, @NonNull ImageView rotateIcon, @NonNull TextView seatLabel, @NonNull RecyclerView seatList, @NonNull TextView sendButton) {
    this.root = root;
    this.giftCountText = giftCountText;
    this.lineView = lineView;
    this.panelBackground = panelBackground;
    this.rotateIcon = rotateIcon;
    this.seatLabel = seatLabel;
    this.seatList = seatList;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ChatMCSeatGiveGiftBinding bind(@NonNull View root) {
    // The labeled block plus id makes the failure message exact, because each break leaves id
    // equal to the view just tried. Example: with rotate_icon absent, gift_count_text, line_view
    // and panel_background are found, id is R.id.rotate_icon at the break, and the remaining three
    // ids are not searched.
    int id;
    missingId: {
      id = R.id.gift_count_text;
      TextView giftCountText = ViewBindings.findChildViewById(root, id);
      if (giftCountText == null) {
        break missingId;
      }

      id = R.id.line_view;
      DrawSendGiftLineView lineView = ViewBindings.findChildViewById(root, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.panel_background;
      // Typed as plain View, so any class of view with this id is accepted. The typed lookups
      // around it throw ClassCastException if their view has another class.
      View panelBackground = ViewBindings.findChildViewById(root, id);
      if (panelBackground == null) {
        break missingId;
      }

      id = R.id.rotate_icon;
      ImageView rotateIcon = ViewBindings.findChildViewById(root, id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.seat_label;
      TextView seatLabel = ViewBindings.findChildViewById(root, id);
      if (seatLabel == null) {
        break missingId;
      }

      id = R.id.seat_list;
      RecyclerView seatList = ViewBindings.findChildViewById(root, id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
      return new ChatMCSeatGiveGiftBinding((LinearLayout) root, giftCountText, lineView, panelBackground, rotateIcon, seatLabel, seatList, sendButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
