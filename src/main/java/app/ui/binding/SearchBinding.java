/*
 * Holds the views of the search screen, built by a caller that passes the found views to the
 * constructor. Besides the seven passed views it exposes three further names: emptyView,
 * resultView and inputView. Each points at a view it already holds or, for inputView, at a view
 * inside searchView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.LikeView;
import com.zhy.qianyan.view.SearchRecordView;

/**
 * The views of activity_search, bound by its caller.
 */
public final class SearchBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FragmentContainerView resultContainer;

  @NonNull
  public final Group hintGroup;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final SearchRecordView searchRecordView;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView inputView;

  @NonNull
  public final View resultView;

  public SearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton, @NonNull FragmentContainerView resultContainer, @NonNull Group hintGroup, @NonNull LikeView likeView, @NonNull SearchRecordView searchRecordView, @NonNull CommonSearchView searchView) {
    this.root = root;
    this.backButton = backButton;
    this.resultContainer = resultContainer;
    this.hintGroup = hintGroup;
    this.likeView = likeView;
    this.searchRecordView = searchRecordView;
    this.searchView = searchView;
    // the same view under the name that its Java reader uses
    this.emptyView = hintGroup;
    // Read once, here: searchView's own binding must already exist when this constructor runs, and
    // the input view it holds is what gets stored.
    this.inputView = searchView.getBinding().input;
    // resultView and resultContainer name one view.
    this.resultView = resultContainer;
  }
}
