package app.di;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.qianyan.view.ActionButton;

public final class ViewBindings {

    public final Object action;
    public final Object title;

    /**
     * The layout argument is not kept. Only the title and action views are stored.
     */
    public ViewBindings(LinearLayout linearLayout, TextView textView, ActionButton actionButton) {
        this.title = textView;
        this.action = actionButton;
    }

    public ViewBindings(AppComponent3 appComponent, SubComponentImpl subComponentImpl) {
        this.title = appComponent;
        this.action = subComponentImpl;
    }
}
