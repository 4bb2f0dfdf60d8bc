/*
 * Shows a photo sticker as an ImageView whose image Glide loads from the bean's photo path, scaled
 * to the bean's width and height. The constructor builds the view once and, when the photo file
 * exists but the bean has no size yet, gives the sticker a default size first. getNewMainView
 * swaps in a fresh, stretched ImageView for an updated bean, and the image setters always act on
 * whichever view was built last. getBitmap returns null, so this sticker offers no snapshot.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

public class PhotoStickerView extends BaseStickerView {
    private ImageView iv_main;
    private Context context;
    private int[] size;
    private StickerBean stickerBean;
    private int photoW;
    private int photoH;

    public PhotoStickerView(Context context, StickerBean stickerBean) {
        super(context,stickerBean);
        this.context=context;
        init(stickerBean);
    }

    private void init(StickerBean stickerBean) {
        this.stickerBean=stickerBean;
        // The null guard means only the first call creates the view and starts a load.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setLocationPhotoSize();
        }
    }

    private void setLocationPhotoSize() {
        if (FileUtil.doesExisted(stickerBean.getPhoto_path())) {
            String wh = QYBitmapUtil.getWH(stickerBean.getPhoto_path());
            // A zero width or height means no size is stored yet. getWH is read here as
            // "width,height", split on the comma.
            if (stickerBean.getHeight() == 0||stickerBean.getWidth()==0){
                // no stored size yet: half the screen width, keeping the photo's aspect ratio
                String[] result = wh.split(",");
                photoW = Integer.parseInt(result[0]);
                photoH = Integer.parseInt(result[1]);
                size = SystemUtil.getScreenSize(context);
                stickerBean.setWidth(size[0] / 2);
                // The half-width is integer-divided before the cast. For example, a screen 1080
                // wide gives width 540, and a 4000x3000 photo gives height 540/4000*3000 = 405.
                stickerBean.setHeight(((float)(size[0] / 2)/photoW)*photoH);
                RequestOptions options = new RequestOptions()
                        .override((int) stickerBean.getWidth(), (int) stickerBean.getHeight());
                GlideImageLoader.INSTANCE.loadImageByRequestOptions(iv_main, stickerBean.getPhoto_path(), options);
            }else {
                // A stored size is kept as it is, and Glide decodes the image at that size.
                RequestOptions options = new RequestOptions()
                        .override((int) stickerBean.getWidth(), (int) stickerBean.getHeight());
                GlideImageLoader.INSTANCE.loadImageByRequestOptions(iv_main, stickerBean.getPhoto_path(), options);
            }
        } else {
            // Even when FileUtil reports the file missing, the path is still handed to Glide with
            // the stored size.
            RequestOptions options = new RequestOptions()
                    .override((int) stickerBean.getWidth(), (int) stickerBean.getHeight());
            GlideImageLoader.INSTANCE.loadImageByRequestOptions(iv_main, stickerBean.getPhoto_path(), options);

        }
    }

    @Override
    public View getMainView() {
        // The view is normally already built by init; this only covers a call that comes before
        // it.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return iv_main;
    }

    @Override
    protected View getNewMainView(StickerBean stickerBean) {
        this.stickerBean=stickerBean;
        // This replaces iv_main, so later setImage calls and getImageBitmap target this new view,
        // not the first one.
        iv_main = new ImageView(getContext());
        //拉伸
        iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions()
                .override((int) stickerBean.getWidth(), (int) stickerBean.getHeight());
        GlideImageLoader.INSTANCE.loadImageByRequestOptions(iv_main, stickerBean.getPhoto_path(), options);


        return iv_main;
    }

    @Override
    protected void recycleBitmap() {

    }

    @Override
    protected StickerBean getNewNode() {
        return stickerBean;
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    public void setImageBitmap(Bitmap bitmap) {
        iv_main.setImageBitmap(bitmap);
    }

    public void setImageResource(int resourceId) {
        iv_main.setImageResource(resourceId);
    }

    public void setImageDrawable(Drawable drawable) {
        iv_main.setImageDrawable(drawable);
    }

    public Bitmap getImageBitmap() {
        // The current drawable must be a BitmapDrawable, or the cast throws.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) iv_main.getDrawable();
        return bitmapDrawable.getBitmap();
    }



}
