/*
 * Holds the views of a row made of an avatar and two text lines, all found by the caller and
 * handed in; nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.AvatarView;

public final class AvatarInfoBinding {

    public final ConstraintLayout root;

    public final AvatarView avatar;

    public final TextView name;

    public final TextView subtitle;

    /**
     * Stores each argument as given, without null checks.
     */
    public AvatarInfoBinding(ConstraintLayout rootView, AvatarView avatarView, TextView textView, TextView textView2) {
        this.root = rootView;
        this.avatar = avatarView;
        this.name = textView;
        this.subtitle = textView2;
    }
}
