// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
// Where a badge is pinned: the right edge of the title's text, or the title's vertical centre.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_RIGHT, CENTER_Y
}
