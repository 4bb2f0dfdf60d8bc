package app.message;

import app.toast.ToastUtils;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;

public final class ShareFailureCallback implements Bb.p_2 {
    public final CreateGroupChatActivity activity;

    public ShareFailureCallback(CreateGroupChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides loading, then shows the code and error text, e.g. code 404 with "timeout" reads
     * "分享失败：404，timeout".
     */
    @Override
    public final Object A(Object p0, Object p1) {
        int intValue = ((Integer) p0).intValue();
        String err = (String) p1;
        int i = CreateGroupChatActivity.DEFAULT_FLAGS;
        Cb.n_2.f(err, "err");
        BaseActivity baseActivity = this.activity;
        baseActivity.hideLoading();
        ToastUtils.showToast(baseActivity, "分享失败：" + intValue + "，" + err);
        return nb.s_2.a;
    }
}
