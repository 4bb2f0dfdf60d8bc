/*
 * Shows a selectable list of strings in a dialog, either anchored to the bottom with a cancel text
 * or centered without one. Each item is inflated as its own row and added to the llItem panel, and
 * its array index is stored in the row's tag. Tapping a row dismisses the dialog and hands that
 * index to OnPickerSelectListener. Both methods return the dialog already showing, so the caller
 * can dismiss it later.
 */
package com.zhy.qianyan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.qianyan.R;

public class CustomBottomPicker {

    private Context context;

    public CustomBottomPicker(Context context) {
        this.context = context;
    }

    /**
     * Delegates with selectId 0, which matches no index (0 - 1 = -1), so no row is highlighted.
     */
    public Dialog showAlert(String[] items, final OnPickerSelectListener mListener) {
        return showAlert(items, 0, mListener);
    }

    /**
     * selectId is 1-based. With items {"A","B","C"} and selectId 2, the test i == 1 colours "B"
     * red, and values below 1 or above items.length highlight nothing. A null or empty items array
     * leaves the panel empty, so the user can only tap cancel.
     */
    public Dialog showAlert(String[] items, int selectId, final OnPickerSelectListener mListener) {
        // 定义Dialog布局和参数
        final Dialog dlg = new Dialog(context, R.style.bottom_picker_dialog_style);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.custom_bottom_picker_layout, null);

        // 设置默认最小宽度为10000
        layout.setMinimumWidth(10000);

        TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
        // 绑定点击事件-取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and does not report a selection.
                dlg.dismiss();
            }
        });

        LinearLayout itemsPanel = (LinearLayout) layout
                .findViewById(R.id.llItem);
        // Removes any children the inflated layout already holds in llItem, so the panel contains
        // only the rows added below, one per item in array order.
        itemsPanel.removeAllViews();

        // 添加选择项
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                View bottomPickerItem = LayoutInflater.from(context).inflate(R.layout.bottom_picker_item, null);
                TextView textView = (TextView) bottomPickerItem.findViewById(R.id.tvItem);
                //selectId从1开始, 对应项高亮; 为0时不高亮
                if (i == selectId - 1) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_red));
                }
                //注意设置tag, onClick里判断的时候要用
                textView.setTag(i);
                // The handler reads the index back from the tag rather than capturing i. The (int)
                // cast unboxes the Integer tag, so the listener gets the 0-based position, e.g. 2
                // for the third row.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener a row tap does nothing and the dialog stays open.
                        if (mListener != null) {
                            dlg.dismiss();
                            // 点击之后dismiss
                            mListener.onSelectItem(((int) v.getTag()));
                        }
                    }
                });
                // 设置显示的内容
                textView.setText(items[i]);
                // 把子View添加到ViewGroup中
                itemsPanel.addView(bottomPickerItem);
            }
        }

        // 定义Dialog布局和参数
        Window dialogWindow = dlg.getWindow();
        // Gravity BOTTOM with x 0 anchors the window to the bottom edge. The attributes are
        // applied before the content is set and the dialog is shown.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }


    /**
     * Same flow as showAlert, but with the centered style and layout, no cancel text and no
     * highlighted row. The window is centered with zero offsets.
     */
    public Dialog showCenterAlert(String[] items, final OnPickerSelectListener mListener) {
        // 定义Dialog布局和参数
        final Dialog dlg = new Dialog(context, R.style.center_picker_dialog_style);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.custom_center_picker_layout, null);

        // 设置默认最小宽度为10000
        layout.setMinimumWidth(10000);

        LinearLayout itemsPanel = (LinearLayout) layout
                .findViewById(R.id.llItem);
        itemsPanel.removeAllViews();

        // 添加选择项
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                View bottomPickerItem = LayoutInflater.from(context).inflate(R.layout.center_picker_item, null);
                TextView textView = (TextView) bottomPickerItem.findViewById(R.id.tvItem);
                //注意设置tag, onClick里判断的时候要用
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            dlg.dismiss();
                            // 点击之后dismiss
                            mListener.onSelectItem(((int) v.getTag()));
                        }
                    }
                });
                // 设置显示的内容
                textView.setText(items[i]);
                // 把子View添加到ViewGroup中
                itemsPanel.addView(bottomPickerItem);
            }
        }

        // 定义Dialog布局和参数
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }


    /**
     * onSelectItem receives the 0-based index of the tapped row within the array passed to
     * showAlert or showCenterAlert.
     */
    public interface OnPickerSelectListener {
        public void onSelectItem(int id);

        public void onCancel();
    }

}
