/*
 * Inflates a form layout, requires nine child views to exist, and keeps the root, two text views
 * and three ConstraintLayouts. It also sets alias fields that point at some of the same views.
 * inflate looks the ids up in a fixed order and stops at the first null, throwing a
 * NullPointerException that names that id's resource. The first text view, the EditText and two
 * later views are checked but not kept.
 */
package app.ui.binding;

import com.zhy.qianyan.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FormBinding2 {
   public final ConstraintLayout emailRow;
   public final ConstraintLayout root;
   public final TextView titleText;
   public final TextView subtitleText;
   public final ConstraintLayout middleLayout;
   public final ConstraintLayout detailLayout;
   public final TextView nameText;
   /**
    * Typed View, but set to the same object as subtitleText.
    */
   public final View emailText;
   public final View nameRow;
   public final View submitRow;

  public FormBinding2(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, ConstraintLayout middleLayout, ConstraintLayout detailLayout) {
    this.root = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // The layout passed as contentLayout is stored under emailRow; no field has the name
    // contentLayout.
    this.emailRow = contentLayout;
    this.middleLayout = middleLayout;
    this.detailLayout = detailLayout;
    // the names that the full-word page uses for the same views
    this.nameText = titleText;
    this.emailText = subtitleText;
    this.submitRow = middleLayout;
    // Unlike the other fields, this one comes from findViewById on the root, so it is null when
    // the layout has no view with that id, and no exception is thrown.
    this.nameRow = rootView.findViewById(R.id.word_limit);
  }

  public static FormBinding2 inflate(LayoutInflater inflater) {
    // No parent is passed, so the view is created detached and without container layout
    // parameters.
    View view = inflater.inflate(2131493445, null, false);
    // i holds the id being looked up, reported if that view is missing
    int i = 2131296649;
    // This text view is required but is not passed to the constructor.
    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296649);
    if (textView != null) {
      i = 2131296734;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296734);
      if (textView2 != null) {
        i = 2131296880;
        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131296880);
        if (textView3 != null) {
          i = 2131296889;
          // The EditText must exist but is not kept, so callers cannot reach it through this
          // binding.
          EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131296889);
          if (editText != null) {
            i = 2131296892;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296892);
            if (constraintLayout != null) {
              i = 2131297558;
              ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297558);
              if (constraintLayout2 != null) {
                i = 2131297823;
                // Checked for presence only; the text view found is dropped.
                if (((TextView) ViewBindings.findChildViewById(view, 2131297823)) != null) {
                  i = 2131297949;
                  ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297949);
                  if (constraintLayout3 != null) {
                    i = 2131298402;
                    if (((TextView) ViewBindings.findChildViewById(view, 2131298402)) != null) {
                      // Reached only when all nine lookups return a view; the root must be a
                      // ConstraintLayout for the cast.
                      return new FormBinding2((ConstraintLayout) view, textView2, textView3, constraintLayout, constraintLayout2, constraintLayout3);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Each step assigns i before its lookup, so i is the id of the lookup that returned null; for
    // example, a missing EditText leaves i at the id assigned just before that lookup.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
