/*
 * View binding for a profile-edit sheet layout inflated without a parent. inflate looks up
 * thirteen children one after another, keeps the title, content, avatar and footer views plus the
 * root, and throws naming the first child it cannot find. getRoot exposes the root for the caller
 * to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;


public final class ProfileEditSheetBinding {
    /**
     * Root of the inflated layout, also returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView avatarView;
    public final ConstraintLayout footerLayout;

    public ProfileEditSheetBinding(ConstraintLayout rootView, TextView titleView, ConstraintLayout contentLayout, ShapeableImageView avatarView, ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.footerLayout = footerLayout;
    }

    public static ProfileEditSheetBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored and the caller attaches
        // the view itself.
        View view = inflater.inflate(2131493449, null, false);
        // id is updated before each lookup, so after a failure it names the missing child.
        int id = 2131296440;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296440);
        if (titleView != null) {
            id = 2131296649;
            // Presence check only: nine of the thirteen lookups keep no reference, but a missing
            // one still stops inflation.
            if ((TextView) ViewBindings.findChildViewById(view, 2131296649) != null) {
                id = 2131296734;
                if ((TextView) ViewBindings.findChildViewById(view, 2131296734) != null) {
                    id = 2131296880;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131296880) != null) {
                        id = 2131296886;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131296886) != null) {
                            id = 2131296889;
                            // A view with this id that is not an EditText makes the cast throw
                            // ClassCastException.
                            if ((EditText) ViewBindings.findChildViewById(view, 2131296889) != null) {
                                id = 2131296892;
                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296892);
                                if (contentLayout != null) {
                                    id = 2131297103;
                                    ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131297103);
                                    if (avatarView != null) {
                                        id = 2131297116;
                                        // No cast here, so any view type with this id satisfies
                                        // the check.
                                        if (ViewBindings.findChildViewById(view, 2131297116) != null) {
                                            id = 2131297558;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131297558) != null) {
                                                id = 2131297823;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131297823) != null) {
                                                    id = 2131297949;
                                                    ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297949);
                                                    if (footerLayout != null) {
                                                        id = 2131298402;
                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131298402) != null) {
                                                            // Every child was found; the root must be a
                                                            // ConstraintLayout for this cast.
                                                            return new ProfileEditSheetBinding((ConstraintLayout) view, titleView, contentLayout, avatarView, footerLayout);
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
        // Only reached when a lookup returned null; the full resource name of id goes into the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
