/*
 * Redraws a row of page dots: the container is cleared, then one ImageView is added per page, with
 * the selected image for the current page and the unselected image for every other page.
 */
package app.model;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhy.lib.nim.R;

public final class PageIndicator {
  public static void updateIndicators(ViewGroup container, int count, int selected) {
    // With zero or one page the row is only cleared, so no dots show at all.
    if (count <= 1) {
      container.removeAllViews();
    } else {
      container.removeAllViews();
      for (int i = 0; i < count; i++) {
        ImageView imageView = new ImageView(container.getContext());
        // The view ids are the plain page indices 0 to count-1.
        imageView.setId(i);
        if (i == selected) {
          imageView.setBackgroundResource(R.mipmap.nim_moon_page_selected);
        } else {
          imageView.setBackgroundResource(R.mipmap.nim_moon_page_unselected);
        }
        container.addView(imageView);
      }
    }
  }
}
