/*
 * Maps a talk_detail tree onto final fields for sixteen named children plus the LinearLayout root.
 * The one-argument inflate defers to the three-argument one with no parent; that one inflates,
 * optionally attaches and calls bind. bind looks the children up one by one and stops at the first
 * missing id with a NullPointerException that names it; only when all sixteen are found does it
 * build the binding.
 */
package app.ui.binding;

import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.LikeView;

/**
 * The views of talk_detail.
 */
public final class TalkDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView talkIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * The parameter order is not the field order: toolbarBackground and toolbarLayout come right
   * after titleText, before talkIcon, nameText, contentText and focusText, and bind passes its
   * values in exactly this order. A new view must be added to the parameter list, the assignments
   * and the call in bind together.
   */
  public TalkDetailBinding(@NonNull LinearLayout root, @NonNull ImageView actionButton, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backButton, @NonNull HintView hintView, @NonNull LikeView likeView, @NonNull View loadingView, @NonNull RecyclerView recyclerView, @NonNull ImageView shareButton, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleText, @NonNull View toolbarBackground, @NonNull FrameLayout toolbarLayout, @NonNull ImageView talkIcon, @NonNull TextView nameText, @NonNull TextView contentText, @NonNull TextView focusText) {
    this.root = root;
    this.actionButton = actionButton;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.hintView = hintView;
    this.likeView = likeView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
    this.toolbarBackground = toolbarBackground;
    this.toolbarLayout = toolbarLayout;
    this.talkIcon = talkIcon;
    this.nameText = nameText;
    this.contentText = contentText;
    this.focusText = focusText;
  }

  @NonNull
  public static TalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters for the root; attaching is
    // left to the addView step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.talk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDetailBinding bind(@NonNull View root) {
    // Holds the id of the current lookup; each step sets it before searching, so after a break it
    // identifies the first missing view. For example, if every view up to like_view is found but
    // loading_view is not, id is R.id.loading_view and the message names it.
    int id;
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches the descendants of root, not root itself, so none of these ids
      // can resolve to the root LinearLayout.
      ImageView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(root, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // loadingView, like toolbarBackground below, is taken as a plain View, so a view of any
      // class with that id satisfies it.
      View loadingView = ViewBindings.findChildViewById(root, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(root, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      View toolbarBackground = ViewBindings.findChildViewById(root, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(root, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.talk_icon;
      ImageView talkIcon = ViewBindings.findChildViewById(root, id);
      if (talkIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.focus_text;
      TextView focusText = ViewBindings.findChildViewById(root, id);
      if (focusText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if root
      // is not a LinearLayout.
      return new TalkDetailBinding((LinearLayout) root, actionButton, appBarLayout, backButton, hintView, likeView, loadingView, recyclerView, shareButton, swipeRefreshLayout, titleText, toolbarBackground, toolbarLayout, talkIcon, nameText, contentText, focusText);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
