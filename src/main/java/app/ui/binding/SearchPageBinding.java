/*
 * Inflates the search_page layout and binds its search icon, two fragment containers, a constraint
 * group, a like view, a search record view and a search view under a ConstraintLayout root. All
 * seven lookups run inside inflate; the first one returning null ends the block, and the id held
 * at that moment is named in the thrown exception. There is no bind method, so only a tree built
 * by this inflate can be bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.LikeView;
import com.zhy.qianyan.view.SearchRecordView;

import androidx.viewbinding.ViewBindings;

public final class SearchPageBinding {
  public final ConstraintLayout root;

  public final ImageView iconView;

  public final FragmentContainerView fragmentTop;

  public final Group group;

  public final LikeView likeView;

  public final FragmentContainerView fragmentBottom;

  public final SearchRecordView recordView;

  public final CommonSearchView searchView;

  public SearchPageBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
      @NonNull FragmentContainerView fragmentTop, @NonNull Group group,
      @NonNull LikeView likeView, @NonNull FragmentContainerView fragmentBottom,
      @NonNull SearchRecordView recordView, @NonNull CommonSearchView searchView) {
    this.root = root;
    this.iconView = iconView;
    this.fragmentTop = fragmentTop;
    this.group = group;
    this.likeView = likeView;
    this.fragmentBottom = fragmentBottom;
    this.recordView = recordView;
    this.searchView = searchView;
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes give no layout params, and the
    // caller attaches root where it is shown.
    View rootView = inflater.inflate(R.layout.search_page, null, false);
    int id;
    missingId: {
      id = R.id.iconSearch;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.nv_fragment_top;
      FragmentContainerView nvFragmentTop = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nvFragmentTop == null) {
        break missingId;
      }

      id = R.id.readViewGroup;
      // A ConstraintLayout Group is a helper view found by id like any other, so it must be
      // present too; it becomes the group field.
      Group readViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (readViewGroup == null) {
        break missingId;
      }

      id = R.id.reportPanel;
      LikeView reportPanel = (LikeView) ViewBindings.findChildViewById(rootView, id);
      if (reportPanel == null) {
        break missingId;
      }

      id = R.id.search_fragment;
      // The search_fragment container becomes fragmentBottom, while nv_fragment_top becomes
      // fragmentTop.
      FragmentContainerView searchFilter = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.searchRecord;
      SearchRecordView searchRecord = (SearchRecordView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecord == null) {
        break missingId;
      }

      id = R.id.searchView;
      CommonSearchView searchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Arguments map by position: iconSearch to iconView, readViewGroup to group, reportPanel to
      // likeView and searchRecord to recordView; a root of another type makes the cast throw
      // ClassCastException.
      return new SearchPageBinding((ConstraintLayout) rootView, iconSearch, nvFragmentTop,
          readViewGroup, reportPanel, searchFilter, searchRecord, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
