// Stand-in for MagicIndicator (hackware1993; not served): a tab indicator that follows its pager.
// A rounded bar under the selected title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import java.util.ArrayList;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.PositionDataHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ArrayList<PositionData> dataList;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        // Only the first color is used, while MagicIndicator's LinePagerIndicator blends between
        // the given colors as the pager moves from one page to the next.
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void setDataList(ArrayList<PositionData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (dataList == null || dataList.isEmpty()) return;
        PositionData current = PositionDataHelper.getPositionData(position, dataList);
        PositionData next = PositionDataHelper.getPositionData(position + 1, dataList);
        rect.left = current.left + (next.left - current.left) * positionOffset;
        rect.right = current.right + (next.right - current.right) * positionOffset;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
