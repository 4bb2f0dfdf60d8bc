/*
 * Inflates a card item and binds sixteen of its children by id: two shapeable images, nine text
 * views, two image views, a plain view, an inner layout and a constraint group. inflate checks
 * every id in a fixed order and nests each lookup inside the success of the one before it, so the
 * first null stops the chain. Two further ids are only required to exist: their views are checked
 * for non-null and then dropped. The binding keeps the inflated root as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {

    public final ConstraintLayout root;

    public final ShapeableImageView avatar;

    public final TextView name;

    public final ShapeableImageView cover;

    public final TextView date;

    public final TextView count;

    public final ImageView iconImage;

    /**
     * Kept as a plain View, so the layout may use any view type here; the lookup does not cast it.
     */
    public final View divider;

    public final ImageView iconBadge;

    public final TextView label;

    public final TextView caption;

    /**
     * An inner ConstraintLayout, separate from root; both share a type, so they are easy to
     * confuse.
     */
    public final ConstraintLayout panel;

    public final TextView detailOne;

    public final TextView detailTwo;

    public final TextView detailThree;

    public final TextView detailFour;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views
     * it references.
     */
    public final Group group;

    /**
     * Arguments map to fields strictly by position. Nine of them are TextViews, so swapping two
     * still compiles but binds the wrong views.
     */
    public ItemCardBinding(ConstraintLayout rootView, ShapeableImageView shapeableImageView, TextView textView, ShapeableImageView shapeableImageView2, TextView textView2, TextView textView3, ImageView imageView, View view, ImageView imageView2, TextView textView4, TextView textView5, ConstraintLayout constraintLayout, TextView textView6, TextView textView7, TextView textView8, TextView textView9, Group group) {
        this.root = rootView;
        this.avatar = shapeableImageView;
        this.name = textView;
        this.cover = shapeableImageView2;
        this.date = textView2;
        this.count = textView3;
        this.iconImage = imageView;
        this.divider = view;
        this.iconBadge = imageView2;
        this.label = textView4;
        this.caption = textView5;
        this.panel = constraintLayout;
        this.detailOne = textView6;
        this.detailTwo = textView7;
        this.detailThree = textView8;
        this.detailFour = textView9;
        this.group = group;
    }

    /**
     * Inflates detached from viewGroup, which only lends layout params, so the caller attaches the
     * returned root.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(2131493181, viewGroup, false);
        // i always holds the id being looked up, so the final throw can name it. For example, if
        // the first eight lookups succeed and the ninth returns null, i holds that ninth id.
        int i = 2131296466;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131296466);
        if (shapeableImageView != null) {
            i = 2131296570;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296570);
            if (textView != null) {
                i = 2131296765;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131296765);
                if (shapeableImageView2 != null) {
                    i = 2131296814;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296814);
                    if (textView2 != null) {
                        i = 2131296906;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131296906);
                        if (textView3 != null) {
                            i = 2131297092;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297092);
                            if (imageView != null) {
                                i = 2131297254;
                                View view2 = ViewBindings.findChildViewById(view, 2131297254);
                                if (view2 != null) {
                                    i = 2131297255;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131297255);
                                    if (imageView2 != null) {
                                        i = 2131297258;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131297258);
                                        if (textView4 != null) {
                                            i = 2131297471;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131297471);
                                            if (textView5 != null) {
                                                i = 2131297580;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297580);
                                                if (constraintLayout != null) {
                                                    i = 2131297582;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131297582);
                                                    if (textView6 != null) {
                                                        i = 2131298021;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131298021);
                                                        if (textView7 != null) {
                                                            i = 2131298169;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131298169);
                                                            if (textView8 != null) {
                                                                i = 2131298325;
                                                                // Required but not kept: a null here fails inflate
                                                                // like any other child, yet the found view is
                                                                // discarded.
                                                                if (ViewBindings.findChildViewById(view, 2131298325) != null) {
                                                                    i = 2131298338;
                                                                    // A second view that must exist but is not stored.
                                                                    if (ViewBindings.findChildViewById(view, 2131298338) != null) {
                                                                        i = 2131298361;
                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131298361);
                                                                        if (textView9 != null) {
                                                                            i = 2131298372;
                                                                            Group group = (Group) ViewBindings.findChildViewById(view, 2131298372);
                                                                            if (group != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the root cast needs the layout's top view to be a
                                                                                // ConstraintLayout.
                                                                                return new ItemCardBinding((ConstraintLayout) view, shapeableImageView, textView, shapeableImageView2, textView2, textView3, imageView, view2, imageView2, textView4, textView5, constraintLayout, textView6, textView7, textView8, textView9, group);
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
                    }
                }
            }
        }
        // Any null lookup falls through the nesting to here; getResourceName turns the numeric id
        // in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
