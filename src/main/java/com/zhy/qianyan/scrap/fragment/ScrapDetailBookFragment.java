/*
 * Shows the cover page of a scrap book. It sizes the frame and cover images from the screen width,
 * then fills the name, tag line and cover image from a ScrapBookBean. Without a bean it loads a
 * plain image path and hides the bottom bar and the frame. setData must run before the first
 * onCreateView, because initData reads these fields only once, when the root is inflated.
 */
package com.zhy.qianyan.scrap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapTagBean;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.SelectableRoundedImageView;

public class ScrapDetailBookFragment extends BaseFragment {


    private View root;
    private Context context;

    private RelativeLayout rlBottom;
    private SelectableRoundedImageView ivFrame;
    private SelectableRoundedImageView  ivBook;
    private TextView tvTag;
    private TextView tvName;
    private ScrapBookBean scrapBookBean;
    private String path;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated and filled only once; later calls reuse it after detaching it from
        // its old parent.
        if (null == root) {
            root = inflater.inflate(R.layout.scrap_detail_first_page_layout, container, false);
            initView();
            initData();
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (null != parent) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initView() {
        // The cover is the screen width minus 20dp, with a height of 1.433 times that width. For
        // example, a 1080px screen at density 3 gives 1080 - 60 = 1020 wide and (int)(1020 *
        // 1.433) = 1461 high.
        int width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20f);
        int height =  (int)(width * 1.433F);
        rlBottom = root.findViewById(R.id.rl_bottom);
        ivFrame = root.findViewById(R.id.ivFrame);
        // The frame gets the same height value but a width 22dp smaller than the cover's, which is
        // 66px less at density 3.
        QYBitmapUtil.setViewLay(ivFrame, height, width - DensityUtils.dp2px(context, 22f));
        ivBook = root.findViewById(R.id.ivBook);
        QYBitmapUtil.setViewLay(ivBook, height, width);
        QYBitmapUtil.setViewWidth(rlBottom,width);
        tvTag = root.findViewById(R.id.tv_tag);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setData(ScrapBookBean bean, String path){
        scrapBookBean = bean;
        this.path = path;
    }

    @Override
    public void initData() {

        if(null != scrapBookBean){
            tvName.setText(scrapBookBean.getName());
            ScrapTagBean scrapTagBean = scrapBookBean.getTag();
            // An empty tag name is used when the book has no tag bean.
            String tag = "";
            if(null != scrapTagBean){
                tag = scrapTagBean.getTag_name();
            }
            int sheetCount = scrapBookBean.getSheet_count();
            // The tag line is formatted from a string resource with the sheet count and the tag
            // name.
            tvTag.setText( context.getString(R.string.scrap_book_tag, sheetCount, tag));
            GlideImageLoader.INSTANCE.loadImage(ivBook, scrapBookBean.getCover().getImg(),false);
        }else{
            // With no book data, only the image at path is shown, and the name, tag bar and frame
            // are hidden.
            GlideImageLoader.INSTANCE.loadImage(ivBook, path,false);
            rlBottom.setVisibility(View.GONE);
            ivFrame.setVisibility(View.GONE);

        }

    }
}
