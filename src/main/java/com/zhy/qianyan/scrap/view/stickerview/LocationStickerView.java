/*
 * Builds a location sticker as a fixed bitmap. init inflates a parentless layout, applies the
 * material's background drawable, inset padding and text colour, and shows the card's address, or
 * nothing when there is no card. It then measures the layout at its natural size, lays it out,
 * renders it to a bitmap, and stores that size in stickerBean only if no size was saved yet.
 * getMainView caches one ImageView of the bitmap; getNewMainView rebuilds and returns a fresh one.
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
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SystemUtil;

public class LocationStickerView extends BaseStickerView {

    private Context context;

    private StickerBean stickerBean;
    private View view;

    private Bitmap bitmap;
    private ImageView tagSticker;

    private RelativeLayout rl;

    private RelativeLayout rlLocation;

    private TextView tvLocation;

    public LocationStickerView(Context context, StickerBean stickerBean) {
        super(context, stickerBean);
        this.context = context;
        init(stickerBean);
    }

    private void init(
            StickerBean stickerBean
    ) {
        this.stickerBean = stickerBean;
        view = LayoutInflater.from(context).inflate(R.layout.scrap_loaction_sticker_layout, null);
        rlLocation = view.findViewById(R.id.rlLocation);
        tvLocation = view.findViewById(R.id.tvLocation);
        rl = view.findViewById(R.id.rl);


        ScrapMaterialDataBean materialDataBean = this.stickerBean.getMaterial();
        String currentMaterialId = materialDataBean.getId();

        String picPath = SystemUtil.getScrapCardFolder() + //文件夹路径
                currentMaterialId + "/" + //该素材id
                materialDataBean.getName() + ".png";//该素材图片

        // Insets are ordered top, left, bottom, right, so setPadding takes them in the order 1, 0,
        // 3, 2.
        int[] padding = ScrapUtils.getEdgeInset(materialDataBean.getEdge());
        String textColor = materialDataBean.getColor();

        rlLocation.setBackgroundDrawable(ScrapUtils.getCardDrawable(
                context, picPath, padding));

        rl.setPadding(
                padding[1],
                padding[0],
                padding[3],
                padding[2]);
        tvLocation.setTextColor(ColorUtil.parseColor(textColor));

        // A new sticker has no card, so it renders with empty text.
        String address = "";
        if (this.stickerBean.getCard() != null) {
            address = this.stickerBean.getCard().getAddress();
        }
        tvLocation.setText(address);

        view.setDrawingCacheEnabled(true);
        //处理view没有宽高的问题
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with 0/UNSPECIFIED yields the content's own size, which the root is then
        // pinned to with EXACTLY.
        rlLocation.measure(w, h);//resource:XML文件里定义的View
        int height = rlLocation.getMeasuredHeight();//获取measure过的高
        int width = rlLocation.getMeasuredWidth();//获取measure过的宽

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());

        bitmap = QYBitmapUtil.loadBitmapFromView(view);
        // A saved size, from an edited sticker, is kept as is; the natural size is written only
        // when either dimension is 0.
        if (this.stickerBean.getWidth() == 0f || this.stickerBean.getHeight() == 0f) {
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
        // Replaces any saved size with the freshly laid-out natural size.
        this.stickerBean.setWidth(view.getWidth());
        this.stickerBean.setHeight(view.getHeight());

        result.setImageBitmap(bitmap);
        result.setScaleType(ImageView.ScaleType.FIT_XY);
        return result;
    }

    @Override
    public View getMainView() {
        if (tagSticker == null) {
            tagSticker = new ImageView(context);
            tagSticker.setImageBitmap(bitmap);
            tagSticker.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return tagSticker;
    }

    @Override
    protected void recycleBitmap() {
        // Clears the reference and asks for a GC without calling recycle().
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
            System.gc();
        }
    }

    public StickerBean getNewNode() {
        return stickerBean;
    }
}
