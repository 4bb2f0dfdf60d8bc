package app.chat.holder;

import app.databinding.CheckBoxBinding;
import app.personal.home.PersonalHomeFragment;
import app.toast.ToastUtils;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zhy.qianyan.ui.base.BaseActivity;

/**
 * 通用单参数回调
 * <ul>
 *   <li>mode 0：关闭加载框并提示错误信息</li>
 *   <li>其他：复选框未勾选时交给 PersonalHomeFragment.updateTitle 处理</li>
 * </ul>
 */
public final class ToastOrCheckCallback implements Bb.l_2 {

    public final int mode;

    /** mode 0 时为 ActivityHolder，其他时为 PersonalHomeFragment */
    public final Object host;

    public ToastOrCheckCallback(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object m(Object result) {
        // The host type must match mode. Mode 0 needs an ActivityHolder with a String result, and
        // any other mode needs a PersonalHomeFragment with an Integer result, or the casts throw.
        switch (mode) {
            case 0: {
                String msg = (String) result;
                Cb.n_2.f(msg, "it");
                ActivityHolder chatPage = (ActivityHolder) host;
                ((BaseActivity) chatPage.activity).hideLoading();
                ToastUtils.showToast(chatPage.activity, msg);
                return nb.s_2.a;
            }
            default: {
                Integer index = (Integer) result;
                PersonalHomeFragment home = (PersonalHomeFragment) host;
                CheckBoxBinding binding = home.checkBinding;
                Cb.n_2.c(binding);
                // The title is updated only while the checkbox is unchecked. When it is checked,
                // the index is ignored.
                if (!((AppCompatCheckBox) binding.root).isChecked()) {
                    home.updateTitle(index);
                }
                return nb.s_2.a;
            }
        }
    }
}
