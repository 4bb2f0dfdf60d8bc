/*
 * Inflates or wraps the club_chat_detail layout and exposes its views as final fields under a
 * LinearLayout root. Control goes inflate → bind → constructor. bind resolves fifteen required
 * children by id and throws on the first absent one. The constructor stores them and then resolves
 * search_layout on its own. Callers holding an inflated tree can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.CommonSearchView;

/**
 * The views of club_chat_detail.
 */
public final class ClubChatDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final CommonSearchView commonSearchView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final View infoSection;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout memberPanel;

  @NonNull
  public final View memberSection;

  @NonNull
  public final RecyclerView recyclerMember;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchEmptyView;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final View settingSection;

  /**
   * Resolved in the constructor by root.findViewById rather than in bind, so bind's missing-view
   * check does not cover it.
   */
  @NonNull
  public final View searchLayout;

  /**
   * Stores the views bind found, in the order of its parameters. Many parameters share a type,
   * such as three RecyclerViews and several plain Views, so swapping two arguments compiles but
   * binds the wrong views. The order here and in bind's call must match.
   */
  public ClubChatDetailBinding(@NonNull LinearLayout root, @NonNull FrameLayout actionLayout, @NonNull TextView clearButton, @NonNull CommonSearchView commonSearchView, @NonNull CommonTitleBar commonTitleBar, @NonNull HintView hintView, @NonNull View infoSection, @NonNull TextView inviteButton, @NonNull View loadingView, @NonNull FrameLayout memberPanel, @NonNull View memberSection, @NonNull RecyclerView recyclerMember, @NonNull RecyclerView recyclerView, @NonNull View searchEmptyView, @NonNull RecyclerView searchResultList, @NonNull View settingSection) {
    this.root = root;
    this.actionLayout = actionLayout;
    this.clearButton = clearButton;
    this.commonSearchView = commonSearchView;
    this.commonTitleBar = commonTitleBar;
    this.hintView = hintView;
    this.infoSection = infoSection;
    this.inviteButton = inviteButton;
    this.loadingView = loadingView;
    this.memberPanel = memberPanel;
    this.memberSection = memberSection;
    this.recyclerMember = recyclerMember;
    this.recyclerView = recyclerView;
    this.searchEmptyView = searchEmptyView;
    this.searchResultList = searchResultList;
    this.settingSection = settingSection;
    // root.findViewById also matches root itself, unlike the ViewBindings helper used in bind.
    this.searchLayout = root.findViewById(R.id.search_layout);
  }

  @NonNull
  public static ClubChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and the inflater assigns it no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root, which bind casts, while
    // the parent still supplies LayoutParams. With attachToParent true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.club_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubChatDetailBinding bind(@NonNull View root) {
    // Holds the id of the lookup in progress. When a lookup yields null, the break jumps past the
    // return with id unchanged, and the throw reports it. Example: if recycler_member is missing,
    // ten views were found before it, and recycler_view through setting_section are never
    // searched.
    int id;
    missingId: {
      id = R.id.action_layout;
      // findChildViewById searches below root and returns null if no descendant has the id. Its
      // generic result is cast at this assignment, so a view of another class throws
      // ClassCastException.
      FrameLayout actionLayout = ViewBindings.findChildViewById(root, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(root, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.common_search_view;
      CommonSearchView commonSearchView = ViewBindings.findChildViewById(root, id);
      if (commonSearchView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(root, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.info_section;
      // Typed as View, so any class with this id is accepted. The same holds for loading_view,
      // member_section, search_empty_view and setting_section.
      View infoSection = ViewBindings.findChildViewById(root, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.invite_button;
      TextView inviteButton = ViewBindings.findChildViewById(root, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(root, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.member_panel;
      FrameLayout memberPanel = ViewBindings.findChildViewById(root, id);
      if (memberPanel == null) {
        break missingId;
      }

      id = R.id.member_section;
      View memberSection = ViewBindings.findChildViewById(root, id);
      if (memberSection == null) {
        break missingId;
      }

      id = R.id.recycler_member;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(root, id);
      if (recyclerMember == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      View searchEmptyView = ViewBindings.findChildViewById(root, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(root, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.setting_section;
      View settingSection = ViewBindings.findChildViewById(root, id);
      if (settingSection == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ClubChatDetailBinding((LinearLayout) root, actionLayout, clearButton, commonSearchView, commonTitleBar, hintView, infoSection, inviteButton, loadingView, memberPanel, memberSection, recyclerMember, recyclerView, searchEmptyView, searchResultList, settingSection);
    }
    // Converts the failing id into its resource name for the message, so a broken layout is
    // reported by name instead of by number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
