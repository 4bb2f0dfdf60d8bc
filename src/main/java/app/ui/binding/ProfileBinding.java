package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.CommonEditText;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The fields are loosely typed so that two constructors can fill them from different layouts.
 */
public final class ProfileBinding {

    public final ViewGroup container;
    public final View divider;
    public final TextView title;


    public ProfileBinding(
        ConstraintLayout constraintLayout,
        ShapeableImageView avatarView,
        TextView textView
    ) {
        // In this form, container is the root, divider is the avatar image and title is the text.
        this.container = constraintLayout;
        this.divider = avatarView;
        this.title = textView;
    }

    public ProfileBinding(
        ConstraintLayout constraintLayout,
        CommonEditText commonEditText,
        TextView textView,
        CommonTitleBar commonTitleBar
    ) {
        // In this form, container is the edit text and divider is the title bar. The root is not
        // stored.
        this.container = commonEditText;
        this.title = textView;
        this.divider = commonTitleBar;
    }
}
