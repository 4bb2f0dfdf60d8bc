/*
 * Dispatches an observed value by kind to one of five owners. Kind 0 feeds paged article data to
 * MineArticleCollectionActivity's footer adapter, 1 handles quitting a chat room, 2 reports
 * user-info update results in MessageFragment, 3 hands a chosen sticker to the sticker panel's
 * callback, and any other kind renders the club rank page. The UI-model branches read one-shot
 * Event fields and skip those already handled, and several launch coroutines bound to a lifecycle.
 * target is cast unchecked to the type its kind expects.
 */
package app.article.collection;

import android.view.View;
import converters.date.Result2;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.Lifecycle;

import app.club.ui.BannerImageAdapter;

import app.ui.binding.ClubRankBinding;

import club.ClubBannerListener;
import club.ClubDynamicMsgClickListener;
import app.club.ClubRankAuthenticationCoroutineKt;
import app.club.ClubRankFragment;
import app.club.ClubRankRefreshMsgCoroutineKt;
import app.club.ClubRankUiModel;
import app.club.CurtainMsgCoroutineKt;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.AdvertItem;
import com.zhy.qianyan.core.data.model.ClubTab;
import com.zhy.qianyan.core.data.model.ClubTabCurtainMsgListResponse;
import com.zhy.qianyan.core.data.model.ClubTabResponse;
import com.zhy.qianyan.core.data.model.ReminderResponse;
import com.zhy.qianyan.core.data.bean.ArticleBean;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView;

import app.event.Event;

import app.message.MessageFragment;
import app.message.MessageUiModel;

import com.zhy.qianyan.view.scrap.panel.PanelCallback;

import app.flags.ReminderToasts;


import app.scrap3.ScrapClickListener;
import app.scrap3.ScrapStickerPanelPagerFragment;
import app.scrap3.StickerPanelRef;

import app.signing.DensityUtils;
import app.signing.RequestSigner;

import app.toast.ToastUtils;

import app.userinfo.UserInfoUiModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.paging.PagingDataTransforms;

/**
 * Implements Kotlin's one-argument function type; invoke reads both its argument and the target
 * according to kind.
 */
public final class UiActionHandler implements Function1 {
    // Selects which branch of m() handles the value.
    public final int kind;
    /**
     * The screen or fragment this handler acts on. Its type depends on kind, and a mismatch throws
     * a ClassCastException on invoke.
     */
    public final Object target;

    public UiActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PagingData pagingData = (PagingData) obj;
                MineArticleCollectionActivity mineArticleCollectionActivity = (MineArticleCollectionActivity) this.target;
                PagingDataAdapter footerAdapter = mineArticleCollectionActivity.getFooterAdapter();
                Lifecycle lifecycle = mineArticleCollectionActivity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                // Paging data must not be null; the Kotlin check throws if it is.
                Intrinsics.checkNotNull(pagingData);
                // Each collected entry is mapped to its article info before it reaches the footer
                // adapter, and the activity lifecycle is passed along with it.
                footerAdapter.submitData(lifecycle, PagingDataTransforms.<ArticleBean, ArticleInfo>map((PagingData<ArticleBean>) pagingData, Runnable::run, bean -> bean.getArticleInfo()));
                return Unit.INSTANCE;
            case 1:
                MessageUiModel messageUiModel = (MessageUiModel) obj;
                // A null chat UI model is ignored.
                if (messageUiModel == null) {
                    return Unit.INSTANCE;
                }
                boolean showProgress = messageUiModel.showProgress;
                ChatRoomDetailActivity chatRoomDetailActivity = (ChatRoomDetailActivity) this.target;
                if (showProgress) {
                    chatRoomDetailActivity.showLoading();
                }
                Event event = messageUiModel.quitGroupChatSuccess;
                if (event != null && !event.hasBeenHandled) {
                    Unit contentIfNotHandled = (Unit) event.getContentIfNotHandled();
                    if (contentIfNotHandled != null) {
                        chatRoomDetailActivity.hideLoading();
                        ToastUtils.showToast(chatRoomDetailActivity, "退出聊天室成功");
                        // 1001 is a custom result code, distinct from RESULT_OK (-1), returned to
                        // whoever opened the chat room details so it can tell that the user left.
                        chatRoomDetailActivity.setResult(1001);
                        chatRoomDetailActivity.finish();
                    }
                }
                Event event2 = messageUiModel.quitGroupChatFail;
                // The failure path returns early when the event is missing, handled or empty.
                // Otherwise it hides the loader and shows the message while the screen stays open.
                if (event2 == null || event2.hasBeenHandled) {
                    return Unit.INSTANCE;
                }
                String contentIfNotHandled2 = (String) event2.getContentIfNotHandled();
                if (contentIfNotHandled2 == null) {
                    return Unit.INSTANCE;
                }
                chatRoomDetailActivity.hideLoading();
                ToastUtils.showToast(chatRoomDetailActivity, contentIfNotHandled2);
                return Unit.INSTANCE;
            case 2:
                UserInfoUiModel userInfoUiModel = (UserInfoUiModel) obj;
                // A null user-info UI model is ignored.
                if (userInfoUiModel == null) {
                    return Unit.INSTANCE;
                }
                boolean showLoading = userInfoUiModel.getShowLoading();
                MessageFragment messageFragment = (MessageFragment) this.target;
                if (showLoading) {
                    messageFragment.showActivityLoading();
                }
                Event event3 = userInfoUiModel.getUpdateUserInfoSuccess();
                if (event3 != null && !event3.hasBeenHandled) {
                    ReminderResponse contentIfNotHandled3 = (ReminderResponse) event3.getContentIfNotHandled();
                    if (contentIfNotHandled3 != null) {
                        messageFragment.hideActivityLoading();
                        // The server message is toasted only when ReminderToasts does not count
                        // this reminder as supported; for supported reminders this branch shows no
                        // toast.
                        if (!ReminderToasts.INSTANCE.isSupportedReminder(contentIfNotHandled3)) {
                            ToastUtils.showToast(messageFragment, contentIfNotHandled3.getMsg());
                        }
                    }
                }
                Event event4 = userInfoUiModel.getUpdateUserInfoError();
                // The error path follows the same early returns as the success path, then hides
                // the loader and shows the error text.
                if (event4 == null || event4.hasBeenHandled) {
                    return Unit.INSTANCE;
                }
                Result2.Error contentIfNotHandled4 = (Result2.Error) event4.getContentIfNotHandled();
                if (contentIfNotHandled4 == null) {
                    return Unit.INSTANCE;
                }
                messageFragment.hideActivityLoading();
                ToastUtils.showToast(messageFragment, contentIfNotHandled4.errorMessage);
                return Unit.INSTANCE;
            case 3:
                MaterialDataBean materialDataBean = (MaterialDataBean) obj;
                // The selected material must not be null; the Kotlin check throws if it is.
                Intrinsics.checkNotNullParameter(materialDataBean, "it");
                ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment = (ScrapStickerPanelPagerFragment) this.target;
                StickerPanelRef stickerPanelRef = scrapStickerPanelPagerFragment.panelRef;
                // Without a panel reference, the selection is dropped silently.
                if (stickerPanelRef != null) {
                    Intrinsics.checkNotNullParameter(materialDataBean, "dataBean");
                    ScrapStickerPanelView scrapStickerPanelView = stickerPanelRef.panelView;
                    PanelCallback panelCallback = scrapStickerPanelView.callback;
                    if (panelCallback != null) {
                        // The panel is dismissed before the material is handed on. The callback
                        // field is read again for each call, and a call is skipped if the field is
                        // null.
                        panelCallback.onDismiss();
                    }
                    PanelCallback panelCallback2 = scrapStickerPanelView.callback;
                    if (panelCallback2 != null) {
                        panelCallback2.onMaterialSelected(materialDataBean);
                    }
                }
                return Unit.INSTANCE;
            default:
                ClubRankFragment clubRankFragment = (ClubRankFragment) this.target;
                ClubRankUiModel clubRankUiModel = (ClubRankUiModel) obj;
                // A null club rank UI model is ignored.
                if (clubRankUiModel == null) {
                    return Unit.INSTANCE;
                }
                // Curtain messages come first. A successful non-empty list is shown in clubMsgView
                // and a coroutine gets the same result once the fragment is started. An empty list
                // changes nothing, and an error is shown as a toast.
                Event event5 = clubRankUiModel.getClubMsgtResponse();
                if (event5 != null && !event5.hasBeenHandled) {
                    Result2 contentIfNotHandled5 = (Result2) event5.getContentIfNotHandled();
                    if (contentIfNotHandled5 != null) {
                        if (contentIfNotHandled5 instanceof Result2.Success) {
                            Result2.Success success = (Result2.Success) contentIfNotHandled5;
                            ClubTabCurtainMsgListResponse clubTabCurtainMsgListResponse = (ClubTabCurtainMsgListResponse) success.data;
                            if (!((Collection) clubTabCurtainMsgListResponse.getResult()).isEmpty()) {
                                clubRankFragment.getBinding().clubMsgView.setData(((ClubTabCurtainMsgListResponse) success.data).getResult());
                                LifecycleOwnerKt.getLifecycleScope(clubRankFragment).launchWhenStarted((scope, continuation) -> CurtainMsgCoroutineKt.CurtainMsgCoroutine(clubRankFragment, contentIfNotHandled5, continuation));
                            }
                        } else {
                            // A Result2 that is neither Success nor Error throws here.
                            if (!(contentIfNotHandled5 instanceof Result2.Error)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            ToastUtils.showToast(clubRankFragment, ((Result2.Error) contentIfNotHandled5).errorMessage);
                        }
                    }
                }
                Event event6 = clubRankUiModel.getClubTabResponse();
                // The tab data comes next; a missing, handled or empty event ends the handling
                // here.
                if (event6 == null || event6.hasBeenHandled) {
                    return Unit.INSTANCE;
                }
                Result2 contentIfNotHandled6 = (Result2) event6.getContentIfNotHandled();
                if (contentIfNotHandled6 == null) {
                    return Unit.INSTANCE;
                }
                // A Result2 that is neither Success nor Error reaches the throw below.
                if (!(contentIfNotHandled6 instanceof Result2.Success)) {
                    if (contentIfNotHandled6 instanceof Result2.Error) {
                        String string = clubRankFragment.getString(R.string.club_rank_tip1);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // On failure the tip text is coloured from the first full-width comma to
                        // its end. For a 10-character tip with the comma at index 4, characters 4
                        // to 9 are coloured; with no comma the text stays plain.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#A17AFC"));
                        int index = StringsKt.indexOf(string, "，", 0, false);
                        if (index >= 0) {
                            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge
                            // of the span takes the colour too.
                            spannableStringBuilder.setSpan(foregroundColorSpan, index, string.length(), 18);
                        }
                        clubRankFragment.getBinding().textView.setText(spannableStringBuilder);
                        clubRankFragment.getBinding().textView.setOnClickListener(new ScrapClickListener(2, clubRankFragment));
                        // The tip group is shown and the spinner hidden, and the tip text becomes
                        // tappable through the listener set just above.
                        clubRankFragment.getBinding().group.setVisibility(View.VISIBLE);
                        clubRankFragment.getBinding().progressBar.setVisibility(View.GONE);
                        return Unit.INSTANCE;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                // On success, a refresh coroutine is queued for when the fragment is started, and
                // the error tip group is hidden.
                LifecycleOwnerKt.getLifecycleScope(clubRankFragment).launchWhenStarted((scope, continuation) -> ClubRankRefreshMsgCoroutineKt.ClubRankRefreshMsgCoroutine(clubRankFragment, continuation));
                clubRankFragment.getBinding().group.setVisibility(View.GONE);
                ClubTab result2 = ((ClubTabResponse) ((Result2.Success) contentIfNotHandled6).data).getResult();
                Integer type = result2.getType();
                // The signed-in account is read from RequestSigner's static field. With no
                // account, userId is null and the authentication step is skipped.
                AccountEntity accountEntity = RequestSigner.currentAccount;
                Integer userId = accountEntity != null ? accountEntity.getUserId() : null;
                if (type != null && userId != null) {
                    int intValue = type.intValue();
                    // Only tab types 1 and 2 launch the authentication coroutine with the current
                    // user id.
                    if (intValue == 2 || intValue == 1) {
                        LifecycleOwnerKt.getLifecycleScope(clubRankFragment).launchWhenStarted((scope, continuation) -> ClubRankAuthenticationCoroutineKt.ClubRankAuthenticationCoroutine(clubRankFragment, userId, continuation));
                    }
                }
                // Holds the banner image URLs in advert order; a null advert list gives an empty
                // banner.
                final ArrayList arrayList = new ArrayList();
                List<AdvertItem> advertList = result2.getAdvertList();
                if (advertList != null) {
                    for (AdvertItem advertItem : advertList) {
                        arrayList.add(advertItem.getImgUrl());
                    }
                }
                clubRankFragment.getBinding().banner.setAdapter(new BannerImageAdapter(arrayList));
                clubRankFragment.getBinding().banner.setBannerRound2(DensityUtils.dp2px(8));
                // The banner click listener receives the whole tab result rather than only the URL
                // list.
                clubRankFragment.getBinding().banner.setOnBannerListener(new ClubBannerListener(result2));
                clubRankFragment.getBinding().banner.start();
                // The flipper shows the tab's dynamic messages, and its keyword clicks go back to
                // this fragment.
                clubRankFragment.getBinding().flipperView.setData(result2.getDynamicMsgList());
                clubRankFragment.getBinding().flipperView.setOnClickListenerWithKeyword(new ClubDynamicMsgClickListener(clubRankFragment));
                return Unit.INSTANCE;
        }
    }
}
