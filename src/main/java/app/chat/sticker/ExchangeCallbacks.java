/*
 * A two-argument Kotlin function that serves two kinds of host, chosen by type. With 0 the host is
 * a ShareDialog, and the Integer code and non-null String error are passed to onShareError from a
 * coroutine in the dialog's lifecycle scope. Any other value expects a BagFragment host and a
 * non-null BagInfo. It logs a "my_bag" analytics event and then shows an ExchangeDialog for that
 * item, with a BagFragmentCallback as its count listener.
 */
package app.chat.sticker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.dialog.ExchangeDialog;
import app.bag.BagFragmentCallback;
import app.push.PushState;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.BagInfo;
import com.zhy.qianyan.ui.setting.bag.BagFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ExchangeCallbacks implements Function2 {
    public final int type;
    public final Fragment host;

    public ExchangeCallbacks(Fragment fragment, int i) {
        this.type = i;
        this.host = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                int code = ((Integer) obj).intValue();
                String err = (String) obj2;
                Intrinsics.checkNotNullParameter(err, "err");
                ShareDialog shareDialog = (ShareDialog) this.host;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shareDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    shareDialog.onShareError(code, err);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            default:
                ((Integer) obj).intValue();
                BagInfo bagInfo = (BagInfo) obj2;
                Intrinsics.checkNotNullParameter(bagInfo, "bagInfo");
                MobclickAgent.onEvent(PushState.appContext, "my_bag", "点击碎片");
                Bundle bundle = new Bundle();
                bundle.putParcelable("bag_info", bagInfo);
                ExchangeDialog fragment = new ExchangeDialog();
                fragment.setArguments(bundle);
                fragment.setCountListener(new BagFragmentCallback((BagFragment) this.host, 0));
                // showNow adds the dialog on the parent fragment manager straight away. That is
                // why the arguments and the listener are set first: the dialog has them when it is
                // created.
                fragment.showNow(((BagFragment) this.host).getParentFragmentManager(), "ExchangeDialogFragment");
                return Unit.INSTANCE;
        }
    }
}
