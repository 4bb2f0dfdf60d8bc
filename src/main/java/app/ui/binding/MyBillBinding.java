/*
 * Binds a bill screen in two stages. bind requires six views, found by ids such as growth_text,
 * month and sale_price and stored under generic names like firstTextView; if any is absent it
 * throws, naming the first one not found. The constructor then looks up eight further views with
 * root.findViewById, which bind never checks, and sets yearInput to the same label as dateText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.pickerview.TimePickerView;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of my_bill, bound by its caller.
 */
public final class MyBillBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by the id growth_text; the field name does not follow the id, so go by the lookup in
   * bind, not by the name.
   */
  @NonNull
  public final TextView firstTextView;

  /**
   * Found by the id hint, and it must be a RadiusTextView for the typed lookup to succeed.
   */
  @NonNull
  public final RadiusTextView cornerView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Found by the id view.
   */
  @NonNull
  public final View recommendView;

  @NonNull
  public final View cancel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView yearInput;

  @NonNull
  public final View determine;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final FrameLayout pickerLayout;

  @NonNull
  public final View rootView;

  @NonNull
  public final TimePickerView spinner;

  @NonNull
  public final HintView hintView;

  /**
   * Only the six required views are parameters; the remaining fields are filled from root inside
   * the constructor, so a caller who builds this directly gets them from whatever root it passes.
   */
  public MyBillBinding(@NonNull ConstraintLayout root, @NonNull TextView firstTextView, @NonNull RadiusTextView cornerView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull View recommendView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.cornerView = cornerView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.recommendView = recommendView;
    // views that other callers name, looked up in the same layout
    this.cancel = root.findViewById(R.id.cancel);
    this.dateText = root.findViewById(R.id.date_text);
    // the name that the bill loader uses for the same label
    this.yearInput = this.dateText;
    this.determine = root.findViewById(R.id.determine);
    this.historyRecycler = root.findViewById(R.id.history_recycler);
    this.pickerLayout = root.findViewById(R.id.picker_layout);
    this.rootView = root.findViewById(R.id.root_view);
    this.spinner = root.findViewById(R.id.spinner);
    this.hintView = root.findViewById(R.id.hint_view);
  }

  /**
   * No parent: the view is inflated unattached and without layout parameters from a parent.
   */
  @NonNull
  public static MyBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached; attachToParent is carried out by the addView below.
    View root = inflater.inflate(R.layout.my_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBillBinding bind(@NonNull View root) {
    int id;
    // Lookups run growth_text, hint, month, original_price, sale_price, view. A break leaves id at
    // the one that came back null, so with both month and view absent the message names month.
    missingId: {
      id = R.id.growth_text;
      TextView firstTextView = ViewBindings.findChildViewById(root, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.hint;
      RadiusTextView cornerView = ViewBindings.findChildViewById(root, id);
      if (cornerView == null) {
        break missingId;
      }

      id = R.id.month;
      TextView secondTextView = ViewBindings.findChildViewById(root, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView thirdTextView = ViewBindings.findChildViewById(root, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.sale_price;
      TextView fourthTextView = ViewBindings.findChildViewById(root, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View recommendView = ViewBindings.findChildViewById(root, id);
      if (recommendView == null) {
        break missingId;
      }

      // All six views were found; the root must be a ConstraintLayout or the cast throws, and the
      // constructor then does its own extra lookups.
      return new MyBillBinding((ConstraintLayout) root, firstTextView, cornerView, secondTextView, thirdTextView, fourthTextView, recommendView);
    }
    // getResourceName turns the int id into its resource name for the message text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
