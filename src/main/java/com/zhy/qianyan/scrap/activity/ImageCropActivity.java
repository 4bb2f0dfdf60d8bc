/*
 * Lets the user crop a local image and returns the saved crop. The image path arrives in the
 * "object" extra and is checked in initIntent. initView then loads the image into CropImageView
 * and sizes the ratio buttons; when the caller passes a "cropMode" extra, it applies that mode and
 * hides the ratio choices. Radio selections change the crop mode through onCheckedChanged, and the
 * mirror and rotate buttons act on the view directly. Confirm writes the crop area to a new PNG
 * and hands its path back with RESULT_OK in the "object" extra.
 */
package com.zhy.qianyan.scrap.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.cropper.CropImageView;
import com.zhy.qianyan.scrap.view.cropper.ImageSdkLoadCallback;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;

import java.io.File;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private CropImageView cropImageView;

    private String imagePath;

    private RadioGroup radioGroupCropTypes;
    /**
     * Mode chosen from the radio group; it starts as FIT_IMAGE but is only pushed to the view when
     * a radio button is checked.
     */
    private CropImageView.CropMode mCropMode = CropImageView.CropMode.FIT_IMAGE;
    /**
     * Mode requested by the caller through the "cropMode" extra; once it is set, the crop-type
     * layout is hidden so the user cannot switch away from it.
     */
    private CropImageView.CropMode cropMode;
    private ImageView ivCancel;
    private ImageView ivConfirm;
    private ImageView checkboxMirror;
    private ImageView ivRotate;
    /**
     * Divisor for the ratio button width: each of the nine buttons is screen width / 5.5 wide, so
     * about five and a half of them span the screen.
     */
    private static final float VISIBILITY_NUM = 5.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.image_crop_activity;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // A missing extra, or a path to a file that does not exist, ends the screen; finish() does
        // not stop onCreate, so initView still runs afterwards.
        if (intent != null && intent.hasExtra("object")) {
            imagePath = intent.getStringExtra("object");
            if (!FileUtil.doesExisted(imagePath)) {
                ToastUtil.showShort(this, "图片不存在哦~");
                finish();
                return;
            }
        } else {
            finish();
        }

    }

    @Override
    public void initView() {
        cropImageView = findViewById(R.id.cropImageView);
        // Checked again because initView runs even after initIntent has called finish(); only an
        // existing file is loaded.
        if(FileUtil.doesExisted(imagePath)){
        cropImageView.startLoad(Uri.fromFile(new File(imagePath)), new ImageSdkLoadCallback(){

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
    }
        radioGroupCropTypes = (RadioGroup) findViewById(R.id.radioGroupCropTypes);
        radioGroupCropTypes.setOnCheckedChangeListener(this);
        ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        checkboxMirror = (ImageView) findViewById(R.id.ivMirror);
        checkboxMirror.setOnClickListener(this);
        ivRotate = (ImageView) findViewById(R.id.ivRotate);
        ivRotate.setOnClickListener(this);
        ivConfirm = (ImageView) findViewById(R.id.ivConfirm);
        ivConfirm.setOnClickListener(this);

        // Example: a 1080 px wide screen gives (int)(1080 / 5.5) = 196 px per button.
        int width = (int) (ScreenUtils.getScreenWidth(this)/VISIBILITY_NUM);
        findViewById(R.id.btnOriginnal).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnFree).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnSquare).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnTwoToThree).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnThreeToTwo).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnThreeToFour).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnFourToThree).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnNineToSixteen).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.btnSixteenToNine).setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a caller-set mode, FIXED_RATIO reads "x" and "y" (each defaulting to 1, so 1:1 when
        // absent) and sets them before setCropMode, so the ratio is in place when the mode takes
        // effect.
        if (getIntent().hasExtra("cropMode")) {
            cropMode = (CropImageView.CropMode) getIntent().getSerializableExtra("cropMode");
            if (cropMode == CropImageView.CropMode.FIXED_RATIO) {
                int x = getIntent().getIntExtra("x", 1);
                int y = getIntent().getIntExtra("y", 1);
                cropImageView.setFixedXRatio(x);
                cropImageView.setFixedYRatio(y);
                cropImageView.setCropMode(cropMode);

            } else {
                cropImageView.setCropMode(cropMode);
            }
            findViewById(R.id.layoutCropTypes).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                finish();
                break;
            case R.id.ivConfirm:
                // The crop runs 200 ms later on a Handler bound to this thread's looper; posting
                // lets the loading dialog show before the crop work runs on the same thread.
                showDialogLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean state;
                        // The output goes to the image folder under a name from IOLib.UUID() with
                        // a .png suffix.
                        String path = SystemUtil.getImageFolder() + IOLib.UUID() + ".png";
                        try {
                            RectF rectF = cropImageView.getCropRect();
                             state = cropImageView.startCrop(new File(path),rectF);
                        } catch (Exception e) {
                            e.printStackTrace();
                             state = false;
                            hideDialogLoading();
                        }

                        // Success needs both a true result from startCrop and the file on disk;
                        // only then is the path returned in "object" with RESULT_OK. Otherwise the
                        // dialog is closed and the screen stays open so the user can try again.
                        if (state && FileUtil.doesExisted(path)) {
                            hideDialogLoading();
                            Intent intent = new Intent();
                            intent.putExtra("object",path);
                            setResult(RESULT_OK,intent);
                            finish();
                        } else {
                            hideDialogLoading();
                        }
                    }
                },200);

                break;
            case R.id.ivMirror:
                cropImageView.flipMirror();
                break;
            case R.id.ivRotate:
                if (cropImageView.isMirror()) {
                    //镜像后的方向和正常的方向相反
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                } else {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to one CropMode; an id not listed leaves mCropMode as it was, and
        // that mode is applied again.
        switch (checkedId) {
            case R.id.btnFourToThree:
                mCropMode = CropImageView.CropMode.RATIO_4_3;
                break;
            case R.id.btnFree:
                mCropMode = CropImageView.CropMode.FREE;
                break;
            case R.id.btnNineToSixteen:
                mCropMode = CropImageView.CropMode.RATIO_9_16;
                break;
            case R.id.btnOriginnal:
                mCropMode = CropImageView.CropMode.FIT_IMAGE;
                break;
            case R.id.btnSixteenToNine:
                mCropMode = CropImageView.CropMode.RATIO_16_9;
                break;
            case R.id.btnSquare:
                mCropMode = CropImageView.CropMode.SQUARE;
                break;
            case R.id.btnThreeToFour:
                mCropMode = CropImageView.CropMode.RATIO_3_4;
                break;
            case R.id.btnThreeToTwo:
                mCropMode = CropImageView.CropMode.RATIO_3_2;
                break;
            case R.id.btnTwoToThree:
                mCropMode = CropImageView.CropMode.RATIO_2_3;
                break;
        }
        cropImageView.setCropMode(mCropMode);
    }
}
