/*
 * Inflates a diary item from a numeric layout id and binds its bottom action bar, content view and
 * scrap header to the ConstraintLayout root. parent only supplies layout params, and the item is
 * never attached here. Children are checked in the order bottom actions, content, scrap header,
 * and the first missing one ends the call with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.BottomActionView;
import com.zhy.qianyan.view.DiaryContentView;
import com.zhy.qianyan.view.DiaryScrapHeaderView;

import androidx.viewbinding.ViewBindings;

public final class DiaryItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BottomActionView bottomActions;

  @NonNull
  public final DiaryContentView contentView;

  @NonNull
  public final DiaryScrapHeaderView scrapHeader;

  public DiaryItemBinding(@NonNull ConstraintLayout root, @NonNull BottomActionView bottomActions,
      @NonNull DiaryContentView contentView, @NonNull DiaryScrapHeaderView scrapHeader) {
    this.root = root;
    this.bottomActions = bottomActions;
    this.contentView = contentView;
    this.scrapHeader = scrapHeader;
  }

  @NonNull
  public static DiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attach is false, so the returned view is the item's own root even when parent is given.
    View rootView = inflater.inflate(2131493222, parent, false);
    int id;
    // A break leaves id holding the last id tried; e.g. with bottom_actions and content_view found
    // but scrap_header missing, id is R.id.scrap_header and the message names it.
    missingId: {
      id = R.id.bottom_actions;
      BottomActionView bottomActions = (BottomActionView) ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.content_view;
      DiaryContentView contentView = (DiaryContentView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.scrap_header;
      DiaryScrapHeaderView scrapHeader =
          (DiaryScrapHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (scrapHeader == null) {
        break missingId;
      }

      // Built only after all three lookups return non-null.
      return new DiaryItemBinding((ConstraintLayout) rootView, bottomActions, contentView,
          scrapHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
