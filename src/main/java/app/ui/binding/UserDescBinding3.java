package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonListUserDescView2;

public final class UserDescBinding3 {

    public final ConstraintLayout root;

    public final ImageView avatar;

    public final ImageView badge;

    public final CommonListUserDescView2 desc;

    /**
     * The first image view is the avatar and the second is the badge. All four views are stored as
     * passed.
     */
    public UserDescBinding3(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, CommonListUserDescView2 commonListUserDescView2) {
        this.root = constraintLayout;
        this.avatar = imageView;
        this.badge = imageView2;
        this.desc = commonListUserDescView2;
    }
}
