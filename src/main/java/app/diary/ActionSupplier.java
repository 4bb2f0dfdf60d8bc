/*
 * Runs one of five deferred actions as a Kotlin Function0, chosen by the stored kind and applied
 * to the stored target. Kinds 0, 1 and 4 act on screens and return Unit. Kind 2 builds a scrap
 * tool adapter from the panel's Gson, and kind 3 reads a ShareWebsite from fragment arguments, so
 * only those two return data the caller uses.
 */
package app.diary;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import app.dialog2.ActionSheetFragment;
import app.dialog2.ShareDialogFragment;
import app.diary.adapter.DiaryHeaderAdapter;
import app.flags.ChargeDialogHelper;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.utils.share.ShareWebsite;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;
import scrap.panel.ScrapToolAdapter;

import java.util.List;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ActionSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Retries failed paging loads. If the adapter field was never set, the Kotlin
                // uninitialized-property error is thrown instead.
                PagingDataAdapter diaryAdapter = ((DiaryDetailActivity) this.target).mDiaryAdapter;
                if (diaryAdapter != null) {
                    diaryAdapter.retry();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDiaryAdapter");
                // Never reached, because the call above always throws.
                throw null;
            case 1:
                DiaryHeaderAdapter diaryHeaderAdapter = (DiaryHeaderAdapter) this.target;
                Diary diary = diaryHeaderAdapter.diary;
                int diaryId = diary.getDiaryId();
                int userId = diary.getUserId();
                User user = diary.getUser();
                // The nickname is null when the diary has no user. The flag before the last
                // argument is false only in adapter mode 3. This sheet offers neither delete nor
                // reject, so no result comes back to the adapter.
                ActionSheetFragment sheet = ActionSheetFragment.Companion.newInstance(diaryId, userId, 0, user != null ? user.getNickname() : null, null, Integer.valueOf(diary.getMyFavorite()), diaryHeaderAdapter.getDiaryListMode() != 3);
                // Shown on the host activity's support fragment manager under a fixed tag.
                sheet.show(diaryHeaderAdapter.activity.getSupportFragmentManager(), "CommonActionDialogFragment");
                return Unit.INSTANCE;
            case 2:
                return new ScrapToolAdapter(((ScrapAnimPanelView) this.target).getMGson());
            case 3:
                Bundle requireArguments = ((ShareDialogFragment) this.target).requireArguments();
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments. A bundle without the key yields null.
                return (ShareWebsite) requireArguments.getParcelable("share_website");
            default:
                // Any kind above 3 lands here, so the target must be a FragmentActivity.
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) this.target, false, null);
                return Unit.INSTANCE;
        }
    }
}
