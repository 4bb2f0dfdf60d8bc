/*
 * Shows a bottom-anchored dialog holding a non-cyclic WheelView filled from a list of strings. The
 * confirm text reports the wheel's current index through the listener, and the cancel text calls
 * onCancel. Both buttons call the listener before dismissing. A tap outside the dialog also
 * dismisses it, without calling either callback.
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
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * 底部弹出的滚轮选择框
 */
public class CustomBottomWheel {

    private Context context;

    public CustomBottomWheel(Context context) {
        this.context = context;
    }

    /**
     * list and mListener must be non-null: list.size() is read when the adapter is built, and both
     * buttons call mListener directly.
     */
    public Dialog showAlert(List<String> list, final OnPickerSelectListener mListener) {
        // 定义Dialog布局和参数
        final Dialog dlg = new Dialog(context, R.style.bottom_picker_dialog_style);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.custom_bottom_wheel_layout, null);

        // 设置默认最小宽度为10000
        layout.setMinimumWidth(10000);

        TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
        // 绑定点击事件-取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancel();
                dlg.dismiss();
            }
        });

        final TextView sureView = (TextView) layout.findViewById(R.id.tvSure);
        final WheelView mWheelView = (WheelView) layout.findViewById(R.id.mWheelView);
        //选中项的文字颜色
        mWheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.wheel_selected_color));
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        mWheelView.setCyclic(false);
        //间隔多大
        mWheelView.setLineSpacingMultiplier(2.0f);
        //可见条目数
        mWheelView.setItemsVisibleCount(9);
        mWheelView.setAdapter(new ArrayWheelAdapter(list, list.size()));
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem is the 0-based index into list of the entry under the centre line
                // at the moment confirm is tapped.
                mListener.onSelectItem(mWheelView.getCurrentItem());
                dlg.dismiss();
            }
        });
        // 定义Dialog布局和参数
        Window dialogWindow = dlg.getWindow();
        // Same window placement as the bottom picker: gravity BOTTOM and x 0, applied before the
        // content is set and the dialog is shown.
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

    public interface OnPickerSelectListener {
        public void onSelectItem(int id);

        public void onCancel();
    }

}
