/*
 * Binds a layout to its content view, header view and image view. inflate inflates the layout by
 * its numeric id without attaching it, finds the three children in order, and throws a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.DiaryContentView;
import com.zhy.qianyan.view.DiaryHeaderView;
import androidx.viewbinding.ViewBindings;

public final class DiaryEntryBinding {
  @NonNull
  public final DiaryContentView contentView;

  @NonNull
  public final DiaryHeaderView headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public DiaryEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiaryContentView contentView, @NonNull DiaryHeaderView headerView,
      @NonNull ImageView imageView) {
    this.rootLayout = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.imageView = imageView;
  }

  @NonNull
  public static DiaryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, which may be null, only informs the layout params; the new view is never added to it
    // here.
    View root = inflater.inflate(2131493303, parent, false);
    int id;
    // Each failed lookup leaves id at the id just tried; for example, a found content view with a
    // missing header stops with id at the header's id, which is then resolved to its resource name
    // for the message.
    missingId: {
      id = 2131296745;
      DiaryContentView contentView = (DiaryContentView) ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131297051;
      DiaryHeaderView headerView = (DiaryHeaderView) ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131298301;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new DiaryEntryBinding((ConstraintLayout) root, contentView, headerView, imageView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
