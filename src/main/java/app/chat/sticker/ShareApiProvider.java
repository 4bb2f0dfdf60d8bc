/*
 * Function0 whose kind selects what it does. Kind 0 launches SendSuccessDismissC on the share
 * dialog's lifecycle scope and returns Unit. Any other kind creates an IWXAPI from the ShareUtils
 * application, registers the app id on it and returns it.
 */
package app.chat.sticker;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.qianyan.utils.share.ShareUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareApiProvider implements Function0 {
    public final int kind;

    public final Object target;

    public ShareApiProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ShareDialog dialog = (ShareDialog) this.target;
                    // The block waits until the dialog's lifecycle reaches started, so it is
                    // deferred while the dialog is stopped.
                    LifecycleOwnerKt.getLifecycleScope(dialog).launchWhenStarted(new ShareDialog.SendSuccessDismissC(dialog, null));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The false argument turns off signature checking in the factory. Each invoke
                    // creates and registers a new IWXAPI object.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(((ShareUtils) this.target).application, "YOUR_WECHAT_APP_ID", false);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    return wxApi;
                }
        }
    }
}
