package app.article.collection;

import androidx.lifecycle.Lifecycle;

import com.zhy.qianyan.core.data.model.UpdateSelfResponse;
import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.setting.AboutActivity;

import database.dao.AccountDaoImpl;
import database.dao.AccountUpdater;

/**
 * kind 0 needs an ArticleListFragment target, 1 an AccountDaoImpl, any other value an
 * AboutActivity with a non-null UpdateSelfResponse.
 */
public final class MultiHandler3 implements Bb.l_2 {
    public final int kind;
    public final Object target;

    public MultiHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object m(final Object p1) {
        switch (kind) {
            case 0: {
                final W0.N0_2 pagingData = (W0.N0_2) p1;

                final ArticleListFragment fragment = (ArticleListFragment) target;

                final W0.Q0_2 pagingHelper = fragment.getPagingHelper();
                final Lifecycle lifecycle = fragment.getLifecycle();
                // The page data is passed along with the fragment's lifecycle.
                pagingHelper.g(lifecycle, pagingData);
                return nb.s_2.a;
            }
            case 1: {
                final sb.d_2 continuation = (sb.d_2) p1;

                final AccountDaoImpl dao = (AccountDaoImpl) target;
                // Returns what updateMemberLevelSuspend returns, not the common return value the
                // other branches use.
                return AccountUpdater.updateMemberLevelSuspend(dao, 1, continuation);
            }
            default: {
                final UpdateSelfResponse it = (UpdateSelfResponse) p1;

                // The "new" hint appears only when an update exists and its version code is above
                // the installed one. Equal or lower codes change nothing.
                if (it.getHasNew()) {
                    final long versionCode = it.getVersionCode();
                    final AboutActivity activity = (AboutActivity) target;
                    if (versionCode > DeviceInfoUtils.INSTANCE.getVersionCode(activity)) {
                        activity.mBinding.updateTip.setHint("new");
                        activity.mBinding.updateTip.setHintTextColor(2131100558);
                        activity.mBinding.updateTip.setHintBackground(2131231943);
                    }
                }

                return nb.s_2.a;
            }
        }
    }
}
