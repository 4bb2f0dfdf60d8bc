/*
 * Builds a date sticker as a fixed bitmap. init inflates a layout with no parent, gives it the
 * material's nine-patch-style background, padding and text colour, and fills in the date and
 * weekday from the card, or today for a new sticker. It then measures and lays out the layout by
 * hand at its natural size, renders it to a bitmap, and writes a size back into stickerBean.
 * getMainView and getNewMainView show that bitmap in an ImageView stretched with FIT_XY.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SystemUtil;

/**
 * 生成日期贴纸的view
 */
public class DateStickerView extends BaseStickerView {

    private Context context;

    private StickerBean stickerBean;
    private View view;

    private Bitmap bitmap;
    private ImageView tagSticker;

    private RelativeLayout rlDate;
    private RelativeLayout rl;

    private TextView tvDate;
    private TextView tvWeek;

    public DateStickerView(Context context, StickerBean stickerBean) {
        super(context, stickerBean);
        this.context = context;
        init(stickerBean);
    }

    private void init(
            StickerBean stickerBean
    ) {
        this.stickerBean = stickerBean;
        // Inflated with no parent and never attached, so the view gets no layout pass of its own;
        // the manual measure and layout below supply one.
        view = LayoutInflater.from(context).inflate(R.layout.scrap_date_sticker_layout, null);
        rlDate = view.findViewById(R.id.rlDate);
        tvDate = view.findViewById(R.id.tvDate);
        tvWeek = view.findViewById(R.id.tvWeek);
        rl = view.findViewById(R.id.rl);


        ScrapMaterialDataBean materialDataBean = this.stickerBean.getMaterial();
        String currentMaterialId = materialDataBean.getId();

        String picPath = SystemUtil.getScrapCardFolder() + //文件夹路径
                currentMaterialId + "/" + //该素材id
                materialDataBean.getName() + ".png";//该素材图片

        // The inset array holds top, left, bottom, right, which is why setPadding reads the
        // indexes in the order 1, 0, 3, 2.
        int[] padding = ScrapUtils.getEdgeInset(materialDataBean.getEdge());
        String textColor = materialDataBean.getColor();

        rlDate.setBackgroundDrawable(ScrapUtils.getCardDrawable(
                context,
                picPath,
                padding));

        rl.setPadding(
                padding[1],
                padding[0],
                padding[3],
                padding[2]);
        tvDate.setTextColor(ColorUtil.parseColor(textColor));
        tvWeek.setTextColor(ColorUtil.parseColor(textColor));
        //edite or new
        int date;
        // An existing card keeps its saved date; a new sticker uses today's date.
        if (this.stickerBean.getCard() != null) {
            date = this.stickerBean.getCard().getDate();
        } else {
            date = CalendarUtil.INSTANCE.getNowDate();
        }
        tvDate.setText(CalendarUtil.INSTANCE.getDate3(date));
        tvWeek.setText(CalendarUtil.INSTANCE.getWeek(date));


        view.setDrawingCacheEnabled(true);
        //处理view没有宽高的问题
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the content decide the natural width and height.
        rlDate.measure(w, h);//resource:XML文件里定义的View
        int height = rlDate.getMeasuredHeight();//获取measure过的高
        int width = rlDate.getMeasuredWidth();//获取measure过的宽

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width,
                height);

        // Works only after layout, since the view has its size by now.
        bitmap = QYBitmapUtil.loadBitmapFromView(view);
        //已经有宽高的话，按素材比例重算高度
        if (this.stickerBean.getWidth() != 0.0f && this.stickerBean.getHeight() != 0.0f) {
            int finalHeight = (int) this.stickerBean.getWidth();
            int finalWidth = (int) (Float.parseFloat(materialDataBean.getHeight()) / Float.parseFloat(materialDataBean.getWidth()) * finalHeight);
            stickerBean.setWidth(finalHeight);
            stickerBean.setHeight(finalWidth);
        } else {
            stickerBean.setWidth(width);
            stickerBean.setHeight(height);
        }


    }


    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected View getNewMainView(StickerBean stickerBean) {
        this.stickerBean = stickerBean;
        ImageView result = new ImageView(context);
        init(this.stickerBean);
        // Overwrites the size set by init with the laid-out natural size, since view.getWidth()
        // equals the measured width after layout.
        this.stickerBean.setWidth(view.getWidth());
        this.stickerBean.setHeight(view.getHeight());

        result.setImageBitmap(bitmap);
        result.setScaleType(ImageView.ScaleType.FIT_XY);
        return result;
    }

    @Override
    public View getMainView() {
        // Created once; a later init makes a new bitmap but does not update this cached view.
        if (tagSticker == null) {
            tagSticker = new ImageView(context);
            tagSticker.setImageBitmap(bitmap);
            tagSticker.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return tagSticker;
    }

    @Override
    protected void recycleBitmap() {
        // Only drops the reference and requests a GC; Bitmap.recycle() is not called here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
            System.gc();
        }
    }

    public StickerBean getNewNode() {
        return stickerBean;
    }
}
