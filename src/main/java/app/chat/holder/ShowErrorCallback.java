package app.chat.holder;

import app.toast.ToastUtils;

import com.zhy.qianyan.ui.base.BaseActivity;

/**
 * 请求失败回调：关闭加载框并提示错误信息
 */
public final class ShowErrorCallback implements Bb.p_2 {
    public final ChatHostHolder presenter;

    public ShowErrorCallback(ChatHostHolder chatPage) {
        this.presenter = chatPage;
    }

    /**
     * Every error code gets the same handling: hide the loading dialog, then toast the server
     * message.
     */
    @Override
    public final Object A(Object c, Object e) {
        int code = (Integer) c;
        String err = (String) e;
        Cb.n_2.f(err, "err");
        ((BaseActivity) presenter.activity).hideLoading();
        ToastUtils.showToast(presenter.activity, err);
        return nb.s_2.a;
    }
}
