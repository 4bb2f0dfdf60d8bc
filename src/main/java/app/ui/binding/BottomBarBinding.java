/*
 * Binds the bottom_bar layout's background image, four tab items and the centre record image so
 * that code can reach them as fields. inflate builds the tree and delegates to bind, which
 * resolves the six ids in layout order and fails on the first missing one. The constructor then
 * fans its six arguments out to seven fields, two of which share one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.BottomBarItemView;

/**
 * The bottom bar's background image, its four item tabs and the centre (record) button, in layout
 * order; iconView is the background under its first name.
 */
public final class BottomBarBinding {
  public final ImageView iconView;

  public final ImageView bottomBarBg;

  public final BottomBarItemView qianjiTab;

  public final BottomBarItemView circleTab;

  public final ImageView recordTab;

  public final BottomBarItemView chatTab;

  public final BottomBarItemView mineTab;

  /**
   * Parameter names differ from the fields they fill: labelText becomes qianjiTab, userAvatar
   * circleTab, fab recordTab, actionLayout chatTab and contentLayout mineTab, and bind passes its
   * lookups in exactly that order.
   */
  public BottomBarBinding(@NonNull ImageView iconView, @NonNull BottomBarItemView labelText,
      @NonNull BottomBarItemView userAvatar, @NonNull ImageView fab,
      @NonNull BottomBarItemView actionLayout, @NonNull BottomBarItemView contentLayout) {
    this.iconView = iconView;
    // bottomBarBg and iconView refer to one ImageView instance, so a change made through either
    // field shows on the same view.
    this.bottomBarBg = iconView;
    this.qianjiTab = labelText;
    this.circleTab = userAvatar;
    this.recordTab = fab;
    this.chatTab = actionLayout;
    this.mineTab = contentLayout;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by hand below and requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.bottom_bar_bg;
      ImageView bottomBarBg = ViewBindings.findChildViewById(root, id);
      if (bottomBarBg == null) {
        break missingId;
      }

      id = R.id.qianji_tab;
      BottomBarItemView qianjiTab = ViewBindings.findChildViewById(root, id);
      if (qianjiTab == null) {
        break missingId;
      }

      id = R.id.circle_tab;
      BottomBarItemView circleTab = ViewBindings.findChildViewById(root, id);
      if (circleTab == null) {
        break missingId;
      }

      id = R.id.record_tab;
      // record_tab is looked up as a plain ImageView, unlike the four BottomBarItemView tabs; the
      // view at that id must be assignable to ImageView, or the typed assignment throws
      // ClassCastException.
      ImageView recordTab = ViewBindings.findChildViewById(root, id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.chat_tab;
      BottomBarItemView chatTab = ViewBindings.findChildViewById(root, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.mine_tab;
      BottomBarItemView mineTab = ViewBindings.findChildViewById(root, id);
      if (mineTab == null) {
        break missingId;
      }

      return new BottomBarBinding(bottomBarBg, qianjiTab, circleTab, recordTab, chatTab, mineTab);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/name
    // form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
