/*
 * Handles the index chosen from a diary's menu on the detail screen, using the diary, its author
 * and the activity given at construction. Index 0 opens the common action sheet for favouriting, 1
 * routes to the edit screen, and 2 asks the user to confirm deletion. Any other index does
 * nothing. Favourite changes are written both to the diary object and to the activity's result
 * intent.
 */
package app.diary;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

import java.util.List;

import app.dialog2.ActionSheetFragment;
import app.dialog2.AlertDialogBuilder;
import app.signing.DensityUtils;
import com.didi.drouter.api.DRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryMenuObserver implements Function1 {
    public final Diary diary;
    public final User user;
    public final DiaryDetailActivity activity;

    public DiaryMenuObserver(Diary diary, User user, DiaryDetailActivity activity) {
        this.diary = diary;
        this.user = user;
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Unboxing throws NullPointerException if the argument is null.
        int intValue = (Integer) obj;
        Diary diary = this.diary;
        DiaryDetailActivity detailActivity = this.activity;
        if (intValue == 0) {
            List<Integer> list = ActionSheetFragment.deletableTypes;
            int diaryId = diary.getDiaryId();
            User user = this.user;
            int userId = user.getUserId();
            String nickname = user.getNickname();
            int myFavorite = diary.getMyFavorite();
            // The sheet is seeded with the diary id, the author's id and nickname, and the diary's
            // current favourite flag.
            ActionSheetFragment newInstance = ActionSheetFragment.Companion.newInstance(diaryId, userId, 0, nickname, null, myFavorite, false);
            // The sheet reports 0 once the diary is favoured and 1 once it no longer is; the opener gets it as "myFavorite".
            newInstance.setResultCallback(code -> {
                // Other codes leave the favourite state alone; code 0 stores 1 and code 1 stores
                // 0.
                if (code == 0 || code == 1) {
                    diary.setMyFavorite(1 - code);
                    detailActivity.resultIntent.putExtra("myFavorite", 1 - code);
                }
                return Unit.INSTANCE;
            });
            newInstance.show(detailActivity.getSupportFragmentManager(), "CommonActionDialogFragment");
        } else if (intValue != 2) {
            if (intValue == 1) {
                // The edit route receives the diary as the "diary" extra, and NavigationCallback
                // is bound to the detail activity to receive the navigation outcome.
                DRouter.build("qianyan://app/app/edit").putExtra("diary", diary).start(detailActivity, new DiaryDetailActivity.NavigationCallback(detailActivity));
            }
        } else {
            // AppViewModel(diary, activity) is the positive listener, so it runs only when the
            // user confirms; no negative text is set on this dialog.
            AppViewModel confirmAction = new AppViewModel(diary, detailActivity);
            Intrinsics.checkNotNullParameter(detailActivity, "context");
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(detailActivity);
            String string = detailActivity.getString(R.string.diary_delete_dialog_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            alertDialogBuilder.setMessage(DensityUtils.createHighlightSpan(6, 9, string, ""));
            alertDialogBuilder.setPositiveText(R.string.ok);
            alertDialogBuilder.positiveListener = confirmAction;
            alertDialogBuilder.show();
        }
        return unit;
    }
}
