/*
 * Routes three kinds of observed values to their screens through one Function1, with kind picking
 * the branch and target cast to that branch's screen. Kind 0 takes a count for a DiaryListFragment
 * and adds or removes a placeholder diary at the head of its ConcatAdapter. Kind 1 reacts to a
 * focus-user event in a ConversationFragment by querying again, and the default kind drives
 * loading, success and failure for setting a club chat manager. Event payloads are read only while
 * not yet handled, so a repeated delivery of the same model does not repeat the work.
 */
package app.diary;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DefaultDiaryItem;
import app.cache.ClubCache;
import app.club.ClubInfoUiModel;
import app.di.FocusUserUiModel;
import app.event.Event;
import app.flags.FlagStore;
import app.flags.ReminderToasts;
import app.message.QueryFocusUserCoroutineKt;
import app.message.UserListViewModel;
import team.TeamInfo;

import com.tencent.mmkv.MMKV;
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;

import java.util.Collection;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ConcatAdapter;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.datastore.preferences.core.Preferences;

public final class ClubEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ClubEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                DiaryListFragment diaryListFragment = (DiaryListFragment) obj2;
                // Only mode 2 keeps the placeholder in sync; other modes return without touching
                // the adapters.
                if (diaryListFragment.getMode() == 2) {
                    Lazy adapterLazy = diaryListFragment.adapter;
                    List adapters = ((ConcatAdapter) adapterLazy.getValue()).getAdapters();
                    Intrinsics.checkNotNullExpressionValue(adapters, "getAdapters(...)");
                    // With no child adapters there is no head to inspect, so nothing is added or
                    // removed.
                    if (!((Collection) adapters).isEmpty()) {
                        List currentAdapters = ((ConcatAdapter) adapterLazy.getValue()).getAdapters();
                        Intrinsics.checkNotNullExpressionValue(currentAdapters, "getAdapters(...)");
                        // Despite its name this is the first child adapter, the slot where the
                        // placeholder is inserted at index 0.
                        RecyclerView.Adapter lastAdapter = (RecyclerView.Adapter) CollectionsKt.first(currentAdapters);
                        // A positive count means real diaries exist, so a placeholder at the head
                        // is removed; a count of 0 or less inserts one unless one is already
                        // there, so repeated calls do not stack placeholders.
                        if (num.intValue() > 0) {
                            if (lastAdapter instanceof DefaultDiaryItem) {
                                ((ConcatAdapter) adapterLazy.getValue()).removeAdapter(lastAdapter);
                            }
                        } else if (!(lastAdapter instanceof DefaultDiaryItem)) {
                            if (diaryListFragment.userId == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mFlagUtils");
                                throw null;
                            }
                            Preferences.Key<Boolean> key = FlagStore.Companion.getInformationAgreeKey();
                            MMKV mmkv = MMKV.defaultMMKV();
                            // The time stored under this key becomes the last constructor argument
                            // of the placeholder diary.
                            long createTime = mmkv.decodeLong("default_diary_crate_time");
                            TeenagerModeDiaryEntity.Companion.getClass();
                            // The placeholder is built as a TeenagerModeDiaryEntity with fixed
                            // text and colour, then converted to a Diary for the item adapter.
                            Diary diary = new TeenagerModeDiaryEntity(null, "祝贺你正式成为一位【示例】公民，把此刻的所见所感所想留在这里吧，一篇文字、一段语音、几张图片，都是你生活的见证，写下生活的点滴，用细节把日子串成诗~", 0, "#FFA3C9", "", 99, CollectionsKt.emptyList(), "", "", 0L, createTime).toDiary();
                            DefaultDiaryItem item = new DefaultDiaryItem(diary);
                            ((ConcatAdapter) adapterLazy.getValue()).addAdapter(0, (RecyclerView.Adapter) item);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                FocusUserUiModel focusUserUiModel = (FocusUserUiModel) obj;
                if (focusUserUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event event = focusUserUiModel.getFocusUser();
                // Content already taken from this event is skipped.
                if (!event.hasBeenHandled) {
                    Pair pair = (Pair) event.getContentIfNotHandled();
                    if (pair != null) {
                        // The pair's two ids are compared as a set, so the query runs only when
                        // both the fragment's user id and account id are among them, in either
                        // order.
                        List ids = CollectionsKt.listOf(pair.getFirst(), pair.getSecond());
                        ConversationFragment conversationFragment = (ConversationFragment) obj2;
                        if (ids.contains(conversationFragment.getUserId()) && ids.contains(conversationFragment.getAccountId())) {
                            UserListViewModel userListViewModel = conversationFragment.getTeamViewModel();
                            int accountId = conversationFragment.getAccountId();
                            // The user id goes first and the account id second.
                            QueryFocusUserCoroutineKt.queryFocusUser(userListViewModel, conversationFragment.getUserId(), accountId);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ClubInfoUiModel clubInfoUiModel = (ClubInfoUiModel) obj;
                if (clubInfoUiModel == null) {
                    return Unit.INSTANCE;
                }
                boolean showLoading = clubInfoUiModel.getShowLoading();
                SetClubChatManagerActivity setClubChatManagerActivity = (SetClubChatManagerActivity) obj2;
                // Loading is shown whenever the model asks for it; only the success and failure
                // branches below hide it.
                if (showLoading) {
                    setClubChatManagerActivity.showLoading();
                }
                Event event2 = clubInfoUiModel.getSetManagerSuccess();
                if (event2 != null && !event2.hasBeenHandled) {
                    Unit unit = (Unit) event2.getContentIfNotHandled();
                    if (unit != null) {
                        // The cached TeamInfo for this session is looked up; when none is cached,
                        // only the toast and close happen.
                        TeamInfo teamInfo = ClubCache.getTeamInfo(setClubChatManagerActivity.sessionId);
                        if (teamInfo != null) {
                            // On success the cached manager is cleared. The screen then closes
                            // after the toast.
                            teamInfo.managerUserId = 0;
                            teamInfo.managerUsername = "";
                        }
                        ReminderToasts.INSTANCE.showShortToast(2131952215);
                        setClubChatManagerActivity.hideLoading();
                        setClubChatManagerActivity.finish();
                    }
                }
                // Failure keeps the screen open and shows the message carried by the event.
                Event event3 = clubInfoUiModel.getSetManagerFail();
                if (event3 != null && !event3.hasBeenHandled) {
                    String str = (String) event3.getContentIfNotHandled();
                    if (str != null) {
                        setClubChatManagerActivity.hideLoading();
                        app.toast.ToastUtils.showToast(setClubChatManagerActivity, str);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
