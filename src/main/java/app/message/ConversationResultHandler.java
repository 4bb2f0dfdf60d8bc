/*
 * Applies one callback value to one of four screens, chosen by the kind fixed at construction,
 * with owner cast to the screen that kind expects. Kind 0 applies a GiftUiModel to a
 * ClubConversationActivity, kind 1 passes paging data to a NotifyFragment, kind 2 applies a
 * ClubUiModel to a ClubInfoDialogFragment, and any other kind passes paging data to a
 * MineStickersFragment. The model branches check each one-shot event's hasBeenHandled flag before
 * reading its content. A null value does nothing. A kind paired with the wrong owner type fails
 * with ClassCastException at the cast.
 */
package app.message;

import com.zhy.qianyan.core.data.model.Change;
import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.core.data.model.SimpleClubInfoData;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

import app.barrage.BarragePanel;
import app.chat.Login;
import app.chat.MessageHelper;
import app.club.ClubUiModel;
import app.dialog2.ClubInfoDialogFragment;
import app.emoticon.panel.MineStickersFragment;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.gift.GiftUiModel;
import app.mc.MCPanel;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.toast.ToastUtils;
import app.user.ChatUser;
import app.cache.UserCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.paging.PagingData;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationResultHandler implements Function1 {
    /**
     * Selects the branch taken in invoke. Values other than 0, 1 and 2 all take the sticker
     * branch.
     */
    public final int kind;

    /**
     * Screen the value is applied to. Its runtime type must match kind, because every branch casts
     * it without checking.
     */
    public final Object owner;

    public ConversationResultHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                GiftUiModel giftUiModel = (GiftUiModel) p0;
                int i = ClubConversationActivity.DEFAULT_VALUE;
                if (giftUiModel != null) {
                    // Loading is only turned on here. The give-success and give-error branches
                    // turn it off; the gift-list branch leaves it as it is.
                    boolean z = giftUiModel.showProgress;
                    ClubConversationActivity clubConversationActivity = (ClubConversationActivity) this.owner;
                    if (z) {
                        clubConversationActivity.showLoading();
                    }
                    // The gift list goes to the MC panel's bottom give-gift view only when the
                    // list is non-null and the activity has an mcPanel. A panel whose view was
                    // never set throws Kotlin's uninitialized-property exception instead of
                    // skipping.
                    Event oneShotEvent = giftUiModel.getGiftListSuccess;
                    if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
                        List list = (List) oneShotEvent.getContentIfNotHandled();
                        MCPanel mCPanel;
                        if (list != null && (mCPanel = clubConversationActivity.mcPanel) != null) {
                            ChatMCSeatGiveGiftView mCBottomGiveGiftView = mCPanel.bottomGiftView;
                            if (mCBottomGiveGiftView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMCBottomGiveGiftView");
                                throw null;
                            }
                            mCBottomGiveGiftView.setGifts(list);
                        }
                    }
                    Event oneShotEvent2 = giftUiModel.giveGiftSuccess;
                    // The success content is only checked for null, not otherwise used. Loading is
                    // hidden even when the check below sends nothing.
                    if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled && ((Change) oneShotEvent2.getContentIfNotHandled()) != null) {
                        clubConversationActivity.hideLoading();
                        ArrayList arrayList = clubConversationActivity.selectedUserIds;
                        // Both conditions are needed: with no selected users or no selected gift,
                        // the only effect is hiding loading.
                        if (!arrayList.isEmpty() && clubConversationActivity.selectedGift != null) {
                            JSONArray jSONArray = new JSONArray();
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                // Each selected id becomes one {"userId", "userAvatar"} object.
                                // For example, ids [12, 34] where only 12 is cached give two
                                // entries: 12 with its cached avatar and 34 with the fallback
                                // avatar.
                                int userId = ((Number) it.next()).intValue();
                                ChatUser user = UserCache.get(userId);
                                String str = user != null ? user.avatar : null;
                                if (str == null) {
                                    // The fallback covers both a user missing from UserCache and a
                                    // cached user whose avatar is null.
                                    str = "https://cdn.app.example/img/default_avatar.jpg";
                                }
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    jSONObject.put("userId", userId);
                                    jSONObject.put("userAvatar", str);
                                } catch (JSONException e) {
                                    throw sneakyThrow(e);
                                }
                                jSONArray.put(jSONObject);
                            }
                            MessageHelper messageHelper = MessageHelper.INSTANCE;
                            // The message carries the session id, the JSON text of the recipients,
                            // and the selected gift's count, icon, name and large image.
                            // selectedGift is read again for each field and asserted non-null,
                            // which the check above guarantees.
                            String sessionId = clubConversationActivity.getSessionId();
                            String jSONArray2 = jSONArray.toString();
                            Intrinsics.checkNotNullExpressionValue(jSONArray2, "toString(...)");
                            GiftInfo giftInfo = clubConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo);
                            int num = giftInfo.getNum();
                            GiftInfo giftInfo2 = clubConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo2);
                            String icon = giftInfo2.getIcon();
                            GiftInfo giftInfo3 = clubConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo3);
                            String giftName = giftInfo3.getGiftName();
                            GiftInfo giftInfo4 = clubConversationActivity.selectedGift;
                            Intrinsics.checkNotNull(giftInfo4);
                            messageHelper.sendGiftMessage(num, sessionId, jSONArray2, icon, giftName, giftInfo4.getImgL());
                            // The gift animation is queued only when the activity has a barrage
                            // panel, and only after the message has been sent.
                            BarragePanel barragePanel = clubConversationActivity.barragePanel;
                            if (barragePanel != null) {
                                GiftInfo giftInfo5 = clubConversationActivity.selectedGift;
                                Intrinsics.checkNotNull(giftInfo5);
                                barragePanel.addGiftAnimUrl(giftInfo5.getImgL());
                            }
                        }
                    }
                    Event oneShotEvent3 = giftUiModel.giveGiftError;
                    if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled) {
                        // First in the triple is a numeric error code; second is the text shown in
                        // the toast.
                        Triple triple = (Triple) oneShotEvent3.getContentIfNotHandled();
                        if (triple != null) {
                            // The error text is shown first and loading hidden; one code then
                            // opens the coin charge dialog.
                            ToastUtils.showToast(clubConversationActivity, (CharSequence) triple.getSecond());
                            if (((Number) triple.getFirst()).intValue() == 100063) {
                                clubConversationActivity.hideLoading();
                                ChargeDialogHelper.showCoinChargeDialog(clubConversationActivity, "8");
                            } else {
                                clubConversationActivity.hideLoading();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                PagingData pagingData = (PagingData) p0;
                // A null page is ignored and nothing is submitted.
                if (pagingData == null) {
                    return Unit.INSTANCE;
                }
                NotifyFragment notifyFragment = (NotifyFragment) this.owner;
                // Submitting against the view lifecycle ties the adapter's collection of this page
                // to the fragment's view rather than to the fragment itself.
                notifyFragment.getAdapter().submitData(notifyFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
                return Unit.INSTANCE;
            case 2:
                ClubUiModel clubUiModel = (ClubUiModel) p0;
                if (clubUiModel == null) {
                    return Unit.INSTANCE;
                }
                // The host's progress is shown here and hidden only by the status branches and the
                // error branch below.
                boolean z2 = clubUiModel.getShowProgress();
                ClubInfoDialogFragment clubInfoDialogFragment = (ClubInfoDialogFragment) this.owner;
                if (z2) {
                    clubInfoDialogFragment.showHostProgress();
                }
                // The club info is stored on the dialog before the status is checked, so the route
                // extra and openClubConversation can read it back.
                Event oneShotEvent4 = clubUiModel.getCheckIsClubGuestSuccess();
                if (oneShotEvent4 != null && !oneShotEvent4.hasBeenHandled) {
                    SimpleClubInfoData simpleClubInfoData = (SimpleClubInfoData) oneShotEvent4.getContentIfNotHandled();
                    if (simpleClubInfoData != null) {
                        clubInfoDialogFragment.setClubInfoData(simpleClubInfoData);
                        int status = simpleClubInfoData.getStatus();
                        // Status 0 opens the guest conversation route and dismisses the dialog.
                        // Status 1 depends on login state. Status 2 shows a restriction toast and
                        // dismisses.
                        if (status == 0) {
                            clubInfoDialogFragment.hideHostProgress();
                            Request routeBuilder = DRouter.build("qianyan://app/app/club_guest_conversation");
                            // The info is read back through the getter. checkNotNull throws if the
                            // getter returns null, even though a non-null value was just set.
                            SimpleClubInfoData clubInfoData = clubInfoDialogFragment.getClubInfoData();
                            Intrinsics.checkNotNull(clubInfoData);
                            routeBuilder.putExtra("club_simple_info_data", clubInfoData).start(null, null);
                            clubInfoDialogFragment.dismiss();
                        } else if (status != 1) {
                            // A status other than 0, 1 or 2 does nothing, leaving progress shown
                            // and the dialog open.
                            if (status == 2) {
                                clubInfoDialogFragment.hideHostProgress();
                                ToastUtils.showToast(clubInfoDialogFragment, "由于社团限制，暂时无法访问该社团");
                                clubInfoDialogFragment.dismiss();
                            }
                        } else if (!Login.isLoggedIn()) {
                            clubInfoDialogFragment.getActionViewModel().getImTokenAndConnect();
                        } else {
                            clubInfoDialogFragment.hideHostProgress();
                            clubInfoDialogFragment.openClubConversation();
                        }
                    }
                }
                // The error content is the message text. It hides progress, shows the text and
                // dismisses the dialog.
                Event oneShotEvent5 = clubUiModel.getCheckIsClubGuestError();
                if (oneShotEvent5 != null && !oneShotEvent5.hasBeenHandled) {
                    String str2 = (String) oneShotEvent5.getContentIfNotHandled();
                    if (str2 != null) {
                        clubInfoDialogFragment.hideHostProgress();
                        ToastUtils.showToast(clubInfoDialogFragment, str2);
                        clubInfoDialogFragment.dismiss();
                    }
                }
                return Unit.INSTANCE;
            default:
                PagingData pagingData2 = (PagingData) p0;
                // Null paging data is ignored.
                if (pagingData2 == null) {
                    return Unit.INSTANCE;
                }
                MineStickersFragment mineStickersFragment = (MineStickersFragment) this.owner;
                // Sticker paging data goes to the adapter, tied to the fragment's view
                // lifecycle.
                mineStickersFragment.getAdapter().submitData(mineStickersFragment.getViewLifecycleOwner().getLifecycle(), pagingData2);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original exception propagates
        // unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(e)
        // so the compiler sees the branch ending.
        throw (T) thrown;
    }
}
