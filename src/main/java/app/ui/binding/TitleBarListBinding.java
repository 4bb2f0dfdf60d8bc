/*
 * Holds the RecyclerView and CommonTitleBar of a layout with a ConstraintLayout root; the root
 * argument is dropped, and with no inflate here callers pass views they have already found.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonTitleBar;

public final class TitleBarListBinding {
  public final RecyclerView list;

  public final CommonTitleBar titleBar;

  public TitleBarListBinding(ConstraintLayout rootView, RecyclerView list,
      CommonTitleBar titleBar) {
    this.list = list;
    this.titleBar = titleBar;
  }
}
