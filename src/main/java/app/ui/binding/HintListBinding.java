/*
 * Inflates a list layout and keeps its image, HintView, title, progress bar, RecyclerView, divider
 * and subtitle, with alias fields onto some of them. inflate checks eight ids in a fixed order and
 * throws a NullPointerException naming the first one whose lookup returns null. The last of these,
 * a ConstraintLayout, is checked but not kept. The constructor copies three received views into
 * alias fields and finds headerView and ownerView on the root with findViewById.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.zhy.qianyan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.HintView;

import androidx.viewbinding.ViewBindings;

public final class HintListBinding {
  public final HintView hintView;
  public final RecyclerView recyclerView;
  public final ImageView imageView;
  public final ProgressBar progressBar;
  public final TextView titleText;
   public final View divider;
   public final TextView subtitleText;
  public final ConstraintLayout root;
  public final View loadingView;
  public final ImageView backView;

  /**
   * Filled in the constructor by findViewById on the root, so it holds null when no view has that
   * id, whatever the annotation says.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final View contentView;

  /**
   * Found the same way as headerView, with the same null case.
   */
  @NonNull
  public final View ownerView;

  public HintListBinding(ConstraintLayout rootView, ImageView imageView, HintView hintView, TextView titleText, ProgressBar progressBar, RecyclerView recyclerView, View divider, TextView subtitleText) {
    this.root = rootView;
    this.imageView = imageView;
    this.hintView = hintView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    // the name that the red packet detail screens use for the progress bar
    this.loadingView = progressBar;
    // backView and imageView are one object, so a listener or visibility set through either
    // applies to the same view.
    this.backView = imageView;
    // A missing id here yields null instead of the exception that inflate throws for its required
    // views.
    this.headerView = rootView.findViewById(R.id.header_view);
    // the list that a red packet detail's load hides and its answer shows
    this.contentView = recyclerView;
    this.ownerView = rootView.findViewById(R.id.owner_view);
  }

  public static HintListBinding inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller adds the root to a container.
    View view = inflater.inflate(2131492916, null, false);
    // i holds the id being looked up, reported if that view is missing
    int i = 2131296480;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296480);
    if (imageView != null) {
      i = 2131297067;
      HintView hintView = (HintView) ViewBindings.findChildViewById(view, 2131297067);
      if (hintView != null) {
        i = 2131297360;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297360);
        if (textView != null) {
          i = 2131297657;
          ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297657);
          if (progressBar != null) {
            i = 2131297749;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297749);
            if (recyclerView != null) {
              i = 2131298022;
              // Looked up as a plain View, so any view type with this id passes; it becomes
              // divider.
              View findChildViewById = ViewBindings.findChildViewById(view, 2131298022);
              if (findChildViewById != null) {
                i = 2131298151;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131298151);
                if (textView2 != null) {
                  i = 2131298166;
                  // Checked for presence only; the layout found is dropped.
                  if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131298166)) != null) {
                   // Arguments follow the lookup order after the root, which must be a
                   // ConstraintLayout for the cast.
                   HintListBinding hintListBinding = new HintListBinding((ConstraintLayout) view, imageView, hintView, textView, progressBar, recyclerView, findChildViewById, textView2);
                   return hintListBinding;
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
