/*
 * Routes UI-state callbacks from four screens through one Function1: kind chooses the branch, and
 * target is cast to that branch's screen. Kind 0 feeds club-chat gift barrages into the
 * conversation's barrage panel. Kinds 1 and 2 finish a screen on click. Any other kind walks
 * through the diary editor's state and applies each event in a fixed order. Each event is checked
 * for hasBeenHandled, consumed through getContentIfNotHandled, and acted on only when its content
 * is non-null.
 */
package app.message;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage;
import com.zhy.qianyan.core.data.model.DiaryConfigResponse;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.PersonalDressActivity;
import com.zhy.qianyan.ui.mine.MineQRCodeActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity;
import app.barrage.BarragePanel;
import kotlin.collections.CollectionsKt;
import app.event.Event;
import app.di.AppContext;
import app.diary.EditDiaryUiModel;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.teenager.DiaryEditFragment;
import app.teenager.DraftLoadCoroutineKt;
import app.teenager.HintUpdateCoroutineKt;
import app.toast.ToastUtils;
import app.ui.binding.EditDiaryBinding;
import invite.share.TeenagerNoticeDialog;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Kind and target must be paired as the branches below expect; a mismatched pair fails with a
 * ClassCastException at the cast.
 */
public final class ScreenEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ScreenEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                ClubChatUiModel clubChatUiModel = (ClubChatUiModel) value;
                int requestCode = ClubConversationActivity.REQUEST_CODE;
                // A null state is ignored.
                if (clubChatUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event<List<ClubChatGiftBarrage>> giftBarrageEvent = clubChatUiModel.getClubChatGiftBarrageSuccess;
                if (giftBarrageEvent != null && !giftBarrageEvent.hasBeenHandled) {
                    List<ClubChatGiftBarrage> barrages = giftBarrageEvent.getContentIfNotHandled();
                    if (barrages != null) {
                        // An empty list returns at once, which also skips the error event below
                        // for this state, leaving it unconsumed.
                        if (barrages.isEmpty()) {
                            return Unit.INSTANCE;
                        }
                        // The first barrage's timestamp becomes the last request time in
                        // AppContext, so the list's order decides which time is stored; it is
                        // stored even when the panel is null.
                        Long timeStamp = CollectionsKt.first(barrages).getTimeStamp();
                        AppContext.INSTANCE.setLastRequestTime(timeStamp);
                        BarragePanel barragePanel = ((ClubConversationActivity) owner).barragePanel;
                        if (barragePanel != null) {
                            // New barrages go to the front of the queue, ahead of any still
                            // waiting; for example, queue [c] plus list [a, b] gives [a, b, c].
                            barragePanel.giftQueue.addAll(0, barrages);
                            // For a List, the capacity is its size (10 is used only for other
                            // iterables); one gif url is collected per barrage, in list order.
                            ArrayList gifUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(barrages, 10));
                            for (ClubChatGiftBarrage barrage : barrages) {
                                gifUrls.add(barrage.getGif());
                            }
                            barragePanel.addGiftAnimUrl(gifUrls);
                            // The urls are queued without waiting, so showing the next barrage starts before gif
                            // loading finishes.
                            barragePanel.showNextGiftBarrage();
                        }
                    }
                }
                Event<String> barrageErrorEvent = clubChatUiModel.getClubChatGiftBarrageError;
                if (barrageErrorEvent != null && !barrageErrorEvent.hasBeenHandled) {
                    String errorMessage = barrageErrorEvent.getContentIfNotHandled();
                    if (errorMessage != null) {
                        // The error is only logged; the user sees nothing.
                        Log.e("Lumo", "获取社团聊天室弹幕消息列表失败:".concat(errorMessage));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                View it = (View) value;
                int defaultValue = PersonalDressActivity.defaultValue;
                // Kinds 1 and 2 do nothing with the clicked view beyond this null check and only
                // finish their screen.
                Intrinsics.checkNotNullParameter(it, "it");
                ((PersonalDressActivity) owner).finish();
                return Unit.INSTANCE;
            case 2:
                View view = (View) value;
                int qrRequestCode = MineQRCodeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(view, "it");
                ((MineQRCodeActivity) owner).finish();
                return Unit.INSTANCE;
            default:
                EditDiaryUiModel editDiaryUiModel = (EditDiaryUiModel) value;
                if (editDiaryUiModel == null) {
                    return Unit.INSTANCE;
                }
                // Loading is shown whenever the flag is set; later events in this same call, such
                // as audioCheckResult, saveDiaryResult and postDiaryError, hide it again.
                if (editDiaryUiModel.showLoading) {
                    ((DiaryEditFragment) owner).showActivityLoading();
                }
                Event<DiaryDraftEntity> draftSuccessEvent = editDiaryUiModel.getDiaryDraftSuccess;
                if (draftSuccessEvent != null && !draftSuccessEvent.hasBeenHandled) {
                    DiaryDraftEntity draft = draftSuccessEvent.getContentIfNotHandled();
                    if (draft != null) {
                        DiaryEditFragment diaryEditFragment = (DiaryEditFragment) owner;
                        diaryEditFragment.getClass();
                        // The draft is applied in a coroutine on the fragment's lifecycle scope,
                        // so it is cancelled if the fragment is destroyed first.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(diaryEditFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DraftLoadCoroutineKt.draftLoadCoroutine(diaryEditFragment, draft, continuation));
                    }
                }
                Event<Unit> draftErrorEvent = editDiaryUiModel.getDiaryDraftError;
                if (draftErrorEvent != null && !draftErrorEvent.hasBeenHandled) {
                    Unit draftError = draftErrorEvent.getContentIfNotHandled();
                    if (draftError != null) {
                        DiaryEditFragment diaryEditFragment2 = (DiaryEditFragment) owner;
                        // A failed draft load launches the hint update in the same lifecycle
                        // scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(diaryEditFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HintUpdateCoroutineKt.hintUpdateCoroutine(diaryEditFragment2, continuation));
                    }
                }
                Event<DiaryConfigResponse> configSuccessEvent = editDiaryUiModel.getDiaryConfigSuccess;
                if (configSuccessEvent != null && !configSuccessEvent.hasBeenHandled) {
                    DiaryConfigResponse config = configSuccessEvent.getContentIfNotHandled();
                    if (config != null) {
                        DiaryEditFragment diaryEditFragment3 = (DiaryEditFragment) owner;
                        if (diaryEditFragment3.pendingSave) {
                            // Privacy toasts appear only when pendingSave is set. The
                            // combined message takes precedence over either single one. Location
                            // and weather are set below in every case.
                            if (config.getAddress().length() == 0 && config.getWeather() == 99) {
                                ToastUtils.showToast(diaryEditFragment3, "根据您的隐私设置，位置和天气已隐藏");
                            } else if (config.getAddress().length() == 0) {
                                ToastUtils.showToast(diaryEditFragment3, "根据您的隐私设置，位置已隐藏");
                            } else if (config.getWeather() == 99) {
                                ToastUtils.showToast(diaryEditFragment3, "根据您的隐私设置，天气已隐藏");
                            }
                        }
                        EditDiaryBinding clubEditBinding = diaryEditFragment3.binding;
                        Intrinsics.checkNotNull(clubEditBinding);
                        // An empty address and weather 99 are passed to infoView as they are; only
                        // the toasts above depend on those values.
                        clubEditBinding.infoView.setLocation(config.getAddress());
                        EditDiaryBinding clubEditBinding2 = diaryEditFragment3.binding;
                        Intrinsics.checkNotNull(clubEditBinding2);
                        Integer weather = config.getWeather();
                        clubEditBinding2.infoView.setWeather(weather);
                    }
                }
                Event<String> configErrorEvent = editDiaryUiModel.getDiaryConfigError;
                if (configErrorEvent != null && !configErrorEvent.hasBeenHandled) {
                    String configError = configErrorEvent.getContentIfNotHandled();
                    if (configError != null) {
                        ToastUtils.showToast((DiaryEditFragment) owner, configError);
                    }
                }
                Event<Unit> hideMenuEvent = editDiaryUiModel.hideMenu;
                if (hideMenuEvent != null && !hideMenuEvent.hasBeenHandled) {
                    Unit hideMenu = hideMenuEvent.getContentIfNotHandled();
                    // A hideMenu event resets the toolbar icons with 0, the same call that is made
                    // after pictures are added.
                    if (hideMenu != null) {
                        ((DiaryEditFragment) owner).updateToolbarIcons(0);
                    }
                }
                Event<Unit> addVoiceEvent = editDiaryUiModel.addVoice;
                if (addVoiceEvent != null && !addVoiceEvent.hasBeenHandled) {
                    Unit addVoice = addVoiceEvent.getContentIfNotHandled();
                    if (addVoice != null) {
                        DiaryEditFragment diaryEditFragment4 = (DiaryEditFragment) owner;
                        EditDiaryBinding clubEditBinding3 = diaryEditFragment4.binding;
                        Intrinsics.checkNotNull(clubEditBinding3);
                        String voicePath = diaryEditFragment4.getViewModel().getVoicePath();
                        // Example: a voice timestamp of 12500 ms gives 12 seconds, because the
                        // long division truncates before the int cast.
                        int durationSeconds = (int) (diaryEditFragment4.getViewModel().getVoiceTimestamp() / 1000);
                        clubEditBinding3.audioView.setAudio(durationSeconds, voicePath);
                    }
                }
                Event<Unit> deleteVoiceEvent = editDiaryUiModel.deleteVoice;
                if (deleteVoiceEvent != null && !deleteVoiceEvent.hasBeenHandled) {
                    Unit deleteVoice = deleteVoiceEvent.getContentIfNotHandled();
                    if (deleteVoice != null) {
                        EditDiaryBinding clubEditBinding4 = ((DiaryEditFragment) owner).binding;
                        Intrinsics.checkNotNull(clubEditBinding4);
                        clubEditBinding4.audioView.stopAndHide();
                    }
                }
                Event<Unit> updateMoodEvent = editDiaryUiModel.updateMood;
                // Checking and consuming are combined in one condition here. The event's content
                // is Unit, so the mood colour is read from the view model instead.
                if (updateMoodEvent != null && !updateMoodEvent.hasBeenHandled && updateMoodEvent.getContentIfNotHandled() != null) {
                    DiaryEditFragment diaryEditFragment5 = (DiaryEditFragment) owner;
                    EditDiaryBinding clubEditBinding5 = diaryEditFragment5.binding;
                    Intrinsics.checkNotNull(clubEditBinding5);
                    String mood = diaryEditFragment5.getViewModel().getMoodColor();
                    clubEditBinding5.infoView.setMood(mood);
                }
                Event addPictureEvent = editDiaryUiModel.addPicture;
                if (addPictureEvent != null && !addPictureEvent.hasBeenHandled) {
                    // The picture list is read as a raw List and passed on unchecked; the toolbar
                    // icons are then reset with 0.
                    List pictures = (List) addPictureEvent.getContentIfNotHandled();
                    if (pictures != null) {
                        DiaryEditFragment diaryEditFragment6 = (DiaryEditFragment) owner;
                        diaryEditFragment6.updatePictures(pictures);
                        diaryEditFragment6.updateToolbarIcons(0);
                    }
                }
                Event audioCheckEvent = editDiaryUiModel.audioCheckResult;
                if (audioCheckEvent != null && !audioCheckEvent.hasBeenHandled) {
                    Object checkResult = audioCheckEvent.getContentIfNotHandled();
                    if (checkResult != null) {
                        // The result is read as a Number. A positive value counts as success,
                        // while zero or a negative value shows the upload-failure string. Loading
                        // is hidden in both cases.
                        long longValue = ((Number) checkResult).longValue();
                        ((DiaryEditFragment) owner).hideActivityLoading();
                        if (longValue > 0) {
                            DiaryEditFragment diaryEditFragment7 = (DiaryEditFragment) owner;
                            FragmentActivity activity = diaryEditFragment7.getActivity();
                            // The completion screen opens only when the host activity is
                            // TeenagerModeEditDiaryActivity; any other host gets no navigation,
                            // though loading is already hidden.
                            if (activity instanceof TeenagerModeEditDiaryActivity) {
                                // A null saveEnabled value counts as false.
                                Boolean completed = diaryEditFragment7.getViewModel().getSaveEnabled().getValue();
                                ((TeenagerModeEditDiaryActivity) activity).showCompleteFragment(completed != null ? completed.booleanValue() : false);
                            }
                        } else {
                            ReminderToasts.showShortToast(R.string.upload_fail);
                        }
                    }
                }
                Event saveDiaryEvent = editDiaryUiModel.saveDiaryResult;
                if (saveDiaryEvent != null && !saveDiaryEvent.hasBeenHandled) {
                    Object saveResult = saveDiaryEvent.getContentIfNotHandled();
                    // Any non-null save result counts as done. Loading is hidden, and the
                    // completion screen is shown the same way as after a positive audio check.
                    if (saveResult != null) {
                        ((DiaryEditFragment) owner).hideActivityLoading();
                        DiaryEditFragment diaryEditFragment8 = (DiaryEditFragment) owner;
                        FragmentActivity activity2 = diaryEditFragment8.getActivity();
                        if (activity2 instanceof TeenagerModeEditDiaryActivity) {
                            Boolean completed2 = diaryEditFragment8.getViewModel().getSaveEnabled().getValue();
                            ((TeenagerModeEditDiaryActivity) activity2).showCompleteFragment(completed2 != null ? completed2.booleanValue() : false);
                        }
                    }
                }
                Event<Pair<Integer, String>> postErrorEvent = editDiaryUiModel.postDiaryError;
                if (postErrorEvent != null && !postErrorEvent.hasBeenHandled) {
                    Pair<Integer, String> postError = postErrorEvent.getContentIfNotHandled();
                    if (postError != null) {
                        // Routing by code: 3 opens TeenagerNoticeDialog, 10 shows the
                        // privacy-limited upload string, and -2, 35 and 36 go to
                        // showChargeDialogByCode. Every other code toasts the server message. For
                        // example, code 35 with message m calls showChargeDialogByCode(activity,
                        // 35, m).
                        int intValue = postError.getFirst().intValue();
                        String msg = postError.getSecond();
                        DiaryEditFragment diaryEditFragment9 = (DiaryEditFragment) owner;
                        // Loading is hidden before any branch runs, so every error code clears it.
                        diaryEditFragment9.hideActivityLoading();
                        if (intValue == 3) {
                            Context requireContext = diaryEditFragment9.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                            new TeenagerNoticeDialog(requireContext).show();
                        } else if (intValue == 10) {
                            ReminderToasts.showShortToast(R.string.upload_fail_diary_privacy_limited);
                        } else if (intValue != -2 && intValue != 35 && intValue != 36) {
                            ToastUtils.showToast(diaryEditFragment9, msg);
                        } else {
                            ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                            FragmentActivity requireActivity = diaryEditFragment9.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            chargeDialogHelper.showChargeDialogByCode(requireActivity, intValue, msg);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
