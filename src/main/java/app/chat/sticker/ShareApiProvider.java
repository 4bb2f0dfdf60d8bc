package app.chat.sticker;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.qianyan.utils.share.ShareUtils;

/**
 * Kind 0 starts the success-dismiss task for a share dialog. Any other kind creates and registers
 * the share API.
 */
public final class ShareApiProvider implements Bb.a_2 {
    public final int kind;

    public final Object target;

    public ShareApiProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                {
                    ShareDialog dialog = (ShareDialog) this.target;
                    Wc.o0_2.e(dialog).d(new ShareDialog.SendSuccessDismissC(dialog, null));
                    return nb.s_2.a;
                }
            default:
                {
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(((ShareUtils) this.target).application, "YOUR_WECHAT_APP_ID", false);
                    // Registration uses the same app id as creation. Every call builds and
                    // registers a new API object.
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    return wxApi;
                }
        }
    }
}
