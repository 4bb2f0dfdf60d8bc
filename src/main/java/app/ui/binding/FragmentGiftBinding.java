/*
 * Holds the views of fragment_gift through a constructor only, with no inflate or bind, so the
 * caller must find seven views and pass them in. The constructor points seven further fields at
 * those same objects, giving the fragment a second set of names, and looks up count_text on root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;

/**
 * The views of fragment_gift, bound by its caller.
 */
public final class FragmentGiftBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView gvGift;

  @NonNull
  public final Button hintButton;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar rvIcon;

  @NonNull
  public final RecyclerView tvTotalPrice;

  @NonNull
  public final ConstraintLayout tvUnit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView giveButton;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final View footerView;

  @NonNull
  public final View loadingView;

  /**
   * Each parameter feeds its own field and one or more alias fields below; for example,
   * contentLayout and footerView are both tvUnit, and progressBar and loadingView are both rvIcon.
   * Swapping two arguments therefore changes every name tied to them.
   */
  public FragmentGiftBinding(@NonNull ConstraintLayout root, @NonNull TextView gvGift, @NonNull Button hintButton, @NonNull HintView hintView, @NonNull ProgressBar rvIcon, @NonNull RecyclerView tvTotalPrice, @NonNull ConstraintLayout tvUnit) {
    this.root = root;
    this.gvGift = gvGift;
    this.hintButton = hintButton;
    this.hintView = hintView;
    this.rvIcon = rvIcon;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
    // the same views under the names that the fragment and its load-state collector read: the pay bar,
    // its give button and total, the progress bar and the gift list
    this.contentLayout = tvUnit;
    // The only extra field not taken from a parameter; it is resolved on root by id.
    this.countText = root.findViewById(R.id.count_text);
    this.giveButton = hintButton;
    this.progressBar = rvIcon;
    this.recyclerView = tvTotalPrice;
    this.totalPrice = gvGift;
    this.footerView = tvUnit;
    this.loadingView = rvIcon;
  }
}
