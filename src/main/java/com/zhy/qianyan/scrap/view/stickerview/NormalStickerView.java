/*
 * Shows an image sticker by loading a PNG from the sticker folder into an ImageView stretched with
 * FIT_XY. The path is built from the material's id and name. Glide decodes it at the size stored
 * in stickerBean, which init first fills in from the material when it is 0. getNewMainView always
 * makes a new ImageView for a given bean, while getMainView only makes a bare one if none exists.
 * The class keeps no bitmap of its own, so getBitmap returns null and recycleBitmap does nothing.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;

public class NormalStickerView extends BaseStickerView {
    private Context context;

    private StickerBean stickerBean;

    public NormalStickerView(Context context, StickerBean stickerBean) {
        super(context, stickerBean);
        this.context = context;
        init(stickerBean);
    }

    private void init(StickerBean stickerBean) {
        this.stickerBean = stickerBean;
        // Loading happens only if no ImageView exists yet; an existing iv_main is left untouched.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
            ScrapMaterialDataBean materialDataBean = stickerBean.getMaterial();
            //通过素材传来的值设置w,h
            if (stickerBean.getWidth() == 0f) {
                // The material's sizes are parsed as integers; a non-integer string throws
                // NumberFormatException.
                stickerBean.setWidth(Integer.parseInt(materialDataBean.getWidth()));
            }
            if (stickerBean.getHeight() == 0f) {
                stickerBean.setHeight(Integer.parseInt(materialDataBean.getHeight()));
            }
            String filePath = SystemUtil.getScrapStickerFolder() + //文件夹路径
                    materialDataBean.getId() + "/" + //素材id
                    materialDataBean.getName() + ".png";
            // Decodes at the sticker's stored pixel size, truncated to int.
            RequestOptions imageRequestOptions = new RequestOptions()
                    .override((int) stickerBean.getWidth(), (int) stickerBean.getHeight());
            GlideImageLoader.INSTANCE.loadImageByRequestOptions(iv_main,
                    filePath,
                    imageRequestOptions);

        }
    }

    @Override
    public View getMainView() {
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return iv_main;
    }

    @Override
    protected View getNewMainView(StickerBean stickerBean) {
        this.stickerBean = stickerBean;
        //NormalStickerView 直接返回mainview即可
        iv_main = new ImageView(getContext());
        iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        ScrapMaterialDataBean materialDataBean = stickerBean.getMaterial();

        String filePath = SystemUtil.getScrapStickerFolder() +
                materialDataBean.getId() + "/" +
                materialDataBean.getName() + ".png";
        RequestOptions imageRequestOptions = new RequestOptions()
                .override((int) stickerBean.getWidth(), (int) stickerBean.getHeight());
        GlideImageLoader.INSTANCE.loadImageByRequestOptions(iv_main,
                filePath,
                imageRequestOptions);

        return iv_main;
    }

    @Override
    protected StickerBean getNewNode() {
        return stickerBean;
    }

    private ImageView iv_main;

    public void setImageBitmap(Bitmap map) {
        iv_main.setImageBitmap(map);
    }

    public void setImageResource(int id) {
        iv_main.setImageResource(id);
    }

    public void setImageDrawable(Drawable d) {
        iv_main.setImageDrawable(d);
    }

    public Bitmap getImageBitmap() {
        // Works only when the current drawable is a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) iv_main.getDrawable()).getBitmap();
    }


    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    protected void recycleBitmap() {

    }
}
