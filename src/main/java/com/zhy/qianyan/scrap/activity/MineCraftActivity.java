/*
 * Shows a tutorial image in a zoomable SubsamplingScaleImageView. GlideDownloadImageTask fetches
 * the file from URLConstant.NEWBEEQA_URL, and on success the view's minimum and starting scale are
 * set from QYBitmapUtil.getInitImageScale for that file. The title bar's back button closes the
 * screen.
 */
package com.zhy.qianyan.scrap.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.image.FileListener;
import com.zhy.qianyan.utils.image.GlideDownloadImageTask;
import com.zhy.qianyan.view.CustomTitleBar;

import java.io.File;

public class MineCraftActivity extends BaseActivity {
    /**
     * Gets an image only after the download succeeds; until then it shows nothing.
     */
    SubsamplingScaleImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_craft_layout;
    }

    @Override
    public void initView() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("新手教程");
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onMenuClicked(View v) {

            }

            @Override
            public void onSettingClicked(View v) {

            }
        });

        imageView = findViewById(R.id.imageView);
        // SCALE_TYPE_CUSTOM makes the view honour the value later given to setMinScale, so the
        // user cannot zoom out below the computed scale.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        new GlideDownloadImageTask(this, new FileListener() {
            @Override
            public void onSuccess(File file) {

                // The minimum scale is set before setImage so the first layout already respects
                // it. The image opens at the computed scale, centred on source point (0,0), with orientation
                // 0.
                float scale =QYBitmapUtil.getInitImageScale(file.getAbsolutePath(),MineCraftActivity.this);
                imageView.setMinScale(scale);
                imageView.setImage(ImageSource.uri(file.getAbsolutePath()),new ImageViewState(scale,new PointF(0, 0),0));
            }

            @Override
            public void onFile() {

            }
        }).execute(URLConstant.NEWBEEQA_URL);
    }

}
