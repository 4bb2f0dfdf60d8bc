/*
 * Declares the fragment-level injection surface: one abstract inject method per fragment or dialog
 * type, each filling that object's injected members, with the bodies left to the concrete
 * component. The class also takes on Hilt's fragment entry point for default view-model factories
 * and a set of app injector interfaces. It keeps no state; its one concrete method forwards the
 * scrap child injector's call to the matching abstract method.
 */
package app.di;

import app.account3.CandyFragment;
import app.account3.VipFragment;
import app.scrap.background.ScrapBackgroundPanelPagerFragment;
import app.scrap.ScrapBrushPagerFragment;
import app.scrap.card.ScrapCardPanelPagerFragment;
import app.club.ClubRankFragment;
import app.comment.CommentInputFragment;
import app.dialog2.ShareDialogFragment;
import app.diary.DiaryListFragment;
import app.diary.DiaryScrapListFragment;
import app.diary.EditDiaryFragment;
import app.diary.VoiceFragment;
import app.found.FoundFragment;
import app.gift.VipPurchaseFragment;
import app.home.HomeFragment;
import app.message.MessageFragment;
import app.mine.MineFragment;
import app.scrap5.ScrapLocationCardDialogFragment;

import app.dialog2.ActionSheetFragment;
import invite.share.InviteShareDialogFragment;
import app.scrap3.ScrapStickerPanelPagerFragment;
import app.talk.TalkTabFragment;
import app.teenager.DiaryEditFragment;
import app.update.UpdateDialogFragment;
import mireren.CoinChargeDialog;
import mireren.MireRenDialog;
import app.account.dialog.ExchangeDialog;
import com.zhy.qianyan.ui.login.InviteCodeFragment;
import com.zhy.qianyan.ui.message.ConversationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component: the members injection of each fragment and its view-model factory.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, app.message.ChatMarkerA, app.message.MarkerInterface2,
        app.message.ActivityInjector, app.message.CallbackMarker, app.message.CallbackMarker3, app.message.Marker, app.message.MarkerInterfaceB, app.scrap5.ScrapChildInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    /**
     * Each inject method is abstract; the concrete component writes the body that sets the given
     * fragment's injected fields from its bindings.
     */
    public abstract void injectActionSheetFragment(ActionSheetFragment actionSheetFragment);

    public abstract void injectScrapLocationCardDialogFragment(ScrapLocationCardDialogFragment scrapLocationCardDialogFragment);

    public abstract void injectScrapCardPanelPagerFragment(ScrapCardPanelPagerFragment scrapCardPanelPagerFragment);

    public abstract void injectCoinChargeDialog(CoinChargeDialog coinChargeDialog);

    public abstract void injectVipPurchaseFragment(VipPurchaseFragment vipPurchaseFragment);

    public abstract void injectEditDiaryFragment(EditDiaryFragment editDiaryFragment);

    public abstract void injectInviteShareDialogFragment(InviteShareDialogFragment inviteShareDialogFragment);

    public abstract void injectVoiceFragment(VoiceFragment voiceFragment);

    public abstract void injectCandyFragment(CandyFragment candyFragment);

    public abstract void injectScrapBackgroundPanelPagerFragment(ScrapBackgroundPanelPagerFragment scrapBackgroundPanelPagerFragment);

    public abstract void injectUpdateDialogFragment(UpdateDialogFragment updateDialogFragment);

    public abstract void injectMireRenDialog(MireRenDialog mireRenDialog);

    public abstract void injectMessageFragment(MessageFragment messageFragment);

    /**
     * ConversationFragment comes from com.zhy.qianyan.ui.message, not from app.message, where
     * MessageFragment lives.
     */
    public abstract void injectConversationFragment(ConversationFragment conversationFragment);

    public abstract void injectDiaryListFragment(DiaryListFragment diaryListFragment);

    public abstract void injectCommentInputFragment(CommentInputFragment commentInputFragment);

    /**
     * Named apart from injectShareDialogFragment because app.scrap5 and app.dialog2 each have a
     * ShareDialogFragment; this one takes the scrap5 class, spelled in full since the simple name
     * is imported for the other.
     */
    public abstract void injectScrapShareDialogFragment(app.scrap5.ShareDialogFragment scrapShareDialogFragment);

    /**
     * Satisfies the scrap child injector by forwarding, so code that holds only that interface
     * reaches the same injection as a direct injectScrapShareDialogFragment call.
     */
    @Override
    public void injectChild(app.scrap5.ShareDialogFragment shareDialogFragment) {
        injectScrapShareDialogFragment(shareDialogFragment);
    }

    /**
     * This is the app.dialog2 class, the one the import names.
     */
    public abstract void injectShareDialogFragment(ShareDialogFragment shareDialogFragment);

    public abstract void injectVipFragment(VipFragment vipFragment);

    public abstract void injectMineFragment(MineFragment mineFragment);

    public abstract void injectTalkTabFragment(TalkTabFragment talkTabFragment);

    /**
     * The single-type import makes this app.club.ClubRankFragment, not the splash coroutine class
     * of the same name in this package.
     */
    public abstract void injectClubRankFragment(ClubRankFragment clubRankFragment);

    /**
     * The DiaryEditFragment of app.teenager, a separate class from the app.diary EditDiaryFragment
     * injected above.
     */
    public abstract void injectDiaryEditFragment(DiaryEditFragment diaryEditFragment);

    public abstract void injectScrapBrushPagerFragment(ScrapBrushPagerFragment scrapBrushPagerFragment);

    public abstract void injectHomeFragment(HomeFragment homeFragment);

    public abstract void injectDiaryScrapListFragment(DiaryScrapListFragment diaryScrapListFragment);

    public abstract void injectInviteCodeFragment(InviteCodeFragment inviteCodeFragment);

    public abstract void injectScrapStickerPanelPagerFragment(ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment);

    public abstract void injectExchangeDialog(ExchangeDialog exchangeDialog);

    public abstract void injectFoundFragment(FoundFragment foundFragment);
}
