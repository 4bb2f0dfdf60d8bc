/*
 * Parses the JSON reply that the cn.com.chinatelecom account API passes to onResult and turns it
 * into one of two outcomes on the owning AuthTask2. When both an accessCode and a gwAuth value
 * arrive, it calls AuthTask2.onAccessCodeReceived with the operator tag "CTCC". Every other reply
 * goes to callback.authFailed. The session id and the three timing values given at construction
 * are only carried through to whichever call is made.
 */
package app.login3;

import app.logging.Logger;

import cn.com.chinatelecom.account.api.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.zhy.qianyan.utils.StringUtils;

public final class CtccResultListener implements ResultListener {

    public final long deadline;

    public final String sessionId;

    public final AuthTask2 task;

    public final long requestTime;

    public final long timeout;

    /**
     * Arguments are stored by position: j becomes requestTime, j2 deadline and j3 timeout, the
     * same order both result calls expect.
     */
    public CtccResultListener(AuthTask2 authTask, String str, long j, long j2, long j3) {
        this.task = authTask;
        this.sessionId = str;
        this.requestTime = j;
        this.deadline = j2;
        this.timeout = j3;
    }

    @Override
    public final void onResult(String str) {
        AuthTask2 task2 = this.task;
        try {
            if (StringUtils.isNotEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                // optInt yields 0 when "result" is absent, so a reply with no result key still
                // takes the success branch if data holds both values.
                int optInt = jSONObject.optInt("result");
                String optString2 = jSONObject.optString("msg");
                if (optInt == 0) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        String optString3 = optJSONObject.optString("accessCode");
                        String optString4 = optJSONObject.optString("gwAuth");
                        // Both strings must be non-empty, and optString returns "" for a missing
                        // key. A reply lacking either one falls to the failure call below with the
                        // carrier's result code and msg.
                        if (StringUtils.isNotEmpty(optString3) && StringUtils.isNotEmpty(optString4)) {
                            AuthTask2.onAccessCodeReceived(task2, "CTCC", optString3, optString4, this.sessionId, this.requestTime, this.deadline, this.timeout);
                            return;
                        }
                        task2.callback.authFailed(2003, optInt, "获取token失败", optString2, 11, "CTCC", this.requestTime, this.deadline, this.timeout);
                    } else {
                        task2.callback.authFailed(2003, optInt, "获取token失败", optString2, 11, "CTCC", this.requestTime, this.deadline, this.timeout);
                    }
                } else {
                    task2.callback.authFailed(2003, optInt, "获取token失败", optString2, 11, "CTCC", this.requestTime, this.deadline, this.timeout);
                }
            } else {
                // An empty or null reply has no code of its own, so 2003 fills both code slots.
                task2.callback.authFailed(2003, 2003, "获取token失败", "auth token faileds isEmpty", 11, "CTCC", this.requestTime, this.deadline, this.timeout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("ExceptionShanYanTask", "mCTCCAuth Exception", e);
            task2.callback.authFailed(1014, 1014, "异常", "SDK ExceptionmCTCCAuth--Exception_e=" + e, 11, "CTCC", this.requestTime, this.deadline, this.timeout);
        }
    }
}
