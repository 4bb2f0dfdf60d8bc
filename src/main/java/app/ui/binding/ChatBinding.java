/*
 * Inflates or wraps the chat layout and exposes its views as final fields. Control runs inflate →
 * bind → constructor. inflate builds the view tree. bind looks up each required child by id and
 * fails fast on the first absent one. The constructor stores those views and then looks up six
 * more ids itself. Callers that already hold an inflated tree call bind directly; the root handed
 * to bind must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

/**
 * The views of chat.
 */
public final class ChatBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout barrageContainer;

  @NonNull
  public final ChatMCSeatGiveGiftView bottomGiftView;

  @NonNull
  public final TextView clubSnView;

  @NonNull
  public final FrameLayout enterContainer;

  @NonNull
  public final ImageView giftView;

  @NonNull
  public final ImageView minimizeView;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final ImageView remindCloseView;

  @NonNull
  public final ConstraintLayout remindJoinLayout;

  @NonNull
  public final TextView remindJoinText;

  @NonNull
  public final ImageView seatSwitchView;

  @NonNull
  public final ChatMCSeatView seatView;

  @NonNull
  public final ImageView soundView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final ImageView switchView;

  /**
   * Filled in the constructor from root.findViewById, not by bind, so bind's missing-view check
   * does not cover this field or the five after it.
   */
  @NonNull
  public final View chatContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus the 15 views bind already found. The six remaining fields are searched for
   * in root's tree here, and findViewById, unlike the ViewBindings helper, also matches root
   * itself.
   */
  public ChatBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout barrageContainer, @NonNull ChatMCSeatGiveGiftView bottomGiftView, @NonNull TextView clubSnView, @NonNull FrameLayout enterContainer, @NonNull ImageView giftView, @NonNull ImageView minimizeView, @NonNull FrameLayout rankContainer, @NonNull ImageView remindCloseView, @NonNull ConstraintLayout remindJoinLayout, @NonNull TextView remindJoinText, @NonNull ImageView seatSwitchView, @NonNull ChatMCSeatView seatView, @NonNull ImageView soundView, @NonNull SVGAImageView svgaView, @NonNull ImageView switchView) {
    this.root = root;
    this.barrageContainer = barrageContainer;
    this.bottomGiftView = bottomGiftView;
    this.clubSnView = clubSnView;
    this.enterContainer = enterContainer;
    this.giftView = giftView;
    this.minimizeView = minimizeView;
    this.rankContainer = rankContainer;
    this.remindCloseView = remindCloseView;
    this.remindJoinLayout = remindJoinLayout;
    this.remindJoinText = remindJoinText;
    this.seatSwitchView = seatSwitchView;
    this.seatView = seatView;
    this.soundView = soundView;
    this.svgaView = svgaView;
    this.switchView = switchView;
    this.chatContainer = root.findViewById(R.id.chat_container);
    this.ivBackground = root.findViewById(R.id.iv_background);
    this.ivBack = root.findViewById(R.id.iv_back);
    this.ivSetting = root.findViewById(R.id.iv_setting);
    this.ivTask = root.findViewById(R.id.iv_task);
    this.tvTitle = root.findViewById(R.id.tv_title);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root receives no LayoutParams from
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams for root.
    // inflate then returns the layout's own root rather than the parent, which is what bind needs.
    // Attaching happens separately below, and attachToParent true needs a non-null parent because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View root) {
    // id holds the id most recently tried. When a lookup fails, the break leaves the labeled block
    // with id still set, so the error after the block names exactly that view. Example: if
    // seat_view is absent, the eleven earlier lookups succeed, id is R.id.seat_view at the break,
    // and sound_view onward are never searched.
    int id;
    missingId: {
      id = R.id.barrage_container;
      // ViewBindings.findChildViewById searches the subtrees of root's children, not root itself,
      // and returns null when none has the id. Its generic result is cast at this assignment, so a
      // view with this id but another class throws ClassCastException before the null check.
      FrameLayout barrageContainer = ViewBindings.findChildViewById(root, id);
      if (barrageContainer == null) {
        break missingId;
      }

      id = R.id.bottom_gift_view;
      ChatMCSeatGiveGiftView bottomGiftView = ViewBindings.findChildViewById(root, id);
      if (bottomGiftView == null) {
        break missingId;
      }

      id = R.id.club_sn_view;
      TextView clubSnView = ViewBindings.findChildViewById(root, id);
      if (clubSnView == null) {
        break missingId;
      }

      id = R.id.enter_container;
      FrameLayout enterContainer = ViewBindings.findChildViewById(root, id);
      if (enterContainer == null) {
        break missingId;
      }

      id = R.id.gift_view;
      ImageView giftView = ViewBindings.findChildViewById(root, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.minimize_view;
      ImageView minimizeView = ViewBindings.findChildViewById(root, id);
      if (minimizeView == null) {
        break missingId;
      }

      id = R.id.rank_container;
      FrameLayout rankContainer = ViewBindings.findChildViewById(root, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.remind_close_view;
      ImageView remindCloseView = ViewBindings.findChildViewById(root, id);
      if (remindCloseView == null) {
        break missingId;
      }

      id = R.id.remind_join_layout;
      ConstraintLayout remindJoinLayout = ViewBindings.findChildViewById(root, id);
      if (remindJoinLayout == null) {
        break missingId;
      }

      id = R.id.remind_join_text;
      TextView remindJoinText = ViewBindings.findChildViewById(root, id);
      if (remindJoinText == null) {
        break missingId;
      }

      id = R.id.seat_switch_view;
      ImageView seatSwitchView = ViewBindings.findChildViewById(root, id);
      if (seatSwitchView == null) {
        break missingId;
      }

      id = R.id.seat_view;
      ChatMCSeatView seatView = ViewBindings.findChildViewById(root, id);
      if (seatView == null) {
        break missingId;
      }

      id = R.id.sound_view;
      ImageView soundView = ViewBindings.findChildViewById(root, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(root, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ImageView switchView = ViewBindings.findChildViewById(root, id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ChatBinding((ConstraintLayout) root, barrageContainer, bottomGiftView, clubSnView, enterContainer, giftView, minimizeView, rankContainer, remindCloseView, remindJoinLayout, remindJoinText, seatSwitchView, seatView, soundView, svgaView, switchView);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message is
    // readable. bind therefore never returns a partly filled binding.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
