/*
 * Kotlin callback serving four screens by kind: 0 opens a share dialog for the collection shown in
 * an article detail activity, 1 reacts to the enter-chat-animation UI model of an
 * EnterChatAnimFragment, 2 records a chosen gift on a give-gift fragment, and any other kind
 * passes a paging load state to a footer adapter. Each branch casts the stored target to the type
 * it expects, so kind and target must be paired correctly at construction.
 */
package app.article.collection;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.paging.LoadState;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;
import com.zhy.qianyan.utils.share.ShareWebsite;

import app.message.ClubChatUiModel;
import app.message.EnterChatAnimFragment;
import app.ui.binding.FragmentGiftBinding;
import app.gift.GiveGiftFragment;
import app.dialog2.ShareDialogFragment;
import app.paging2.LoadStateFooterAdapter;
import app.signing.RequestSigner;
import app.event.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import app.toast.ToastUtils;

public final class MultiEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MultiEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless the collection has a share link, and is turned into an empty string
        // before use.
        String shareUrl = null;
        switch (this.kind) {
            case 0:
                ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity) this.target;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ArticleCollectionDetailResponse articleCollectionDetailResponse = articleDetailActivity.articleDetail;
                // With no detail loaded, or no collection inside it, the click does nothing and
                // just returns Unit.
                if (articleCollectionDetailResponse != null) {
                    ArticleInfo collection = articleCollectionDetailResponse.getCollection();
                    String str = "";
                    if (collection != null) {
                        String share = collection.getShare();
                        if (share != null) {
                            String share1 = collection.getShare();
                            AccountEntity account = RequestSigner.currentAccount;
                            // The current user id is appended to the link. Example: a link ending
                            // in ?id=5 with user 42 becomes ...?id=5&share_user_id=42; with no
                            // signed-in account the suffix reads share_user_id=null.
                            shareUrl = share1 + "&share_user_id="
                                    + String.valueOf(account != null ? Integer.valueOf(account.getUserId()) : null);
                        }
                        if (shareUrl == null) {
                            shareUrl = "";
                        }
                        User user = collection.getUser();
                        String nickname;
                        if (user != null && (nickname = user.getNickname()) != null) {
                            str = nickname;
                        }
                        // The title uses the owner's nickname, empty when there is no user or
                        // nickname; the last two arguments are the collection id and a fixed 2.
                        ShareWebsite shareWebsite = new ShareWebsite(0, "来自" + str + "的文集", collection.getName(), shareUrl, collection.getIconUrl(), null, Integer.valueOf(collection.getCollId()), Integer.valueOf(2));
                        int collId = collection.getCollId();
                        String name = collection.getName();
                        String coverUrl = collection.getCoverUrl();
                        int payNum = collection.getPayNum();
                        User user2 = collection.getUser();
                        // The owner id falls back to 0 when the collection has no user; 3 is
                        // passed as a fixed value.
                        ShareSimpleInfo shareSimpleInfo = new ShareSimpleInfo(collId, name, coverUrl, 3, payNum, user2 != null ? user2.getUserId() : 0);
                        FragmentManager supportFragmentManager = articleDetailActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("share_website", shareWebsite);
                        bundle.putParcelable("share_simple_info", shareSimpleInfo);
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.setArguments(bundle);
                        // showNow commits the fragment synchronously, so the dialog is attached
                        // before this method returns.
                        shareDialogFragment.showNow(supportFragmentManager, "ShareDialog");
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ClubChatUiModel clubChatUiModel = (ClubChatUiModel) obj;
                Unit unit = Unit.INSTANCE;
                if (clubChatUiModel != null) {
                    // Loading is shown for the progress flag and hidden only when a success or
                    // error event is read.
                    if (clubChatUiModel.showProgress) {
                        ((EnterChatAnimFragment) this.target).showActivityLoading();
                    }
                    Event event = clubChatUiModel.setEnterChatAnimSuccess;
                    // Only an event not yet marked handled is read, and null content skips the
                    // success steps.
                    if (event != null && !event.hasBeenHandled) {
                        Unit unit2 = (Unit) event.getContentIfNotHandled();
                        if (unit2 != null) {
                            EnterChatAnimFragment enterChatAnimFragment = (EnterChatAnimFragment) this.target;
                            enterChatAnimFragment.hideActivityLoading();
                            ToastUtils.showToast(enterChatAnimFragment, "设置成功");
                            // -1 is Activity.RESULT_OK, set on the host activity before it
                            // finishes so its caller receives that result.
                            enterChatAnimFragment.requireActivity().setResult(-1);
                            enterChatAnimFragment.requireActivity().finish();
                        }
                    }
                    Event event2 = clubChatUiModel.setEnterChatAnimError;
                    if (event2 != null && !event2.hasBeenHandled) {
                        Pair pair = (Pair) event2.getContentIfNotHandled();
                        if (pair != null) {
                            int intValue = ((Number) pair.getFirst()).intValue();
                            // The text shown to the user is the pair's second element; the first
                            // is the numeric error code.
                            String message = (String) pair.getSecond();
                            EnterChatAnimFragment enterChatAnimFragment2 = (EnterChatAnimFragment) this.target;
                            enterChatAnimFragment2.hideActivityLoading();
                            ToastUtils.showToast(enterChatAnimFragment2, message);
                        }
                    }
                }
                return unit;
            case 2:
                GiftInfo giftInfo = (GiftInfo) obj;
                GiveGiftFragment giveGiftFragment = (GiveGiftFragment) this.target;
                FragmentGiftBinding giftCountBinding = giveGiftFragment.binding;
                // Throws NullPointerException if the fragment's binding has been cleared, so this
                // must only run while its view exists.
                Intrinsics.checkNotNull(giftCountBinding);
                // The count shown is the gift's pay number cast to int; each call also adds the
                // gift to selectedGifts.
                String count = String.valueOf((int) giftInfo.getPayNum());
                giftCountBinding.countText.setText(count);
                giveGiftFragment.selectedGifts.add(giftInfo);
                return Unit.INSTANCE;
            default:
                LoadState loadState = (LoadState) obj;
                Intrinsics.checkNotNullParameter(loadState, "loadState");
                ((LoadStateFooterAdapter) this.target).setLoadState(loadState);
                return Unit.INSTANCE;
        }
    }
}
