// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
// A title whose text turns the clip colour while it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ClipPagerTitleView extends SimplePagerTitleView {
    public ClipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setTextColor(int color) {
        normalColor = color;
        super.setTextColor(isSelected() ? selectedColor : color);
    }

    public void setClipColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        super.setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        super.setTextColor(normalColor);
    }
}
