/*
 * Inflates the simple_list layout and binds its single recycler view, found at id symbol, under a
 * ConstraintLayout root. The constructor stores that one view in both ivList and recyclerView, so
 * the two fields always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.R;

import androidx.viewbinding.ViewBindings;

public final class SimpleListBinding {
  public final View ivList;

  public final ConstraintLayout root;

  public final View recyclerView;

  public SimpleListBinding(@NonNull ConstraintLayout rootView, @NonNull View symbol) {
    this.ivList = symbol;
    this.root = rootView;
    this.recyclerView = symbol;
  }

  @NonNull
  public static SimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.simple_list, null, false);
    // With one required view there is no labeled block: the null check throws directly with the
    // resource name of symbol.
    RecyclerView symbol = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.symbol);
    if (symbol == null) {
      String missingId = rootView.getResources().getResourceName(R.id.symbol);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SimpleListBinding((ConstraintLayout) rootView, symbol);
  }
}
