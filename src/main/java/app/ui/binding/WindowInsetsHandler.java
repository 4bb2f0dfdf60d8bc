/*
 * Handles window insets for an InsetsHostLayout: it pushes the host's anchor view below the system
 * window insets by setting its margins, keeps a status guard view sized to the top inset and, when
 * the host does not fit system windows, passes on the insets with the top consumed. The button
 * constructor stores the button as target, so only instances built from an InsetsHostLayout can
 * handle insets, since the method casts target to that type.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.delegate.InsetsHostLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.widget.ViewReflection;

import java.lang.reflect.Method;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {

    public final Object target;

    public final Button createDraftBox;

    public WindowInsetsHandler(ConstraintLayout constraintLayout, Button button) {
        this.target = button;
        this.createDraftBox = button;
    }

    public WindowInsetsHandler(InsetsHostLayout insetsHostLayout) {
        this.target = insetsHostLayout;
        this.createDraftBox = null;
    }

    // Moves the anchor view below the system window insets and shows a status bar guard view over the top inset.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Both values start as the raw top inset; statusBarHeight drops to 0 only when the guard
        // covers the top, and a difference between the two decides at the end whether modified
        // insets are passed on.
        int adjustTop = windowInsetsCompat.getSystemWindowInsetTop();
        InsetsHostLayout insetsHostLayout = (InsetsHostLayout) this.target;
        int statusBarHeight = windowInsetsCompat.getSystemWindowInsetTop();
        View anchor = insetsHostLayout.anchorView;
        boolean showGuard;
        if (anchor != null && anchor.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) insetsHostLayout.anchorView.getLayoutParams();
            boolean needsLayout;
            if (insetsHostLayout.anchorView.isShown()) {
                // The two rects are allocated on first use and reused on later passes.
                if (insetsHostLayout.insetsRect == null) {
                    insetsHostLayout.insetsRect = new Rect();
                    insetsHostLayout.tmpRect = new Rect();
                }
                Rect insetsRect = insetsHostLayout.insetsRect;
                Rect tmpRect = insetsHostLayout.tmpRect;
                insetsRect.set(
                    windowInsetsCompat.getSystemWindowInsetLeft(),
                    windowInsetsCompat.getSystemWindowInsetTop(),
                    windowInsetsCompat.getSystemWindowInsetRight(),
                    windowInsetsCompat.getSystemWindowInsetBottom()
                );
                ViewGroup hostGroup = insetsHostLayout.hostGroup;
                // Lets the host adjust insetsRect through the reflected method when available; if
                // the method is absent or throws, insetsRect keeps the raw insets and the failure
                // is only logged.
                Method m2 = ViewReflection.computeFitSystemWindows;
                if (m2 != null) {
                    try {
                        m2.invoke(hostGroup, insetsRect, tmpRect);
                    }
                    catch (Exception ex) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", ex);
                    }
                }
                int adjustTop2 = insetsRect.top;
                int adjustLeft = insetsRect.left;
                int adjustRight = insetsRect.right;
                // Left and right guard margins come from the root window insets, or 0 when none
                // are available.
                WindowInsetsCompat insets4 = ViewCompat.getRootWindowInsets(insetsHostLayout.hostGroup);
                int leftInset = insets4 == null ? 0 : insets4.getSystemWindowInsetLeft();
                int rightInset = insets4 == null ? 0 : insets4.getSystemWindowInsetRight();
                // Margins are written, and layout requested, only when a value changed, so
                // repeated passes with equal insets cause no relayout.
                if (lp3.topMargin != adjustTop2 || lp3.leftMargin != adjustLeft || lp3.rightMargin != adjustRight) {
                    lp3.topMargin = adjustTop2;
                    lp3.leftMargin = adjustLeft;
                    lp3.rightMargin = adjustRight;
                    needsLayout = true;
                }
                else {
                    needsLayout = false;
                }

                Context context = insetsHostLayout.context;
                // The guard is created once, hidden, as tall as the new top margin, and added to
                // the host; when the top inset later falls to 0, the existing guard is kept and
                // resized to height 0 instead.
                if (adjustTop2 > 0 && insetsHostLayout.statusGuard == null) {
                    insetsHostLayout.statusGuard = new View(context);
                    insetsHostLayout.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, lp3.topMargin, 51);
                    guardParams.leftMargin = leftInset;
                    guardParams.rightMargin = rightInset;
                    insetsHostLayout.hostGroup.addView(insetsHostLayout.statusGuard, -1, guardParams);
                }
                else if (insetsHostLayout.statusGuard != null) {
                    ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) insetsHostLayout.statusGuard.getLayoutParams();
                    if (lp2.height != lp3.topMargin || lp2.leftMargin != leftInset || lp2.rightMargin != rightInset) {
                        lp2.height = lp3.topMargin;
                        lp2.leftMargin = leftInset;
                        lp2.rightMargin = rightInset;
                        insetsHostLayout.statusGuard.setLayoutParams(lp2);
                    }
                }

                showGuard = insetsHostLayout.statusGuard != null;
                // The guard color is chosen only while the guard is not yet visible: the light
                // variant when the flag bit is set in the window's system UI visibility.
                if (showGuard && insetsHostLayout.statusGuard.getVisibility() != View.VISIBLE) {
                    int c = insetsHostLayout.statusGuard.getWindowSystemUiVisibility();
                    if ((c & 8192) != 0) {
                        insetsHostLayout.statusGuard.setBackgroundColor(ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light));
                    }
                    else {
                        insetsHostLayout.statusGuard.setBackgroundColor(ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                    }
                }

                // E.g. top inset 63 and a reflected call that leaves the rect unchanged: the
                // anchor's top margin becomes 63, a 63-pixel guard is shown and, for a host not
                // fitting system windows, statusBarHeight becomes 0, so the insets go on with top
                // 0.
                if (!insetsHostLayout.fitSystemWindows && showGuard) {
                    statusBarHeight = 0;
                }
            }
            else if (lp3.topMargin != 0) {
                // A hidden anchor loses its top margin and gets no guard.
                lp3.topMargin = 0;
                showGuard = false;
                needsLayout = true;
            }
            else {
                showGuard = false;
                needsLayout = false;
            }
            if (needsLayout) {
                insetsHostLayout.anchorView.setLayoutParams(lp3);
            }
        }
        else {
            showGuard = false;
        }

        // Visibility is applied in every case, so the guard hides whenever the anchor is missing,
        // lacks margin params or is not shown.
        View view2 = insetsHostLayout.statusGuard;
        if (view2 != null) {
            view2.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }

        // Only the top inset is ever replaced; left, right and bottom pass through unchanged.
        return ViewCompat.onApplyWindowInsets(view, adjustTop != statusBarHeight
                ? windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), statusBarHeight, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom())
                : windowInsetsCompat);
    }
}
