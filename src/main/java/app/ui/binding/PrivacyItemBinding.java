package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.PrivacyItemView;

public final class PrivacyItemBinding {

    public final PrivacyItemView item;

    /**
     * Stores only the privacy item view; the root layout is dropped.
     */
    public PrivacyItemBinding(ConstraintLayout constraintLayout, PrivacyItemView privacyItemView) {
        this.item = privacyItemView;
    }
}
