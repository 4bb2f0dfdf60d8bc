/*
 * Gives a message fragment typed access to nine required views plus a status bar spacer. inflate
 * creates the layout and passes its root to bind. bind finds each required child by id in a fixed
 * order and builds the binding only when all are present; the constructor then looks up the spacer
 * itself. A required view that is not found stops binding at once with an exception naming its
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of message_fragment.
 */
public final class MessageFragmentBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView createGroupChatButton;

  @NonNull
  public final TextView friendButton;

  @NonNull
  public final TextView groupChatListButton;

  @NonNull
  public final View hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tabTitle;

  /**
   * Filled in the constructor by root.findViewById rather than by bind, so bind does not require
   * this view to exist.
   */
  @NonNull
  public final View statusBarSpace;

  public MessageFragmentBinding(@NonNull LinearLayout root, @NonNull ImageView backgroundImage, @NonNull FrameLayout contentLayout, @NonNull TextView createGroupChatButton, @NonNull TextView friendButton, @NonNull TextView groupChatListButton, @NonNull View hintView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tabTitle) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.createGroupChatButton = createGroupChatButton;
    this.friendButton = friendButton;
    this.groupChatListButton = groupChatListButton;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabTitle = tabTitle;
    // Runs after the other fields are set; View.findViewById matches root itself as well as any
    // descendant.
    this.statusBarSpace = root.findViewById(R.id.status_bar_space);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; parent, if given, only supplies layout parameters, and the view
    // is added to it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View root) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set to the id that failed. Lookups run from background_image to tab_title, so the
    // earliest absent view in that order is the one reported.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(root, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_group_chat_button;
      TextView createGroupChatButton = ViewBindings.findChildViewById(root, id);
      if (createGroupChatButton == null) {
        break missingId;
      }

      id = R.id.friend_button;
      TextView friendButton = ViewBindings.findChildViewById(root, id);
      if (friendButton == null) {
        break missingId;
      }

      id = R.id.group_chat_list_button;
      TextView groupChatListButton = ViewBindings.findChildViewById(root, id);
      if (groupChatListButton == null) {
        break missingId;
      }

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(root, id);
      if (tabTitle == null) {
        break missingId;
      }

      // All nine required views were found; the cast needs the layout's root to be a LinearLayout.
      return new MessageFragmentBinding((LinearLayout) root, backgroundImage, contentLayout, createGroupChatButton, friendButton, groupChatListButton, hintView, recyclerView, refreshLayout, tabTitle);
    }
    // Converts the failing int id to its resource name, so the NullPointerException message shows
    // an entry such as recycler_view rather than a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
