/*
 * Pairs a text view with either a switch or a list, depending on which constructor runs, under a
 * shared root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

public final class ViewPairBinding {
  /**
   * Equals root after the switch constructor and is null after the list constructor, so read root
   * when either may apply.
   */
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout root;


    public final View first;

    /**
     * Typed View so it can hold either a SwitchCompat or a RecyclerView.
     */
    public final View second;

    public ViewPairBinding(ConstraintLayout rootView, TextView textView, SwitchCompat switchCompat) {
    this.layout = rootView;
    this.root = rootView;
        this.first = textView;
        this.second = switchCompat;
    }

    public ViewPairBinding(ConstraintLayout constraintLayout, TextView textView, RecyclerView recyclerView) {
    this.layout = null;
    this.root = constraintLayout;
        this.first = textView;
        this.second = recyclerView;
    }

}
