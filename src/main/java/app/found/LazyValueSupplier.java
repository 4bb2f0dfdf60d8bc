/*
 * Supplies one of three lazily computed values, chosen by the type code: a page index from a
 * search result fragment's arguments, the chat session type from a talk activity's intent, or, for
 * any other code, a profile refresh on a personal home screen. The target must be of the class
 * that its branch casts to.
 */
package app.found;

import android.os.BaseBundle;
import android.os.CountDownTimer;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.ui.message.MineTalkActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;



import app.personal.home.PersonalHomeViewModel;

import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int type;
    public final Object target;

    public LazyValueSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                BaseBundle arguments = ((SearchResultFragment) this.target).getArguments();
                // Missing arguments and a missing key both give index 0. Example: index 4 maps to
                // 2, and index 7 falls through to 0.
                int i = arguments != null ? arguments.getInt("index", 0) : 0;
                // Indexes 0 to 2 share the first page, 3 and 4 map to the next ones
                if (i == 0 || i == 1 || i == 2) {
                    return 0;
                }
                return i != 3 ? i != 4 ? 0 : 2 : 1;
            case 1:
                int tabIndex = MineTalkActivity.defaultValue;
                Serializable serializableExtra = ((MineTalkActivity) this.target).getIntent().getSerializableExtra("session_type");
                // Any extra that is not a session type enum, including a missing one, becomes null
                // and then defaults to P2P.
                SessionTypeEnum sessionTypeEnum = serializableExtra instanceof SessionTypeEnum ? (SessionTypeEnum) serializableExtra : null;
                return sessionTypeEnum == null ? SessionTypeEnum.P2P : sessionTypeEnum;
            default:
                PersonalHomeActivity personalHomeActivity = (PersonalHomeActivity) this.target;
                // Each timer is finished and then cancelled, so its finish handler runs before the
                // profile is requested again.
                for (CountDownTimer timer : personalHomeActivity.timers) {
                    timer.onFinish();
                    timer.cancel();
                }
                // Requests the shown user's profile again with the flags false and true, and
                // returns Unit because this branch runs only for its effect.
                personalHomeActivity.getViewModel().getPersonalInfo(personalHomeActivity.userId(), false, true);
                return Unit.INSTANCE;
        }
    }
}
