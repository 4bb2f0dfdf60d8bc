/*
 * Lets the user crop an image file named in the "object" extra and returns the cropped PNG's path
 * under the same extra with RESULT_OK. initIntent checks the file and finishes when it is missing,
 * initView loads it into the CropImageView, and onClick handles cancel, mirror, rotate and
 * confirm.
 */
package com.zhy.qianyan.chatroom.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.cropper.CropImageView;
import com.zhy.qianyan.scrap.view.cropper.ImageSdkLoadCallback;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;

import java.io.File;

public class CropAvatarActivity extends BaseActivity implements View.OnClickListener {

    private CropImageView cropImageView;
    private ImageView ivCancel, ivConfirm;
    private ImageView ivRotate, checkboxMirror;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.crop_avatar_activity;
    }

    @Override
    public void initIntent() {
        // A missing extra or a path that FileUtil reports as absent ends the activity; only the
        // missing-file case shows a toast.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("object")) {
            imagePath = intent.getStringExtra("object");
            if (!FileUtil.doesExisted(imagePath)) {
                ToastUtil.showShort(CropAvatarActivity.this, "图片不存在哦~");
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        cropImageView = findViewById(R.id.cropImageView);
        // Load success and failure are both ignored, so an image that fails to load just leaves
        // the view empty.
        if (FileUtil.doesExisted(imagePath)) {
            cropImageView.startLoad(Uri.fromFile(new File(imagePath)),
                    new ImageSdkLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
        ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        checkboxMirror = findViewById(R.id.ivMirror);
        checkboxMirror.setOnClickListener(this);
        ivRotate = findViewById(R.id.ivRotate);
        ivRotate.setOnClickListener(this);
        ivConfirm = findViewById(R.id.ivConfirm);
        ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                finish();
                break;
            case R.id.ivConfirm:
                showDialogLoading();
                // The crop runs in a Runnable posted 200 ms later on this thread's Handler, after
                // the loading dialog has been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each confirm writes a new file named by IOLib.UUID() plus .png in the
                        // image folder, so earlier crops are not overwritten.
                        String cropImagePath = SystemUtil.getImageFolder()
                                + IOLib.UUID() + ".png";
                        boolean startCrop = false;
                        try {
                            RectF rectF = cropImageView.getCropRect();
                            startCrop = cropImageView.startCrop(new File(
                                    cropImagePath), rectF);
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideDialogLoading();
                        }
                        // A result is returned only if startCrop reported true and the file really
                        // exists; otherwise the loading dialog is hidden and the user stays on the
                        // screen to try again.
                        if (startCrop && FileUtil.doesExisted(cropImagePath)) {
                            hideDialogLoading();
                            Intent intent = new Intent();
                            intent.putExtra("object", cropImagePath);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            hideDialogLoading();
                        }
                    }
                }, 200);
                break;
            case R.id.ivMirror:
                cropImageView.flipMirror();
                break;
            case R.id.ivRotate:
                // Mirrored images rotate by ROTATE_M90D instead of ROTATE_90D.
                if (cropImageView.isMirror()) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                } else {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }
                break;
        }
    }
}
