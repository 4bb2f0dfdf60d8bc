// Stand-in for the WeChat OpenSDK (sign-in, share and payment: a plain stand-in by rule).
// There is no WeChat app here. A request "returns" the way WeChat does: it starts the app's own
// <package>.wxapi.WXPayEntryActivity (a payment) or .wxapi.WXEntryActivity (anything else), whose handleIntent
// call then hands the handler a response. Its errCode is ERR_USER_CANCEL (unpaid), unless a test sets
// WXAPIFactory.resultCode. A sign-in (SendAuth) answers with the account that the setting stub.signin.account
// names (a system property) as its code, or cancelled when none is set.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    /** The errCode of every response; only a test sets another. */
    public static int resultCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            Intent intent = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry))
                    .putExtra("_wxapi_command_type", req.getType())
                    .putExtra("_wxapi_baseresp_errcode", resultCode)
                    .putExtra("_wxapi_baseresp_transaction", req.transaction)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (req instanceof SendAuth.Req) {
                String account = System.getProperty("stub.signin.account");
                boolean signedIn = account != null && !account.isEmpty();
                intent.putExtra("_wxapi_baseresp_errcode", signedIn ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra("_wxapi_sendauth_resp_token", signedIn ? account : null)
                        .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) return false;
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_command_type")) return false;
            BaseResp resp = new BaseResp();
            if (intent.getIntExtra("_wxapi_command_type", 0) == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                resp = auth;
            }
            resp.type = intent.getIntExtra("_wxapi_command_type", 0);
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
