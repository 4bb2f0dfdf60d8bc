package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.CommonTitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of add_friend, bound by its caller.
 */
public final class AddFriendBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Group group;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final View hintView;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public AddFriendBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView fragmentContainer, @NonNull Group group, @NonNull MagicIndicator indicator, @NonNull CommonSearchView searchView, @NonNull CommonTitleBar titleBar, @NonNull ViewPager2 pager) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.group = group;
    this.indicator = indicator;
    this.searchView = searchView;
    this.titleBar = titleBar;
    this.pager = pager;
    // a view that another caller names, looked up in the same layout
    this.resultContainer = root.findViewById(R.id.result_container);
    // the same views under the names that its Java readers use: the tabs' group shows while no search
    // runs, the result container while one does
    this.emptyLayout = group;
    this.hintView = group;
    this.resultLayout = resultContainer;
    this.viewPager = pager;
  }
}
