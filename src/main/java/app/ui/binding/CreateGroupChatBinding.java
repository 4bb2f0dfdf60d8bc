/*
 * Groups the ConstraintLayout root of activity_create_group_chat with a back icon, a button text,
 * a section header, a hint view, a member list, a search view and a refresh layout. The
 * constructor takes eight views and also stores one of them under a second name. Nothing is
 * inflated or looked up here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.SectionHeaderView;

/**
 * The views of activity_create_group_chat, bound by its caller.
 */
public final class CreateGroupChatBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final SectionHeaderView sectionHeader;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Refers to the same TextView as createButton, so a listener or text set through either field
   * applies to one view.
   */
  @NonNull
  public final TextView confirmButton;

  /**
   * Takes eight views but fills nine fields, because confirmButton is derived from createButton
   * rather than passed in.
   */
  public CreateGroupChatBinding(@NonNull ConstraintLayout root, @NonNull ImageView backView, @NonNull TextView createButton, @NonNull SectionHeaderView sectionHeader, @NonNull HintView hintView, @NonNull RecyclerView memberList, @NonNull CommonSearchView searchView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.backView = backView;
    this.createButton = createButton;
    this.sectionHeader = sectionHeader;
    this.hintView = hintView;
    this.memberList = memberList;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    // the same view under the name that its Java reader uses
    this.confirmButton = createButton;
  }
}
