/*
 * Groups five unrelated no-argument suppliers, picked by kind. They are: a new
 * DiaryImgResourcePagingSource over the DiaryEditViewModel's repository, suppressing the next
 * ActionRowView click, the "status" argument of ScrapBookListFragment, the "user_id" extra of
 * FocusActivity, and the password argument of ConfirmPasswordFragment. The result type differs per
 * kind, so a caller must know which kind it built.
 */
package app.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import app.intent.IntentExtras;
import app.paging.DiaryImgResourcePagingSource;
import app.scrap2.ScrapBookListFragment;
import app.teenager.ConfirmPasswordFragmentArgs;
import app.signing.RequestSigner;
import app.ui.ActionRowView;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.setting.FocusActivity;
import com.zhy.qianyan.ui.teenager.password.ConfirmPasswordFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSourceAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiSourceAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new source instance is built on every call.
                return new DiaryImgResourcePagingSource(((DiaryEditViewModel) this.target).getQianyanRepository());
            case 1:
                ((ActionRowView) this.target).setSuppressNextClick(true);
                return Unit.INSTANCE;
            case 2:
                BaseBundle arguments = ((ScrapBookListFragment) this.target).getArguments();
                // Missing arguments give null, while arguments without a "status" key give 1.
                return arguments != null ? Integer.valueOf(arguments.getInt("status", 1)) : null;
            case 3:
                Activity focusActivity = (FocusActivity) this.target;
                Intent intent = focusActivity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // The current account's user id, or 0 when no account is set, goes to
                // IntentExtras.getInt together with the "user_id" key.
                return IntentExtras.getInt(accountEntity != null ? accountEntity.getUserId() : 0, "user_id", intent);
            default:
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments.
                return ConfirmPasswordFragmentArgs.fromBundle(((ConfirmPasswordFragment) this.target).requireArguments()).password;
        }
    }
}
