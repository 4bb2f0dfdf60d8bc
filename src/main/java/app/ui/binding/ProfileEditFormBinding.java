/*
 * Inflates a profile edit form layout, requires the same fourteen child ids as ProfileEditBinding2
 * in the same order, and keeps the root, a title text, two ConstraintLayouts and a
 * ShapeableImageView. Its fields are mutable and typed Object, so the instance is built empty and
 * filled only after every lookup succeeds. Callers must cast each field to use it. A missing view
 * makes inflate throw a NullPointerException naming the first id whose lookup returned null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditFormBinding {
  /**
   * Holds the ShapeableImageView found by inflate; it stays null on any instance built outside
   * inflate.
   */
  public  Object avatarImage;
  public  Object contentLayout;
  public  Object detailLayout;
  /**
   * Set to the inflated view cast to ConstraintLayout.
   */
  public Object root;
  public  Object titleText;

  public static ProfileEditFormBinding inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller adds the root to a container.
    View view = inflater.inflate(2131493443, null, false);
    // i holds the id being looked up, reported if that view is missing
    int i = 2131296440;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296440);
    if (textView != null) {
      i = 2131296649;
      // This text view and those from the next three lookups must exist but are not kept.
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
              // The EditText is required but is not stored in any field.
              EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131296889);
              if (editText != null) {
                i = 2131296892;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296892);
                if (constraintLayout != null) {
                  i = 2131297103;
                  ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131297103);
                  if (shapeableImageView != null) {
                    i = 2131297116;
                    // Checked as a plain View, so any view type with this id passes.
                    if (ViewBindings.findChildViewById(view, 2131297116) != null) {
                      i = 2131297558;
                      if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131297558)) != null) {
                        i = 2131297823;
                        if (((TextView) ViewBindings.findChildViewById(view, 2131297823)) != null) {
                          i = 2131297949;
                          ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297949);
                          if (constraintLayout2 != null) {
                            i = 2131298401;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131298401)) != null) {
                              i = 2131298402;
                              if (((TextView) ViewBindings.findChildViewById(view, 2131298402)) != null) {
                                // Built with the implicit no-argument constructor, so all five
                                // fields stay null until the assignments below.
                                ProfileEditFormBinding profileEditFormBinding = new ProfileEditFormBinding();
                                profileEditFormBinding.root = (ConstraintLayout) view;
                                // titleText gets the first lookup's text view; the other text
                                // views found are not referenced.
                                profileEditFormBinding.titleText = textView;
                                profileEditFormBinding.contentLayout = constraintLayout;
                                profileEditFormBinding.avatarImage = shapeableImageView;
                                profileEditFormBinding.detailLayout = constraintLayout2;
                                return profileEditFormBinding;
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


    // i names the failed lookup; if the avatar image is missing, i holds the id assigned just
    // before that lookup, and the message shows its resource name.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }


}
