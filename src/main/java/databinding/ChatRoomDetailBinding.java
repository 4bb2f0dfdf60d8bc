/*
 * Binds the chat_room_detail layout, a LinearLayout that holds a RecyclerView and a
 * CommonTitleBar. inflate builds the layout and hands its root to bind; bind can also take a tree
 * inflated elsewhere. bind finds the two children in turn and throws, naming the first one it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of chat_room_detail.
 */
public final class ChatRoomDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  public ChatRoomDetailBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches; the view is added here instead,
   * so bind always receives the inflated root. A null parent with attachToParent true throws from
   * addView.
   */
  @NonNull
  public static ChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomDetailBinding bind(@NonNull View root) {
    int id;
    // id tracks the lookup in progress. If recycler_view is missing, the break leaves id at
    // R.id.recycler_view and title_bar is not searched; if only title_bar is missing, id is
    // R.id.title_bar.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout.
      return new ChatRoomDetailBinding((LinearLayout) root, recyclerView, titleBar);
    }
    // The id is turned into its package:type/entry resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
