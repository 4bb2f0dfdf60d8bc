/*
 * Builds and shows an app-update dialog containing the release text, a progress bar and confirm
 * and cancel buttons. The confirm button requests the storage permission and, once it is granted,
 * starts DownloadAppManager's download and locks the dialog. In a forced update there is no cancel
 * button, and outside touches and the back key do not close the dialog. setProgress and
 * setConfirmCanEnable use views created by showAlert, so they only work after it has run.
 */
package com.zhy.qianyan.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.qianyan.R;
import com.zhy.qianyan.manager.DownloadAppManager;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class CheckVersionDialog {

    //是否强制更新
    private boolean isForce;
    private Activity activity;

    private Button btnConfirm;
    private Button btnCancel;
    private Dialog dlg;

    private String content; //待弹出页面的正文
    /**
     * Screen width minus 100dp. It is the dialog width and the basis for its height.
     */
    private int width;

    /**
     * 是否已点击立即更新并开始下载
     */
    private boolean isDownload = false;

    private RelativeLayout rlLay;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private LinearLayout llMessage;
    private TextView tvMessage;

    public CheckVersionDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    /**
     * @param isForce 是 强制更新，不是 手动可取消
    */
    public Dialog showAlert(boolean isForce) {
        this.isForce = isForce;

        dlg = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 得到加载view
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_check_version_layout, null);

        rlLay = layout.findViewById(R.id.rlLay);

        progressBar = layout.findViewById(R.id.progressBar);
        tvProgress = layout.findViewById(R.id.tvProgress);
        width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 100);

        llMessage = layout.findViewById(R.id.llMessage);
        tvMessage = layout.findViewById(R.id.tvMessage);

        if (StringUtils.isEmpty(content)) {
            // With no content, a fixed default message is shown.
            SpannableString spannableString = StringUtils.getDialogSpannable("浅言新版上线啦\n更新后可继续使用哦~", 2, 4);
            tvMessage.setText(spannableString);
        } else {
            //内容换行
            this.content = content.replace("$", "\n");
            tvMessage.setText(content);
        }

        //根据正文行数调整布局高度
        tvMessage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvMessage.getViewTreeObserver().removeOnPreDrawListener(this);

                int height = DensityUtils.dp2px(activity, (tvMessage.getLineCount() + 1) * 20);
                QYBitmapUtil.setViewHeight(llMessage, height);

                int bottomH = (int)(width / 1.2f);
                int lineHeight = DensityUtils.dp2px(activity, 80);

                int totalHeight = bottomH + height - lineHeight;
                QYBitmapUtil.setViewLay(rlLay,  totalHeight, width);

                return false;
            }
        });


        //取消按钮
        btnCancel = layout.findViewById(R.id.btnCancel);
        //确定按钮
        btnConfirm = layout.findViewById(R.id.btnConfirm);

        // A forced update hides cancel and widens confirm to 200dp.
        if (isForce) {
            btnCancel.setVisibility(View.GONE);
            int bwidth = DensityUtils.dp2px(activity, 200);
            QYBitmapUtil.setViewWidth(btnConfirm, bwidth);
        }

        btnCancel.setText("冷漠无视");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        btnConfirm.setText("立即更新");
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RxPermissions permissions = new RxPermissions(activity);
                // Emits one Permission for the single request. When it is granted, both buttons
                // are disabled, the download starts, and outside touches stop cancelling. A denial
                // with "don't ask again" shows a toast. A plain denial does nothing, so the user
                // can tap again.
                permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            btnConfirm.setEnabled(false);
                            btnCancel.setEnabled(false);
                            isDownload = true;
                            DownloadAppManager.getInstance(activity).downloadApp();

                            dlg.setCanceledOnTouchOutside(false);

                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝权限的同时点了不在询问，就需要手动开启权限
                            ToastUtil.showShort(activity, "您需要在设置中打开[读写]权限");
                        }
                    }
                });
            }
        });
        // Touching outside cancels the dialog only when the update is optional.
        dlg.setCanceledOnTouchOutside(!isForce);

        dlg.setContentView(layout);

        // Showing is skipped for a finishing activity, but the dialog is still returned.
        if (!activity.isFinishing()) dlg.show();

        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press is checked. Returning true consumes the key and keeps
                // the dialog open while the update is forced or a download is running.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return CheckVersionDialog.this.isForce || CheckVersionDialog.this.isDownload;
                } else {
                    return false;
                }
            }
        });

        return dlg;
    }

    /**
     * Expects a percentage: 42 shows "42%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);

        tvProgress.setText(progress + "%");
    }

    /**
     * Returns the dialog to its state before the download: both buttons enabled, and back and
     * outside touches working again unless the update is forced. Before showAlert, btnConfirm is
     * null and the call does nothing.
     */
    public void setConfirmCanEnable() {
        if (btnConfirm == null) {
            return;
        }
        btnConfirm.setText("立即更新");
        btnConfirm.setEnabled(true);
        btnCancel.setEnabled(true);
        isDownload = false;
        dlg.setCanceledOnTouchOutside(!isForce);
    }
}
