/*
 * Inflates a profile edit layout, requires fourteen child views, and keeps the root, a title text
 * view, two ConstraintLayouts and a ShapeableImageView. inflate looks the ids up one by one in a
 * fixed order, storing each in i first, and throws a NullPointerException naming the resource of
 * the first id that returns null. Only the views from the first, seventh, eighth and twelfth
 * lookups reach the constructor. The other lookups only test presence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding2 {
  public final ShapeableImageView avatarImage;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout detailLayout;
  public final ConstraintLayout root;
  public final TextView titleText;

  /**
   * Parameter order is root, title, content layout, avatar and detail layout, which differs from
   * the order of the field declarations.
   */
  public ProfileEditBinding2(ConstraintLayout rootView, TextView titleText, ConstraintLayout contentLayout, ShapeableImageView avatarImage, ConstraintLayout detailLayout) {
    this.root = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.detailLayout = detailLayout;
  }

  public static ProfileEditBinding2 inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller adds the root to a container.
    View view = inflater.inflate(2131493442, null, false);
    // i holds the id being looked up, reported if that view is missing
    int i = 2131296440;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296440);
    if (textView != null) {
      i = 2131296649;
      // This text view and those from the next three lookups are required but not kept.
      TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296649);
      if (textView2 != null) {
        i = 2131296734;
        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131296734);
        if (textView3 != null) {
          i = 2131296880;
          TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131296880);
          if (textView4 != null) {
            i = 2131296886;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131296886);
            if (textView5 != null) {
              i = 2131296889;
              // The EditText must exist but is not stored, so callers cannot reach it through this
              // binding.
              EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131296889);
              if (editText != null) {
                i = 2131296892;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296892);
                if (constraintLayout != null) {
                  i = 2131297103;
                  ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131297103);
                  if (shapeableImageView != null) {
                    i = 2131297116;
                    // Checked as a plain View without a cast, so any view type with this id
                    // passes.
                    if (ViewBindings.findChildViewById(view, 2131297116) != null) {
                      i = 2131297558;
                      if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131297558)) != null) {
                        i = 2131297823;
                        if (((TextView) ViewBindings.findChildViewById(view, 2131297823)) != null) {
                          i = 2131297949;
                          ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297949);
                          if (constraintLayout2 != null) {
                            i = 2131298401;
                            // Checked for presence only; the layout found is dropped.
                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131298401)) != null) {
                              i = 2131298402;
                              if (((TextView) ViewBindings.findChildViewById(view, 2131298402)) != null) {
                                // Reached only after all fourteen lookups succeed; the root must
                                // be a ConstraintLayout for the cast.
                                return new ProfileEditBinding2((ConstraintLayout) view, textView, constraintLayout, shapeableImageView, constraintLayout2);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // i is the id of the lookup that failed, because each step assigns it before searching.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
