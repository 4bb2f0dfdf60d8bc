// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
// Wraps a title view and shows a badge view beside it, placed by its x and y rules; with auto-cancel on, selecting
// the title hides the badge.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps one title view with a badge laid over it; selecting passes to the title and, with
 * auto-cancel on, drops the badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView title) {
        if (innerPagerTitleView instanceof View) removeView((View) innerPagerTitleView);
        innerPagerTitleView = title;
        if (title instanceof View) addView((View) title, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setBadgeView(View view) {
        if (badgeView != null) removeView(badgeView);
        badgeView = view;
        if (view != null) addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) return;
        View inner = (View) innerPagerTitleView;
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        // Anchors are ignored here: x is the text's right edge (the whole title's, for a view that
        // is no TextView) plus the offset, and y is the vertical centre plus the offset, where the
        // library places the badge by each rule's anchor.
        if (xBadgeRule != null) {
            int contentRight = inner.getRight();
            if (inner instanceof TextView) {
                TextView text = (TextView) inner;
                contentRight = inner.getLeft() + (inner.getWidth() + (int) text.getPaint().measureText(text.getText().toString())) / 2;
            }
            x = contentRight + xBadgeRule.getOffset();
        }
        if (yBadgeRule != null) y = (getHeight() - badgeView.getHeight()) / 2 + yBadgeRule.getOffset();
        badgeView.offsetLeftAndRight(x - badgeView.getLeft());
        badgeView.offsetTopAndBottom(y - badgeView.getTop());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge && badgeView != null) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }
}
