package app.delegate;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The state that WindowInsetsHandler's status-guard pass reads and keeps: the host view group, the
 * view moved below the top inset, the guard view and the two reused rects.
 */
public class InsetsHostLayout {
    public Context context;
    public ViewGroup hostGroup;
    public View anchorView;
    public View statusGuard;
    public Rect insetsRect;
    public Rect tmpRect;
    public boolean fitSystemWindows;
}
