// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
// Where one title sits in the navigator: its bounds and its content's (the text's) bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }
}
