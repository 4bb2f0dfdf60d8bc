// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
// The indicator view: it hears the title positions and the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.ArrayList;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);

    void setDataList(ArrayList<PositionData> dataList);
}
