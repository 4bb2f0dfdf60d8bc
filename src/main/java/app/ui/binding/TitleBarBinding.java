package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CommonTitleBar;

public final class TitleBarBinding {

    public final CommonTitleBar titleBar;

    /**
     * Only the title bar is kept; the root layout is dropped.
     */
    public TitleBarBinding(ConstraintLayout constraintLayout, CommonTitleBar commonTitleBar) {
        this.titleBar = commonTitleBar;
    }
}
