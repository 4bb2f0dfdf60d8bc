/*
 * Answers a no-argument call for one of four screens: `kind` picks the branch and `target` is the
 * screen object that branch casts to. The first two branches act on the screen and return
 * Unit.INSTANCE. The other two read a fragment's arguments and never return null: kind 2 falls
 * back to SessionTypeEnum.P2P and the default branch to an empty string.
 */
package app.found;

import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.ui.found.FoundSearchActivity;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import java.io.Serializable;

import app.message.MineScrapFragment;
import app.scrap5.ShareDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ArgumentProvider implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The object passed here must have the type that the branch for `kind` casts to, or invoke
     * throws ClassCastException.
     */
    public ArgumentProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Serializable serializable;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                int defaultType = FoundSearchActivity.DEFAULT_TYPE;
                ((FoundSearchActivity) target).getViewModel().clearSearchHistory();
                return Unit.INSTANCE;
            case 1:
                ((ClubChatDetailActivity) target).setResultChanged(true);
                return Unit.INSTANCE;
            case 2:
                Bundle arguments = ((MineScrapFragment) target).getArguments();
                // A missing bundle, a missing "session_type" entry, or a value that is not a
                // SessionTypeEnum all leave this null, and null is then replaced by
                // SessionTypeEnum.P2P.
                SessionTypeEnum sessionTypeEnum = null;
                if (arguments != null) {
                    serializable = arguments.getSerializable("session_type");
                } else {
                    serializable = null;
                }
                if (serializable instanceof SessionTypeEnum) {
                    sessionTypeEnum = (SessionTypeEnum) serializable;
                }
                if (sessionTypeEnum == null) {
                    return SessionTypeEnum.P2P;
                }
                return sessionTypeEnum;
            // Every kind other than 0, 1 and 2 lands here, so such a provider needs a
            // ShareDialogFragment target.
            default:
                Bundle arguments2 = ((ShareDialogFragment) target).getArguments();
                if (arguments2 != null) {
                    String string = arguments2.getString("cover");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
        }
    }
}
