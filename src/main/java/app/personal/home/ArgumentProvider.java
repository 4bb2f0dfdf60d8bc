/*
 * Lazily supplies a start-up value for one of two screens, chosen by kind: kind 0 yields a user id
 * for a personal home activity, and any other kind yields the first_enter flag of a diary edit
 * fragment. source must be the matching object for its kind, because it is cast without a check.
 */
package app.personal.home;

import android.content.Intent;
import android.os.Bundle;

import app.signing.RequestSigner;
import app.teenager.DiaryEditFragment;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;



import app.intent.IntentExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ArgumentProvider implements Function0 {
    public final int kind;
    public final Object source;

    public ArgumentProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PersonalHomeActivity activity = (PersonalHomeActivity) source;
                int NO_ID = PersonalHomeActivity.NO_ID;
                Intent intent = activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                RequestSigner tempAccountManager = RequestSigner.INSTANCE;
                // userId starts at 0 and becomes the current account's id only when an account is
                // present; it is then passed to IntentExtras.getInt along with the user_id key and
                // the activity's intent.
                int userId = 0;
                AccountEntity account = RequestSigner.currentAccount;
                if (account != null) userId = account.getUserId();
                return IntentExtras.getInt(userId, "user_id", intent);
            }
            default: {
                Bundle arguments = ((DiaryEditFragment) source).getArguments();
                // A fragment created without arguments counts as not first-enter and yields false.
                if (arguments != null) {
                    return arguments.getBoolean("first_enter");
                }
                return false;
            }
        }
    }
}
