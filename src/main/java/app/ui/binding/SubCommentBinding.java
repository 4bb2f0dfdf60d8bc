package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zhy.qianyan.view.SubCommentItemView;

/**
 * Holds a LinearLayout root with a single sub-comment item view. Both references are final and
 * non-null.
 */
public final class SubCommentBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SubCommentItemView subCommentView;

    public SubCommentBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull SubCommentItemView subCommentView
    ) {
        this.rootLayout = rootLayout;
        this.subCommentView = subCommentView;
    }
}
