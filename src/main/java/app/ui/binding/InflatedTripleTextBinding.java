/*
 * View binding for a layout with a ConstraintLayout root and three required TextViews. inflate
 * builds the view tree, looks each child up by id in a fixed order, and either returns a binding
 * holding all four views or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class InflatedTripleTextBinding {
    public final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public InflatedTripleTextBinding(ConstraintLayout root, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static InflatedTripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, but the caller must add the
        // root itself.
        View view = inflater.inflate(2131493261, parent, false);
        // id always holds the id under lookup, so the error below names the first child that was
        // not found.
        int id = 2131296696;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131296696);
        if (firstText != null) {
            id = 2131297431;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131297431);
            if (secondText != null) {
                id = 2131298146;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131298146);
                if (thirdText != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    return new InflatedTripleTextBinding(root, firstText, secondText, thirdText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // The NullPointerException message carries the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
