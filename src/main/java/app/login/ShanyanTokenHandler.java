/*
 * Handles a result code and JSON string from a one-key login step on the login fragment. With code
 * 1000 it logs success, reads the token field from the JSON and passes it, with the stored login
 * type, to the view model's third-party login. Any other code is logged as an event with the code
 * as a property.
 */
package app.login;

import app.push.PushState;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.ui.login.LoginFragment;

import java.util.Map;

import org.json.JSONObject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ShanyanTokenHandler implements Function2 {
    public final LoginFragment fragment;
    public final Integer loginType;

    public ShanyanTokenHandler(LoginFragment loginFragment, Integer loginType) {
        this.fragment = loginFragment;
        this.loginType = loginType;
    }

    @Override
    public final Object invoke(Object code, Object result) {
        Integer codeValue = (Integer) code;
        int intValue = codeValue;
        String resultJson = (String) result;
        Intrinsics.checkNotNullParameter(resultJson, "result");
        if (intValue == 1000) {
            MobclickAgent.onEvent(PushState.appContext, "login_shanyan", "获取token成功");
            Object token;
            // Parse errors, including a missing token field, are wrapped as a Result failure
            // instead of thrown; no login and no further event follow.
            try {
                token = new JSONObject(resultJson).getString("token");
            } catch (Throwable throwable) {
                token = ResultKt.createFailure(throwable);
            }
            if (!(token instanceof kotlin.Result.Failure)) {
                String tokenText = (String) token;
                LoginViewModel viewModel = this.fragment.getViewModel();
                Intrinsics.checkNotNull(tokenText);
                // The 100 and the four nulls are fixed for this path; only the token and the login
                // type vary.
                viewModel.loginByThird(tokenText, 100, null, null, null, null, this.loginType);
            }
        } else {
            Map properties = MapsKt.mapOf(new Pair<>("local_error", codeValue));
            if (properties.isEmpty()) {
                MobclickAgent.onEvent(PushState.appContext, "login_shanyan");
            } else {
                MobclickAgent.onEventObject(PushState.appContext, "login_shanyan", properties);
            }
        }
        return Unit.INSTANCE;
    }
}
