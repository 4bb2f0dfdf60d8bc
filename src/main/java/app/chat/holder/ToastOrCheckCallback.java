/*
 * Serves two unrelated single-argument callbacks chosen by mode at construction, with host holding
 * the object that mode expects.
 */
package app.chat.holder;

import app.databinding.CheckBoxBinding;
import app.personal.home.PersonalHomeFragment;
import app.toast.ToastUtils;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 通用单参数回调
 * <ul>
 *   <li>mode 0：关闭加载框并提示错误信息</li>
 *   <li>其他：复选框未勾选时交给 PersonalHomeFragment.updateTitle 处理</li>
 * </ul>
 */
public final class ToastOrCheckCallback implements Function1 {

    public final int mode;

    /** mode 0 时为 ActivityHolder，其他时为 PersonalHomeFragment */
    public final Object host;

    public ToastOrCheckCallback(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke(Object result) {
        // How host and result are cast depends on mode, so pairing a mode with the wrong host or
        // argument type throws ClassCastException at the cast.
        switch (mode) {
            case 0: {
                String msg = (String) result;
                Intrinsics.checkNotNullParameter(msg, "it");
                ActivityHolder chatPage = (ActivityHolder) host;
                ((BaseActivity) chatPage.activity).hideLoading();
                ToastUtils.showToast(chatPage.activity, msg);
                return Unit.INSTANCE;
            }
            default: {
                Integer index = (Integer) result;
                PersonalHomeFragment home = (PersonalHomeFragment) host;
                CheckBoxBinding binding = home.checkBinding;
                // A null checkBinding throws here rather than at the isChecked call below.
                Intrinsics.checkNotNull(binding);
                // updateTitle receives the index only while the check box is unchecked; when the
                // box is checked, the update is dropped.
                if (!((AppCompatCheckBox) binding.root).isChecked()) {
                    home.updateTitle(index);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
