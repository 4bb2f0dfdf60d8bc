/*
 * Holds the views of the group conversation screen and creates them. The one-argument inflate
 * delegates with no parent. The three-argument inflate builds the layout unattached, optionally
 * adds it, and passes the root to bind. bind looks up ten children in order and throws with the
 * resource name of the first missing one. The constructor then finds mc_container itself, outside
 * those checks, so it is the one child field bind does not verify.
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
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of group_conversation.
 */
public final class GroupConversationBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout groupOverdueLayout;

  /**
   * ivAddTag, ivBack, ivBackground and ivSetting are typed as plain View, so image-specific calls
   * on them need a cast.
   */
  @NonNull
  public final View ivAddTag;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivBackground;

  @NonNull
  public final View ivSetting;

  @NonNull
  public final FrameLayout overdueLayout;

  @NonNull
  public final TextView overdueText;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTag;

  /**
   * Not a constructor parameter: the constructor fills it from root, so any caller of the
   * constructor gets the same lookup.
   */
  @NonNull
  public final View mcContainer;

  public GroupConversationBinding(@NonNull LinearLayout root, @NonNull FrameLayout groupOverdueLayout, @NonNull View ivAddTag, @NonNull View ivBack, @NonNull View ivBackground, @NonNull View ivSetting, @NonNull FrameLayout overdueLayout, @NonNull TextView overdueText, @NonNull View statusBarPlaceholder, @NonNull TextView tvRoomName, @NonNull TextView tvTag) {
    this.root = root;
    this.groupOverdueLayout = groupOverdueLayout;
    this.ivAddTag = ivAddTag;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivSetting = ivSetting;
    this.overdueLayout = overdueLayout;
    this.overdueText = overdueText;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvRoomName = tvRoomName;
    this.tvTag = tvTag;
    // findViewById on root also matches root itself, unlike the lookups in bind, and this id is
    // not among bind's checks, so a missing view raises no exception here.
    this.mcContainer = root.findViewById(R.id.mc_container);
  }

  @NonNull
  public static GroupConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are derived from a container, and false keeps
    // the method from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the returned view is the group_conversation root that bind
    // casts; attaching, when asked, happens by hand afterwards.
    View root = inflater.inflate(R.layout.group_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupConversationBinding bind(@NonNull View root) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw, while a full pass
    // returns from inside; id always holds the id last looked up.
    missingId: {
      id = R.id.group_overdue_layout;
      FrameLayout groupOverdueLayout = ViewBindings.findChildViewById(root, id);
      if (groupOverdueLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_tag;
      View ivAddTag = ViewBindings.findChildViewById(root, id);
      if (ivAddTag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      View ivBackground = ViewBindings.findChildViewById(root, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      View ivSetting = ViewBindings.findChildViewById(root, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.overdue_layout;
      FrameLayout overdueLayout = ViewBindings.findChildViewById(root, id);
      if (overdueLayout == null) {
        break missingId;
      }

      id = R.id.overdue_text;
      TextView overdueText = ViewBindings.findChildViewById(root, id);
      if (overdueText == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(root, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(root, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(root, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // ten lookups have passed.
      return new GroupConversationBinding((LinearLayout) root, groupOverdueLayout, ivAddTag, ivBack, ivBackground, ivSetting, overdueLayout, overdueText, statusBarPlaceholder, tvRoomName, tvTag);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
