// Stand-in for RongCloud's RecallNotificationMessage (RC:RcNtf): what stands in a recalled message's place.
package io.rong.message;

import io.rong.imlib.model.MessageContent;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the operator and recall time, while RongCloud's also keeps the recalled message's
 * object name.
 */
public class RecallNotificationMessage extends MessageContent {
    private final String operatorId;
    private final long recallTime;

    public RecallNotificationMessage(String operatorId, long recallTime) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("operatorId", operatorId).put("recallTime", recallTime).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

}
