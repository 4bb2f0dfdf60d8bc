/*
 * Inflates a row with an avatar and two text views, checks each required child by id, and wraps
 * them. The constructor also looks up one optional badge view. inflate is the only entry point
 * here, and it throws if any required child is missing.
 */
package app.ui.binding;

import com.zhy.qianyan.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;

import androidx.viewbinding.ViewBindings;

public final class AvatarRowBinding2 {

    public final ConstraintLayout root;

    public final AvatarView avatar;

    public final TextView name;

    public final TextView description;

    /**
     * May be null: findViewById returns null when the layout has no such view, and nothing here
     * checks it.
     */
    public final View groupOwner;

    public AvatarRowBinding2(ConstraintLayout rootView, AvatarView avatarView, TextView textView, TextView textView2) {
        this.root = rootView;
        this.avatar = avatarView;
        this.name = textView;
        this.description = textView2;
        // the manager badge that the member list names, looked up in the same layout
        this.groupOwner = rootView.findViewById(R.id.group_owner);
    }

    /**
     * Inflates without attaching, so the caller must add the returned root; viewGroup only
     * supplies layout params.
     */
    public static AvatarRowBinding2 inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(2131493240, viewGroup, false);
        // i tracks the id being checked, so the thrown message names the first missing child.
        int i = 2131296450;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, 2131296450);
        if (avatarView != null) {
            i = 2131297026;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297026);
            if (textView != null) {
                i = 2131297471;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297471);
                if (textView2 != null) {
                    return new AvatarRowBinding2((ConstraintLayout) view, avatarView, textView, textView2);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
