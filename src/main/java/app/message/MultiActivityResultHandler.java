/*
 * Applies one UI-model update to one of three BaseActivity subclasses, chosen by mode. Mode 0
 * handles gift events for a GroupConversationActivity, mode 1 handles logout for a
 * SettingActivity, and any other mode handles tag, update and create events for a
 * ClubEditActivity. The activity is cast without checking, so it must match the mode. Within each
 * branch, events are checked against hasBeenHandled before their content is read, in a fixed
 * order. A null model does nothing.
 */
package app.message;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.barrage.BarragePanel;
import app.chat.MessageHelper;
import app.club.ClubEditAuthCoroutine;
import app.club.ClubEditTagSelectListener;
import app.club.CreateClubInfo;
import app.club.EditClubUiModel;
import app.club.ui.TagListAdapterV2;
import app.push.PushState;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.gift.GiftUiModel;
import app.login.ShowErrorObject;
import app.mc.MCPanel;
import com.didi.drouter.api.DRouter;
import app.setting.SettingUiModel;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import databinding.ImageState;
import app.user.ChatUser;
import app.cache.UserCache;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Change;
import com.zhy.qianyan.core.data.model.ClubTagListResponse;
import com.zhy.qianyan.core.data.model.CreateClubResponse;
import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.core.data.model.Tag;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.club.ClubEditActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.setting.SettingActivity;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActivityResultHandler implements Function1 {
    /**
     * Selects the branch in invoke. Every value other than 0 and 1 takes the club-edit branch.
     */
    public final int mode;

    /**
     * Screen the model is applied to. Its runtime type must match mode.
     */
    public final BaseActivity activity;

    public MultiActivityResultHandler(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                GiftUiModel giftUiModel = (GiftUiModel) p0;
                int i = GroupConversationActivity.UNSET_VALUE;
                if (giftUiModel != null) {
                    // Progress only shows loading here. It is hidden by give success or give
                    // error, not by the gift-list event.
                    boolean z = giftUiModel.showProgress;
                    GroupConversationActivity groupConversationActivity = (GroupConversationActivity) this.activity;
                    if (z) {
                        groupConversationActivity.showLoading();
                    }
                    Event oneShotEvent = giftUiModel.getGiftListSuccess;
                    if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
                        List list = (List) oneShotEvent.getContentIfNotHandled();
                        MCPanel mCPanel;
                        // The list reaches the MC bottom give-gift view only when the activity has
                        // an mcManager. That view being unset throws Kotlin's
                        // uninitialized-property exception.
                        if (list != null && (mCPanel = groupConversationActivity.mcManager) != null) {
                            ChatMCSeatGiveGiftView mCBottomGiveGiftView = mCPanel.bottomGiftView;
                            if (mCBottomGiveGiftView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMCBottomGiveGiftView");
                                throw null;
                            }
                            mCBottomGiveGiftView.setGifts(list);
                        }
                    }
                    Event oneShotEvent2 = giftUiModel.giveGiftSuccess;
                    // Loading is hidden whenever a non-null success arrives, even if no message is
                    // sent below.
                    if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled && ((Change) oneShotEvent2.getContentIfNotHandled()) != null) {
                        groupConversationActivity.hideLoading();
                        ArrayList arrayList = groupConversationActivity.selectedUserIds;
                        // With no selected users or no selected gift, nothing is sent or animated.
                        if (!arrayList.isEmpty() && groupConversationActivity.selectedGift != null) {
                            JSONArray jSONArray = new JSONArray();
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                // Each id becomes {"userId", "userAvatar"}. For example, ids [5,
                                // 8] with 8 uncached give 5 with its cached avatar and 8 with the
                                // fallback avatar.
                                int intValue = ((Number) it.next()).intValue();
                                ChatUser user = UserCache.get(intValue);
                                String str = user != null ? user.avatar : null;
                                if (str == null) {
                                    // Used when UserCache has no entry or the cached avatar is
                                    // null.
                                    str = "https://cdn.app.example/img/default_avatar.jpg";
                                }
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    jSONObject.put("userId", intValue);
                                    jSONObject.put("userAvatar", str);
                                } catch (JSONException e) {
                                    throw sneakyThrow(e);
                                }
                                jSONArray.put(jSONObject);
                            }
                            // The gift message takes the session id, the recipients' JSON text,
                            // and the selected gift's count, icon, name and large image. Each
                            // field read asserts selectedGift non-null, which the check above
                            // ensures.
                            String sessionId = groupConversationActivity.getSessionId();
                            String jSONArray2 = jSONArray.toString();
                            Intrinsics.checkNotNullExpressionValue(jSONArray2, "toString(...)");
                            GiftInfo giftInfo = groupConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo);
                            int num = giftInfo.getNum();
                            GiftInfo giftInfo2 = groupConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo2);
                            String icon = giftInfo2.getIcon();
                            GiftInfo giftInfo3 = groupConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo3);
                            String giftName = giftInfo3.getGiftName();
                            GiftInfo giftInfo4 = groupConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo4);
                            MessageHelper.INSTANCE.sendGiftMessage(num, sessionId, jSONArray2, icon, giftName, giftInfo4.getImgL());
                            // The animation URL is queued on giftPlayer only if the activity has
                            // one, after the message is sent.
                            BarragePanel barragePanel = groupConversationActivity.giftPlayer;
                            if (barragePanel != null) {
                                GiftInfo giftInfo5 = groupConversationActivity.selectedGift;
                                Intrinsics.checkNotNull(giftInfo5);
                                barragePanel.addGiftAnimUrl(giftInfo5.getImgL());
                            }
                        }
                    }
                    Event oneShotEvent3 = giftUiModel.giveGiftError;
                    if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled) {
                        // First in the triple is the numeric error code; second is the toast text.
                        Triple triple = (Triple) oneShotEvent3.getContentIfNotHandled();
                        if (triple != null) {
                            ToastUtils.showToast(groupConversationActivity, (CharSequence) triple.getSecond());
                            // Every code hides loading; one code then opens the coin charge
                            // dialog.
                            if (((Number) triple.getFirst()).intValue() == 100063) {
                                groupConversationActivity.hideLoading();
                                ChargeDialogHelper.showCoinChargeDialog(groupConversationActivity, "8");
                            } else {
                                groupConversationActivity.hideLoading();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                SettingUiModel settingUiModel = (SettingUiModel) p0;
                if (settingUiModel != null) {
                    // Logout shows loading when progress is set, and hides it only when the logout
                    // event arrives.
                    boolean z2 = settingUiModel.showProgress;
                    SettingActivity settingActivity = (SettingActivity) this.activity;
                    if (z2) {
                        settingActivity.showLoading();
                    }
                    Event oneShotEvent4 = settingUiModel.logoutSuccess;
                    if (oneShotEvent4 != null && !oneShotEvent4.hasBeenHandled) {
                        Unit unitValue = (Unit) oneShotEvent4.getContentIfNotHandled();
                        if (unitValue != null) {
                            settingActivity.hideLoading();
                            // Opens the login route and passes a fixed start-activity flags value
                            // through the router's flags extra.
                            DRouter.build("qianyan://app/app/login").putExtra("router_start_activity_flags", 67141632).start(null, null);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ClubEditActivity clubEditActivity = (ClubEditActivity) this.activity;
                EditClubUiModel editClubUiModel = (EditClubUiModel) p0;
                int i3 = ClubEditActivity.DEFAULT_ZERO;
                if (editClubUiModel != null) {
                    // The tag list is only applied when the response and its tag list are both
                    // non-null.
                    Event oneShotEvent5 = editClubUiModel.tagListResponse;
                    if (oneShotEvent5 != null && !oneShotEvent5.hasBeenHandled) {
                        ClubTagListResponse clubTagListResponse = (ClubTagListResponse) oneShotEvent5.getContentIfNotHandled();
                        if (clubTagListResponse != null) {
                            List<Tag> clubTags = clubTagListResponse.getClubTags();
                            if (clubTags != null) {
                                // The first tag is marked selected by default before any id
                                // matching.
                                if (!clubTags.isEmpty()) {
                                    clubTags.get(0).setStatus(1);
                                }
                                // With a stored tagId, only the tag with that id ends selected.
                                // For example, ids [5, 7, 9] and tagId 7 give statuses [0, 1, 0].
                                // If no id matches, every status becomes 0, including the first.
                                // With no stored tagId (0 or below), tagId takes the first tag's
                                // id: here 5.
                                if (clubEditActivity.tagId > 0) {
                                    for (Tag tag : clubTags) {
                                        if (clubEditActivity.tagId == tag.getTagId()) {
                                            tag.setStatus(1);
                                            clubEditActivity.tagId = tag.getTagId();
                                        } else {
                                            tag.setStatus(0);
                                        }
                                    }
                                } else if (!clubTags.isEmpty()) {
                                    clubEditActivity.tagId = clubTags.get(0).getTagId();
                                }
                                Context applicationContext = clubEditActivity.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                TagListAdapterV2 tagListAdapterV2 = new TagListAdapterV2(applicationContext, clubTags);
                                ImageState clubEditBinding = clubEditActivity.binding;
                                if (clubEditBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The grid uses 4 columns. Each binding read throws Kotlin's
                                // uninitialized-property exception if binding was never set.
                                clubEditBinding.tagRecyclerView.setLayoutManager(new GridLayoutManager(clubEditActivity.getBaseContext(), 4));
                                ImageState clubEditBinding2 = clubEditActivity.binding;
                                if (clubEditBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                clubEditBinding2.tagRecyclerView.setAdapter(tagListAdapterV2);
                                // The select listener gets both the activity and the adapter, so
                                // taps can update the activity's tag state.
                                tagListAdapterV2.setListener(new ClubEditTagSelectListener(clubEditActivity, tagListAdapterV2));
                                // Only when the activity has no club info, and only for a
                                // signed-in account, is an init-data coroutine started with the
                                // user's id. launchWhenStarted holds it until the activity is at
                                // least started.
                                if (clubEditActivity.getClubInfo() == null) {
                                    RequestSigner requestSigner = RequestSigner.INSTANCE;
                                    AccountEntity accountEntity = RequestSigner.currentAccount;
                                    if (accountEntity != null) {
                                        LifecycleOwnerKt.getLifecycleScope(clubEditActivity).launchWhenStarted((scope, continuation) -> app.club.ClubEditInitDataCoroutineKt.ClubEditInitDataCoroutine(clubEditActivity, accountEntity.getUserId(), continuation));
                                    }
                                }
                            }
                        }
                    }
                    Event oneShotEvent6 = editClubUiModel.updateSuccess;
                    if (oneShotEvent6 != null && !oneShotEvent6.hasBeenHandled) {
                        Boolean bool = (Boolean) oneShotEvent6.getContentIfNotHandled();
                        if (bool != null) {
                            boolean booleanValue = bool.booleanValue();
                            // Loading is hidden for both outcomes. Only true marks the result
                            // intent with club_modify and finishes the activity; false leaves the
                            // screen open.
                            clubEditActivity.hideLoading();
                            if (booleanValue) {
                                clubEditActivity.getResultIntent().putExtra("club_modify", true);
                                clubEditActivity.finish();
                            }
                        }
                    }
                    Event oneShotEvent7 = editClubUiModel.createClubResponse;
                    if (oneShotEvent7 != null && !oneShotEvent7.hasBeenHandled) {
                        CreateClubResponse createClubResponse = (CreateClubResponse) oneShotEvent7.getContentIfNotHandled();
                        if (createClubResponse != null) {
                            clubEditActivity.hideLoading();
                            // The "create_club" submit analytics event is logged only when the
                            // activity has no club info.
                            if (clubEditActivity.getClubInfo() == null) {
                                MobclickAgent.onEvent(PushState.appContext, "create_club", "提交");
                            }
                            // Opens the new club's home by its id, then finishes the edit screen.
                            DRouter.build("qianyan://app/app/club_home").putExtra("club_id", createClubResponse.getClubId()).start(null, null);
                            clubEditActivity.finish();
                        }
                    }
                    Event oneShotEvent8 = editClubUiModel.createError;
                    if (oneShotEvent8 != null && !oneShotEvent8.hasBeenHandled) {
                        Pair pair2 = (Pair) oneShotEvent8.getContentIfNotHandled();
                        if (pair2 != null) {
                            // The pair holds the error in first and the attempted club info in
                            // second.
                            ShowErrorObject showErrorObject = (ShowErrorObject) pair2.getFirst();
                            CreateClubInfo createClubInfo = (CreateClubInfo) pair2.getSecond();
                            clubEditActivity.hideLoading();
                            Integer num2 = showErrorObject.code;
                            // A toast with the error message is shown unless the code is exactly
                            // 40 and club info is present. In that case, for a signed-in account,
                            // the auth coroutine is started with the user id and the club info
                            // instead. A missing account leaves only the hidden loading.
                            if (num2 == null || num2.intValue() != 40 || createClubInfo == null) {
                                ToastUtils.showToast(clubEditActivity, showErrorObject.getMsg());
                            } else {
                                RequestSigner requestSigner2 = RequestSigner.INSTANCE;
                                AccountEntity accountEntity2 = RequestSigner.currentAccount;
                                if (accountEntity2 != null) {
                                    LifecycleOwnerKt.getLifecycleScope(clubEditActivity).launchWhenStarted(new ClubEditAuthCoroutine(clubEditActivity, accountEntity2.getUserId(), createClubInfo, null));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the JSONException itself propagates. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
