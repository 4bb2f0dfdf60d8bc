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
  public final FrameLayout emptyLayout;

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
    // views that other callers name, looked up in the same layout
    this.emptyLayout = root.findViewById(R.id.empty_layout);
    this.hintView = root.findViewById(R.id.hint_view);
    this.resultContainer = root.findViewById(R.id.result_container);
    this.resultLayout = root.findViewById(R.id.result_layout);
    this.viewPager = root.findViewById(R.id.view_pager);
  }
}
