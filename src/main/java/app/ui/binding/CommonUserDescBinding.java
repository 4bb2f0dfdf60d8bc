/*
 * Holds a constraint layout root with a title text and a user description view, each stored
 * exactly as passed to the constructor, with no lookup of its own.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView;

public final class CommonUserDescBinding {

    public final ConstraintLayout root;

    public final TextView title;

    public final CommonListUserDescView userDesc;

    public CommonUserDescBinding(ConstraintLayout constraintLayout, TextView textView, CommonListUserDescView commonListUserDescView) {
        this.root = constraintLayout;
        this.title = textView;
        this.userDesc = commonListUserDescView;
    }
}
