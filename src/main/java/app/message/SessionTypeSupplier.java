/*
 * Reads the session type from the fragment's session_type argument. It falls back to P2P when
 * there are no arguments, the key is absent, or the stored value is not a SessionTypeEnum.
 */
package app.message;

import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import kotlin.jvm.functions.Function0;

public final class SessionTypeSupplier implements Function0 {
    public final ChatSessionFragment fragment;

    public SessionTypeSupplier(ChatSessionFragment chatSessionFragment) {
        this.fragment = chatSessionFragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        SessionTypeEnum sessionTypeEnum = null;
        Serializable serializable = arguments != null ? arguments.getSerializable("session_type") : null;
        // The instanceof test also rejects null, so a missing value and any other Serializable
        // both end in the P2P default.
        if (serializable instanceof SessionTypeEnum) {
            sessionTypeEnum = (SessionTypeEnum) serializable;
        }
        return sessionTypeEnum == null ? SessionTypeEnum.P2P : sessionTypeEnum;
    }
}
