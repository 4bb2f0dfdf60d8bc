/*
 * Holds a frame root, a relative layout, a list and an empty-state text, all passed in by the
 * caller; nothing is looked up here.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

public final class ListContainerBinding {

    public final FrameLayout frame;

    public final RelativeLayout container;

    public final RecyclerView list;

    public final TextView emptyText;

    public ListContainerBinding(FrameLayout frameLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        this.frame = frameLayout;
        this.container = relativeLayout;
        this.list = recyclerView;
        this.emptyText = textView;
    }

  /**
   * Returns frame, the constructor's first argument; container is a separate view and is not what
   * this returns.
   */
  @NonNull
  public FrameLayout getRoot() {
    return frame;
  }
}
