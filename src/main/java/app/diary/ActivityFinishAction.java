/*
 * Acts as a no-argument function with four behaviours selected by kind. It reads the "diary"
 * parcelable from a DiaryDetailActivity intent, finishes a ClubGuestConversationActivity, retries
 * the sticker adapter of WarmUpStickersFragment, or shows a charge dialog for a FragmentActivity.
 * Only kind 0 returns data; the others return Unit.
 */
package app.diary;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import app.emoticon.panel.WarmUpStickersFragment;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishAction implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityFinishAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Returns null when the intent carries no "diary" extra.
                return (Diary) ((DiaryDetailActivity) obj).getIntent().getParcelableExtra("diary");
            case 1:
                ((ClubGuestConversationActivity) obj).finish();
                return unit;
            case 2:
                ((WarmUpStickersFragment) obj).getStickerAdapter().retry();
                return unit;
            default:
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) obj, false, null);
                return unit;
        }
    }
}
