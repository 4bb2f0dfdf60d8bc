/*
 * Holds a canvas frame, a brush view, a paper view and a content frame given by the caller.
 * getRoot returns the canvas frame, which serves as the root since there is no separate root
 * field, and nothing here inflates or searches a layout.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zhy.qianyan.view.scrap.ScrapBrushView;
import com.zhy.qianyan.view.scrap.ScrapPaperView;

public final class ScrapCanvasBinding {
  public final FrameLayout canvasFrame;

  public final ScrapBrushView brushView;

  public final ScrapPaperView paperView;

  public final FrameLayout contentFrame;

  public ScrapCanvasBinding(@NonNull FrameLayout canvasFrame, @NonNull ScrapBrushView brushView,
      @NonNull ScrapPaperView paperView, @NonNull FrameLayout contentFrame) {
    this.canvasFrame = canvasFrame;
    this.brushView = brushView;
    this.paperView = paperView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return canvasFrame;
  }
}
