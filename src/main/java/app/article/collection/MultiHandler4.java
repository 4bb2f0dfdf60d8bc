/*
 * Function1 dispatching on kind. Kinds 0 and 1 do the same paging submit and DAO forwarding as
 * MultiHandler3, except that kind 1 calls updatePoints. Any other kind renders an AboutUiModel on
 * the about activity: an update response that is not yet handled opens the update dialog when a
 * new version exists and shows a toast otherwise.
 */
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
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class MultiHandler4 implements Function1 {
    public final int kind;
    public final Object target;

    public MultiHandler4(int kind, Object target) {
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
                // Passing the lifecycle lets the adapter consume this PagingData within that
                // lifecycle.
                pagingHelper.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
            }
            case 1: {
                final Continuation continuation = (Continuation) p1;

                final AccountDaoImpl dao = (AccountDaoImpl) target;
                // Returns what updatePoints returns, not the common return value.
                return dao.updatePoints(continuation);
            }
            default: {
                final FragmentActivity activity = (AboutActivity) target;
                final AboutUiModel model = (AboutUiModel) p1;

                // A null model is ignored; the event from getUpdateSelfResponse is then read
                // without a null check, so a model is expected to carry one.
                if (model == null) {
                    return Unit.INSTANCE;
                }

                final Event event = model.getUpdateSelfResponse();
                if (!event.hasBeenHandled) {
                    final UpdateSelfResponse update = (UpdateSelfResponse) event.getContentIfNotHandled();

                    if (update != null) {
                        if (update.getHasNew()) {
                            // The shared dialog state is set to 1 before the dialog opens. The
                            // response reaches the dialog through its arguments Bundle under the
                            // key "response", and showNow adds the dialog synchronously under the
                            // tag "UpdateDialogFragment".
                            DebugSettings.updateDialogState = 1;
                            final Bundle bundle = new Bundle();
                            bundle.putParcelable("response", update);
                            final UpdateDialogFragment dialog = new UpdateDialogFragment();
                            dialog.setArguments(bundle);
                            dialog.showNow(activity.getSupportFragmentManager(), "UpdateDialogFragment");
                        } else {
                            // With no newer version, a toast built from a string resource is
                            // shown.
                            ToastUtils.showToast(activity, 2131952822);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
