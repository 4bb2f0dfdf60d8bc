/*
 * Handles the reply of the com.unicom.online account shield SDK the way the CTCC listener does,
 * but for a different JSON shape. Success needs resultCode 100 and a non-empty accessCode inside
 * resultData, and then AuthTask2.onAccessCodeReceived is called with the tag "CUCC". Every other
 * parsed reply goes to callback.authFailed with the carrier's resultCode.
 */
package app.login3;

import app.logging.Logger;

import com.unicom.online.account.shield.ResultListener;

import org.json.JSONObject;

import com.zhy.qianyan.utils.StringUtils;

public final class CuccResultListener implements ResultListener {

    public final long deadline;

    public final String sessionId;

    public final AuthTask2 task;

    public final long requestTime;

    public final long timeout;

    public CuccResultListener(AuthTask2 authTask, String str, long j, long j2, long j3) {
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
                int optInt = jSONObject.optInt("resultCode");
                String optString = jSONObject.optString("resultMsg");
                JSONObject optJSONObject = jSONObject.optJSONObject("resultData");
                JSONObject optJSONObject2 = jSONObject.optJSONObject("seq");
                // A missing resultCode reads as 0, which is not 100, so such a reply fails. A
                // reply with code 100 but no resultData object also fails.
                if (100 == optInt && optJSONObject != null) {
                    String optString2 = optJSONObject.optString("accessCode");
                    if (StringUtils.isNotEmpty(optString2)) {
                        // This reply carries no gateway value, so an empty string fills that
                        // argument slot.
                        AuthTask2.onAccessCodeReceived(task2, "CUCC", optString2, "", this.sessionId, this.requestTime, this.deadline, this.timeout);
                        return;
                    }
                }
                // The failure detail joins resultMsg with the raw JSON objects, which print as
                // "null" when absent.
                String message = "resultMsg" + optString + "resultData:" + optJSONObject + "msg:" + optJSONObject + "seq:" + optJSONObject2;
                task2.callback.authFailed(2003, optInt, "获取token失败", message, 11, "CUCC", this.requestTime, this.deadline, this.timeout);
            } else {
                task2.callback.authFailed(2003, 2003, "获取token失败", "auth token faileds isEmpty", 11, "CUCC", this.requestTime, this.deadline, this.timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("ExceptionShanYanTask", "mCUCCAuth Exception", e);
            task2.callback.authFailed(1014, 1014, "异常", "SDK ExceptionmCUCCAuth--Exception_e=" + e, 11, "CUCC", this.requestTime, this.deadline, this.timeout);
        }
    }
}
