/*
 * Holds the RecyclerView of a layout with a FrameLayout root; the root passed to the constructor
 * is not kept, and with no inflate here callers pass views they have already found.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameListBinding {
   public final RecyclerView recyclerView;

  public FrameListBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
