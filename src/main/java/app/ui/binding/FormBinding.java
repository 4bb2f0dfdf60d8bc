/*
 * Inflates one fixed layout with no parent and requires fourteen views in it, keeping four of them
 * along with the root. The lookups run through ViewLookup.findView as a nested chain, where each
 * success leads to the next check. i is updated before every lookup so that a failure names the id
 * being tried. When all checks pass, the root is cast and the constructor stores root, title,
 * layout, avatar and bottom.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import views.ViewLookup;

public final class FormBinding {

    public final ConstraintLayout root;

    public final TextView title;

    public final ConstraintLayout layout;

    public final ShapeableImageView avatar;

    public final ConstraintLayout bottom;

    public FormBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout3) {
        this.root = constraintLayout;
        this.title = textView;
        this.layout = constraintLayout2;
        this.avatar = shapeableImageView;
        this.bottom = constraintLayout3;
    }

    public static FormBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater has no parent to turn the root's layout_ attributes into
        // layout params, and the root is not attached, so the caller must add it.
        View inflate = layoutInflater.inflate(2131493441, null, false);
        // i tracks the id under test. If the lookup of 2131297103 returns null, the chain stops
        // with i equal to 2131297103 and the message names that resource.
        int i = 2131296440;
        TextView textView = (TextView) ViewLookup.findView(2131296440, inflate);
        if (textView != null) {
            i = 2131296649;
            // This check keeps nothing; it only requires the view to exist. The cast still throws
            // ClassCastException if the found view is not a TextView.
            if (((TextView) ViewLookup.findView(2131296649, inflate)) != null) {
                i = 2131296734;
                if (((TextView) ViewLookup.findView(2131296734, inflate)) != null) {
                    i = 2131296880;
                    if (((TextView) ViewLookup.findView(2131296880, inflate)) != null) {
                        i = 2131296886;
                        if (((TextView) ViewLookup.findView(2131296886, inflate)) != null) {
                            i = 2131296889;
                            if (((EditText) ViewLookup.findView(2131296889, inflate)) != null) {
                                i = 2131296892;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findView(2131296892, inflate);
                                if (constraintLayout != null) {
                                    i = 2131297103;
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findView(2131297103, inflate);
                                    if (shapeableImageView != null) {
                                        i = 2131297116;
                                        // No cast here, so a view of any type with this id passes.
                                        if (ViewLookup.findView(2131297116, inflate) != null) {
                                            i = 2131297558;
                                            if (((ConstraintLayout) ViewLookup.findView(2131297558, inflate)) != null) {
                                                i = 2131297823;
                                                if (((TextView) ViewLookup.findView(2131297823, inflate)) != null) {
                                                    i = 2131297949;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewLookup.findView(2131297949, inflate);
                                                    if (constraintLayout2 != null) {
                                                        i = 2131298401;
                                                        if (((ConstraintLayout) ViewLookup.findView(2131298401, inflate)) != null) {
                                                            i = 2131298402;
                                                            if (((TextView) ViewLookup.findView(2131298402, inflate)) != null) {
                                                                // Arguments follow the constructor's order: the
                                                                // first text view becomes title, the first kept
                                                                // layout becomes layout and the later one becomes
                                                                // bottom.
                                                                return new FormBinding((ConstraintLayout) inflate, textView, constraintLayout, shapeableImageView, constraintLayout2);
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
        // Reached from any failed check in the chain, with i holding the id that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
