package app.club;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.club.ClubSearchFragment;

import app.push.PushState;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClubInviteChooseListener implements Function2 {
    public final ClubSearchFragment fragment;

    public ClubInviteChooseListener(ClubSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object index, Object item) {
        int position = (Integer) index;
        ChooseBean chooseBean = (ChooseBean) item;

        // A limit of 0 means no cap. Otherwise choosing one more is refused once the cache holds
        // the limit, while unchoosing is always allowed. Example: limit 3 with 3 chosen blocks a
        // fourth.
        if (((Number) fragment.disableListLazy.getValue()).intValue() != 0
                && !chooseBean.isChoose()
                && fragment.userCache.keySet().size() ==
                ((Number) fragment.disableListLazy.getValue()).intValue()) {
            ToastUtils.showToast(fragment,
                    "只可选择" + ((Number) fragment.disableListLazy.getValue()).intValue() + "人哦~");
            return Unit.INSTANCE;
        }
        // The analytics event is sent only for type 2, before the toggle.
        if (((Number) fragment.typeLazy.getValue()).intValue() == 2) {
            MobclickAgent.onEvent(PushState.appContext, "club_invite", "选择好友");
        }
        chooseBean.setChoose(!chooseBean.isChoose());
        if (chooseBean.isChoose()) {
            // Keyed by user id, so the cache size counts distinct chosen users.
            fragment.userCache.put(((User) chooseBean.getData()).getUserId(), chooseBean.getData());
        } else {
            fragment.userCache.remove(((User) chooseBean.getData()).getUserId());
        }
        fragment.getAdapter().notifyItemChanged(position);
        return Unit.INSTANCE;
    }
}
