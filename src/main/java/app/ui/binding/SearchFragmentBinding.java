/*
 * Holds a search screen's icon, fragment container and search view, all passed in by the caller.
 * The root given to the constructor is not stored, and no lookup happens here, so this binding
 * exposes only these three views.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zhy.qianyan.view.CommonSearchView;

public final class SearchFragmentBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CommonSearchView searchView;

  public SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CommonSearchView searchView) {
    this.icon = icon;
    this.fragmentContainer = fragmentContainer;
    this.searchView = searchView;
  }
}
