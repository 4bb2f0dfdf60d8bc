/*
 * Toggles a user's selection in the ClubSearchFragment invite list. The fragment's populator
 * cache, keyed by user id, holds the chosen users. A tap refuses a new pick once the cache has
 * reached the limit, logs an analytics event when the fragment's type is 2, and refreshes only the
 * tapped row.
 */
package app.club;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.club.ClubSearchFragment;

import app.push.PushState;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClubInviteChooseListener implements Function2<Integer, ChooseBean<User>, Unit> {
    public final ClubSearchFragment fragment;

    public ClubInviteChooseListener(ClubSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Integer index, ChooseBean<User> item) {
        int position = index;
        ChooseBean<User> chooseBean = item;

        // A max of 0 means no limit, and deselecting passes this check because it needs an
        // unchosen item. With a max of 3 and three users cached, tapping an unchosen user shows
        // the toast and changes nothing.
        if (fragment.getMaxNumber() != 0
                && !chooseBean.isChoose()
                && fragment.getPopulatorCache().keySet().size() ==
                fragment.getMaxNumber()) {
            ToastUtils.showToast(fragment,
                    "只可选择" + fragment.getMaxNumber() + "人哦~");
            return Unit.INSTANCE;
        }
        if (fragment.getType() == 2) {
            MobclickAgent.onEvent(PushState.appContext, "club_invite", "选择好友");
        }
        chooseBean.setChoose(!chooseBean.isChoose());
        if (chooseBean.isChoose()) {
            fragment.getPopulatorCache().put(chooseBean.getData().getUserId(), chooseBean.getData());
        } else {
            fragment.getPopulatorCache().remove(chooseBean.getData().getUserId());
        }
        fragment.getClubInviteAdapter().notifyItemChanged(position);
        return Unit.INSTANCE;
    }
}
