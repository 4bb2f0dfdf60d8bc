/*
 * No-argument callback whose result depends on the type, with the target cast to the host for that
 * branch. Type 0 returns a String. Type 1 starts a coroutine. Any other type calls publishDiary.
 * Only type 0 returns data; the other branches return Unit.INSTANCE.
 */
package app.message;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.ui.message.MineTalkActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import java.util.ArrayList;

import app.ui.binding.EditDiaryBinding;
import kotlin.jvm.internal.Intrinsics;
import app.teenager.DiaryEditFragment;
import app.diary.DiaryEditViewModel;
import java.util.Collections;
import app.personal.home.AddBlackUserAction;
import app.personal.home.PersonalHomeViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;

/**
 * Shared provider. Type 0 returns the session id, type 1 blocks the personal home's user, and any
 * other type publishes the edited diary.
 */
public final class MineTalkSessionProvider implements Function0 {
    /**
     * Picks the branch in invoke: 0 and 1 have their own cases, and every other value publishes
     * the diary.
     */
    public final int type;
    public final Object target;

    public MineTalkSessionProvider(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int defaultValue = MineTalkActivity.defaultValue;
                String stringExtra = ((MineTalkActivity) this.target).getIntent().getStringExtra("session_id");
                // A missing session_id extra gives the empty string, so type 0 never returns null.
                return stringExtra == null ? "" : stringExtra;
            case 1:
                int defaultFlag = PersonalHomeActivity.NO_ID;
                PersonalHomeActivity personalHomeActivity = (PersonalHomeActivity) this.target;
                PersonalHomeViewModel personalHomeViewModel = personalHomeActivity.getViewModel();
                // userId is read before the launch, so the coroutine uses the user shown at the
                // time of the call.
                int userId = personalHomeActivity.userId();
                // The block runs in the view model scope, so it is cancelled with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(personalHomeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new AddBlackUserAction(personalHomeViewModel, userId).invoke(continuation));
                return Unit.INSTANCE;
            default:
                DiaryEditFragment diaryEditFragment = (DiaryEditFragment) this.target;
                EditDiaryBinding editDiaryBinding = diaryEditFragment.binding;
                Intrinsics.checkNotNull(editDiaryBinding);
                // The text of the content field is passed as the title argument of publishDiary.
                String title = editDiaryBinding.contentEdit.getText().toString();
                DiaryEditViewModel diaryEditViewModel = diaryEditFragment.getViewModel();
                ArrayList pictures = diaryEditFragment.getPictureAdapter().items;
                // Only non-empty picture entries are published.
                ArrayList nonEmptyPictures = new ArrayList<>();
                for (Object picture : pictures) {
                    // Each entry is cast to String, and empty strings are dropped: ["a.jpg", ""]
                    // keeps only "a.jpg".
                    if (((String) picture).length() > 0) {
                        nonEmptyPictures.add(picture);
                    }
                }
                // The diary is always published with no mentions.
                diaryEditViewModel.publishDiary(title, nonEmptyPictures, Collections.emptyList());
                return Unit.INSTANCE;
        }
    }
}
