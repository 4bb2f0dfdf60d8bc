/*
 * Inflates a layout with a ConstraintLayout root and nine required children: a title, two
 * VerticalTextViews, two more text views, a ShapeableImageView, a divider view and two
 * ConstraintLayouts. inflate looks them up in a fixed order, recording each id in i before the
 * lookup. It throws a NullPointerException naming the resource of the first id that returns null.
 * Every view it finds is kept, and the constructor's parameters follow the lookup order after the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.VerticalTextView;

import androidx.viewbinding.ViewBindings;

public final class VerticalTextBinding {
   public final ConstraintLayout leftLayout;
  public final ConstraintLayout root;
   public final ConstraintLayout rightLayout;
   public final TextView titleText;
   /**
    * Found as a plain View, so the layout can use any view type for it.
    */
   public final View divider;
  public final VerticalTextView verticalText;
  public final VerticalTextView subVerticalText;
  public final TextView labelText;
  public final TextView valueText;
  public final ShapeableImageView avatarImage;

  /**
   * Ten parameters in lookup order; swapping two of the same type, such as the two layouts or the
   * two vertical texts, compiles but binds the wrong views.
   */
  public VerticalTextBinding(ConstraintLayout rootView, TextView titleText, VerticalTextView verticalText, VerticalTextView subVerticalText, TextView labelText, TextView valueText, ShapeableImageView avatarImage, View divider, ConstraintLayout leftLayout, ConstraintLayout rightLayout) {
    this.root = rootView;
    this.titleText = titleText;
    this.verticalText = verticalText;
    this.subVerticalText = subVerticalText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  public static VerticalTextBinding inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller adds the root to a container.
    View view = inflater.inflate(2131493446, null, false);
    // i holds the id being looked up, reported if that view is missing
    int i = 2131296440;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296440);
    if (textView != null) {
      i = 2131296736;
      VerticalTextView verticalTextView = (VerticalTextView) ViewBindings.findChildViewById(view, 2131296736);
      if (verticalTextView != null) {
        // The two VerticalTextView ids are checked one after the other; if only the second is
        // missing, i is left at the later of the two.
        i = 2131296737;
        VerticalTextView verticalTextView2 = (VerticalTextView) ViewBindings.findChildViewById(view, 2131296737);
        if (verticalTextView2 != null) {
          i = 2131296880;
          // This text view becomes labelText and the next one becomes valueText.
          TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296880);
          if (textView2 != null) {
            i = 2131296886;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131296886);
            if (textView3 != null) {
              i = 2131297103;
              ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131297103);
              if (shapeableImageView != null) {
                i = 2131297116;
                // Looked up without a cast, so any view type with this id is accepted as the
                // divider.
                View findChildViewById = ViewBindings.findChildViewById(view, 2131297116);
                if (findChildViewById != null) {
                  i = 2131297558;
                  ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297558);
                  if (constraintLayout != null) {
                    i = 2131297949;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297949);
                    if (constraintLayout2 != null) {
                     // Reached only when all nine lookups succeed; the root must be a
                     // ConstraintLayout for the cast.
                     VerticalTextBinding verticalTextBinding = new VerticalTextBinding((ConstraintLayout) view, textView, verticalTextView, verticalTextView2, textView2, textView3, shapeableImageView, findChildViewById, constraintLayout, constraintLayout2);
                     return verticalTextBinding;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // i holds the id of the lookup that returned null, since each step assigns it before
    // searching.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
