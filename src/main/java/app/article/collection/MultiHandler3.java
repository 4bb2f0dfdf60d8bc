/*
 * Function1 dispatching on kind. Kind 0 submits a PagingData to the article list fragment's paging
 * adapter, bound to the fragment's lifecycle. Kind 1 treats p1 as a Continuation and returns the
 * result of the account DAO's updateMemberLevel. Any other kind marks the about screen's top item
 * with a "new" hint when an update response reports a newer version code than the installed one.
 */
package app.article.collection;

import androidx.lifecycle.Lifecycle;

import com.zhy.qianyan.core.data.model.UpdateSelfResponse;
import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.setting.AboutActivity;

import database.dao.AccountDaoImpl;
import database.dao.AccountUpdater;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class MultiHandler3 implements Function1 {
    public final int kind;
    public final Object target;

    public MultiHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0: {
                final PagingData pagingData = (PagingData) p1;

                final ArticleListFragment fragment = (ArticleListFragment) target;

                final PagingDataAdapter pagingHelper = fragment.getPagingHelper();
                final Lifecycle lifecycle = fragment.getLifecycle();
                pagingHelper.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
            }
            case 1: {
                final Continuation continuation = (Continuation) p1;

                final AccountDaoImpl dao = (AccountDaoImpl) target;
                // Returns what updateMemberLevel returns, not the common return value the
                // other branches use.
                return dao.updateMemberLevel(continuation);
            }
            default: {
                final UpdateSelfResponse it = (UpdateSelfResponse) p1;

                // Both conditions must hold: hasNew is true and the response's versionCode exceeds
                // the installed one. For example, 12 against 11 sets the hint, while 11 against 11
                // leaves the item unchanged.
                if (it.getHasNew()) {
                    final long versionCode = it.getVersionCode();
                    final AboutActivity activity = (AboutActivity) target;
                    if (versionCode > DeviceInfoUtils.INSTANCE.getVersionCode(activity)) {
                        activity.mBinding.itemTop.setHint("new");
                        activity.mBinding.itemTop.setHintTextColor(2131100558);
                        activity.mBinding.itemTop.setHintBackground(2131231943);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
