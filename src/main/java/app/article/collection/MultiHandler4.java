package app.article.collection;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.database.util.DebugSettings;
import app.event.Event;
import app.setting.AboutUiModel;
import app.toast.ToastUtils;
import app.update.UpdateDialogFragment;

import com.zhy.qianyan.core.data.model.UpdateSelfResponse;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.setting.AboutActivity;

import database.dao.AccountDaoImpl;
import database.dao.AccountUpdater;

/**
 * kind 0 needs an ArticleListFragment target, 1 an AccountDaoImpl, any other value an
 * AboutActivity with AboutUiModel as p1.
 */
public final class MultiHandler4 implements Bb.l_2 {
    public final int kind;
    public final Object target;

    public MultiHandler4(int kind, Object target) {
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
                pagingHelper.g(lifecycle, pagingData);
                return nb.s_2.a;
            }
            case 1: {
                final sb.d_2 continuation = (sb.d_2) p1;

                final AccountDaoImpl dao = (AccountDaoImpl) target;
                // Returns what updatePointsSuspend returns, not the common return value.
                return AccountUpdater.updatePointsSuspend(dao, 3, continuation);
            }
            default: {
                final FragmentActivity activity = (AboutActivity) target;
                final AboutUiModel model = (AboutUiModel) p1;

                // A null model is ignored.
                if (model == null) {
                    return nb.s_2.a;
                }

                final Event event = model.updateSelfResponse;
                if (!event.handled) {
                    final UpdateSelfResponse update = (UpdateSelfResponse) event.getContentIfNotHandled();

                    if (update != null) {
                        if (update.getHasNew()) {
                            // The state is set before the dialog is shown.
                            DebugSettings.updateDialogState = 1;
                            final Bundle bundle = new Bundle();
                            bundle.putParcelable("response", update);
                            final UpdateDialogFragment dialog = new UpdateDialogFragment();
                            dialog.setArguments(bundle);
                            // showNow commits at once, so the dialog is added before this call
                            // returns.
                            dialog.showNow(activity.getSupportFragmentManager(), "UpdateDialogFragment");
                        } else {
                            // With no update, only a toast is shown.
                            ToastUtils.showToast(activity, 2131952822);
                        }
                    }
                }

                return nb.s_2.a;
            }
        }
    }
}
