/*
 * Inflates a layout whose root must be a ConstraintLayout and keeps that root with its one
 * required ArticleCollectionCoverView child. inflate looks the child up by id, and if the lookup
 * returns null it throws a NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.ArticleCollectionCoverView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;

public final class CollectionCoverBinding {
  public final ConstraintLayout rootView;

  public final ArticleCollectionCoverView coverView;

  public CollectionCoverBinding(ConstraintLayout rootView,
      ArticleCollectionCoverView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  public static CollectionCoverBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // root to a container.
    View rootView = inflater.inflate(2131493253, parent, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296415;
      ArticleCollectionCoverView coverView = (ArticleCollectionCoverView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails this cast with ClassCastException.
      return new CollectionCoverBinding((ConstraintLayout) rootView, coverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
