/*
 * Holds the views of the group chat layout and creates them: three FrameLayout containers and an
 * SVGA animation view under a LinearLayout root. The one-argument inflate delegates with no
 * parent. The three-argument inflate builds the layout unattached, optionally adds it, and passes
 * the root to bind. bind looks up the four children in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.qianyan.R;

/**
 * The views of group_chat.
 */
public final class GroupChatBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout barrageContainer;

  @NonNull
  public final FrameLayout enterContainer;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final SVGAImageView svgaView;

  public GroupChatBinding(@NonNull LinearLayout root, @NonNull FrameLayout barrageContainer, @NonNull FrameLayout enterContainer, @NonNull FrameLayout rankContainer, @NonNull SVGAImageView svgaView) {
    this.root = root;
    this.barrageContainer = barrageContainer;
    this.enterContainer = enterContainer;
    this.rankContainer = rankContainer;
    this.svgaView = svgaView;
  }

  @NonNull
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes wait until some container adds it; false also keeps the addView call on
    // null from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the group_chat root itself rather than the parent, so bind always receives the
    // view it casts to LinearLayout.
    View root = inflater.inflate(R.layout.group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.barrage_container;
      FrameLayout barrageContainer = ViewBindings.findChildViewById(root, id);
      if (barrageContainer == null) {
        break missingId;
      }

      id = R.id.enter_container;
      FrameLayout enterContainer = ViewBindings.findChildViewById(root, id);
      if (enterContainer == null) {
        break missingId;
      }

      id = R.id.rank_container;
      FrameLayout rankContainer = ViewBindings.findChildViewById(root, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(root, id);
      if (svgaView == null) {
        break missingId;
      }

      return new GroupChatBinding((LinearLayout) root, barrageContainer, enterContainer, rankContainer, svgaView);
    }
    // For example, if rank_container is absent, id holds R.id.rank_container and svga_view is
    // never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
