// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class PositionDataHelper {
    /** The title's position at index; past either end, one imitated a title's width further out. */
    public static PositionData getPositionData(int index, List<PositionData> list) {
        if (index >= 0 && index <= list.size() - 1) return list.get(index);
        PositionData result = new PositionData();
        PositionData reference;
        int offset;
        if (index < 0) {
            offset = index;
            reference = list.get(0);
        } else {
            offset = index - (list.size() - 1);
            reference = list.get(list.size() - 1);
        }
        int shift = offset * reference.width();
        result.left = reference.left + shift;
        result.top = reference.top;
        result.right = reference.right + shift;
        result.bottom = reference.bottom;
        result.contentLeft = reference.contentLeft + shift;
        result.contentTop = reference.contentTop;
        result.contentRight = reference.contentRight + shift;
        result.contentBottom = reference.contentBottom;
        return result;
    }
}
