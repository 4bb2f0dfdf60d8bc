/*
 * Fills the injectable fields of fragments and dialogs from the singleton component's providers,
 * as the fragment-level counterpart of ActivityInjectorImpl. Most methods just read providers and
 * assign the results. Three methods instead build a LocationUtils from the Application after a
 * null check, and VoiceFragment gets a new AsrManager made from contextProvider. View-model
 * creation is not handled here: getHiltInternalFactoryFactory forwards to the owning activity
 * injector, so fragments share its list of view-model names and its builder setup.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import app.account3.CandyFragment;
import app.account3.VipFragment;
import speech.asr.AsrManager;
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
import com.zhy.qianyan.utils.LocationUtils;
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

import android.app.Application;

import com.zhy.qianyan.ui.login.InviteCodeFragment;
import com.zhy.qianyan.ui.message.ConversationFragment;

/**
 * Fragment-level component for the fragments and dialogs listed below. It resolves bindings from
 * singletonComponent and sends view-model requests to activityComponent.
 */
public final class FragmentInjectorImpl extends FragmentComponent {
    public final AppComponent3 singletonComponent;
    /**
     * The activity injector this fragment component sits under; getHiltInternalFactoryFactory
     * forwards to it.
     */
    public final ActivityInjectorImpl activityComponent;

    /**
     * singletonComponent and activityComponent are stored as given; nothing is resolved until an
     * inject method runs.
     */
    public FragmentInjectorImpl(AppComponent3 singletonComponent, SubComponentImpl serviceComponent, ActivityInjectorImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void injectActionSheetFragment(ActionSheetFragment actionSheetFragment) {
        // Resolved only; the value is not kept.
        singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectScrapLocationCardDialogFragment(ScrapLocationCardDialogFragment scrapLocationCardDialogFragment) {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
        // checkNotNullFromProvides throws a NullPointerException if the module yields null, so
        // LocationUtils is never constructed with a null Application.
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        // Created only; the instance is not kept.
        new LocationUtils(application);
    }

    /**
     * The card, background, brush and sticker scrap panels all take their resource manager from
     * fileHelperProvider and gson from gsonProvider, so a change to either binding reaches all
     * four.
     */
    @Override
    public final void injectScrapCardPanelPagerFragment(ScrapCardPanelPagerFragment scrapCardPanelPagerFragment) {
        scrapCardPanelPagerFragment.scrapResourceManager = singletonComponent.fileHelperProvider.get();
        scrapCardPanelPagerFragment.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectCoinChargeDialog(CoinChargeDialog coinChargeDialog) {
        coinChargeDialog.mAppViewModel = singletonComponent.messageManagerProvider.get();
    }

    /**
     * VipPurchaseFragment and VipFragment read the same two providers, messageManagerProvider and
     * settingsProvider, in opposite order.
     */
    @Override
    public final void injectVipPurchaseFragment(VipPurchaseFragment vipPurchaseFragment) {
        vipPurchaseFragment.mAppViewModel = singletonComponent.messageManagerProvider.get();
        vipPurchaseFragment.flagUtils = singletonComponent.settingsProvider.get();
    }

    /**
     * Uses the same null-checked Application step as above. locationUtils gets a new LocationUtils
     * on every injection, not a shared one, while the other two fields come from providers.
     */
    @Override
    public final void injectEditDiaryFragment(EditDiaryFragment editDiaryFragment) {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        editDiaryFragment.locationUtils = new LocationUtils(application);
        editDiaryFragment.fileHelper = singletonComponent.settingsProvider.get();
        editDiaryFragment.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectInviteShareDialogFragment(InviteShareDialogFragment inviteShareDialogFragment) {
        inviteShareDialogFragment.shareUtils = singletonComponent.shareUtilsProvider.get();
    }

    /**
     * Each injection makes a new AsrManager from contextProvider's value, so no two VoiceFragment
     * instances share one; the other two fields come from providers.
     */
    @Override
    public final void injectVoiceFragment(VoiceFragment voiceFragment) {
        voiceFragment.mASRManager = new AsrManager(singletonComponent.contextProvider.get());
        // mAudioTrackManager is filled from the downloader provider.
        voiceFragment.mAudioTrackManager = singletonComponent.downloaderProvider.get();
        voiceFragment.mFlagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectCandyFragment(CandyFragment candyFragment) {
        candyFragment.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectScrapBackgroundPanelPagerFragment(ScrapBackgroundPanelPagerFragment scrapBackgroundPanelPagerFragment) {
        scrapBackgroundPanelPagerFragment.scrapResourceManager = singletonComponent.fileHelperProvider.get();
        scrapBackgroundPanelPagerFragment.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectUpdateDialogFragment(UpdateDialogFragment updateDialogFragment) {
        updateDialogFragment.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectMireRenDialog(MireRenDialog mireRenDialog) {
        mireRenDialog.flagUtils = singletonComponent.settingsProvider.get();
        mireRenDialog.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectMessageFragment(MessageFragment messageFragment) {
        messageFragment.mAppViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectConversationFragment(ConversationFragment conversationFragment) {
        conversationFragment.mAppViewModel = singletonComponent.messageManagerProvider.get();
        conversationFragment.mFlagUtils = singletonComponent.settingsProvider.get();
    }

    /**
     * userId is filled from settingsProvider, the same provider behind the flagUtils fields of
     * other fragments.
     */
    @Override
    public final void injectDiaryListFragment(DiaryListFragment diaryListFragment) {
        diaryListFragment.userId = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectCommentInputFragment(CommentInputFragment commentInputFragment) {
        // Resolved only; the value is not kept.
        singletonComponent.gsonProvider.get();
    }

    /**
     * This ShareDialogFragment from app.scrap5 has the same simple name as the imported
     * app.dialog2 one, so it is written fully qualified. Both get shareUtils from
     * shareUtilsProvider.
     */
    @Override
    public final void injectScrapShareDialogFragment(app.scrap5.ShareDialogFragment scrapShareDialogFragment) {
        scrapShareDialogFragment.shareUtils = singletonComponent.shareUtilsProvider.get();
    }

    @Override
    public final void injectShareDialogFragment(ShareDialogFragment shareDialogFragment) {
        shareDialogFragment.shareUtils = singletonComponent.shareUtilsProvider.get();
    }

    @Override
    public final void injectVipFragment(VipFragment vipFragment) {
        vipFragment.flagUtils = singletonComponent.settingsProvider.get();
        vipFragment.mAppViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectMineFragment(MineFragment mineFragment) {
        mineFragment.appViewModel = singletonComponent.messageManagerProvider.get();
        mineFragment.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectTalkTabFragment(TalkTabFragment talkTabFragment) {
        // Resolved only; the value is not kept.
        singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectClubRankFragment(ClubRankFragment clubRankFragment) {
        clubRankFragment.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectDiaryEditFragment(DiaryEditFragment diaryEditFragment) {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        diaryEditFragment.mLocationUtils = new LocationUtils(application);
        diaryEditFragment.mFlagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectScrapBrushPagerFragment(ScrapBrushPagerFragment scrapBrushPagerFragment) {
        scrapBrushPagerFragment.resourceManager = singletonComponent.fileHelperProvider.get();
        scrapBrushPagerFragment.gson = singletonComponent.gsonProvider.get();
    }

    /**
     * Reads four providers in order; the repository result is dropped and the other three are
     * stored.
     */
    @Override
    public final void injectHomeFragment(HomeFragment homeFragment) {
        // Resolved only; the value is not kept.
        singletonComponent.qianyanRepositoryProvider.get();
        homeFragment.appViewModel = singletonComponent.messageManagerProvider.get();
        homeFragment.flagUtils = singletonComponent.settingsProvider.get();
        homeFragment.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectDiaryScrapListFragment(DiaryScrapListFragment diaryScrapListFragment) {
        diaryScrapListFragment.gson = singletonComponent.gsonProvider.get();
        diaryScrapListFragment.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectInviteCodeFragment(InviteCodeFragment inviteCodeFragment) {
        inviteCodeFragment.mFlagUtils = singletonComponent.settingsProvider.get();
        inviteCodeFragment.mAppViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectScrapStickerPanelPagerFragment(ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment) {
        scrapStickerPanelPagerFragment.scrapResourceManager = singletonComponent.fileHelperProvider.get();
        scrapStickerPanelPagerFragment.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectExchangeDialog(ExchangeDialog exchangeDialog) {
        exchangeDialog.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    /**
     * FoundFragment is the only fragment here that stores a value from qianyanRepositoryProvider;
     * HomeFragment calls that provider but keeps nothing from it.
     */
    @Override
    public final void injectFoundFragment(FoundFragment foundFragment) {
        foundFragment.appViewModel = singletonComponent.messageManagerProvider.get();
        foundFragment.repository = singletonComponent.qianyanRepositoryProvider.get();
    }

    /**
     * Fragments reuse the activity's factory. Each call goes through ActivityInjectorImpl, which
     * builds a new name set and ViewModelCBuilder tied to that activity's components rather than
     * to any fragment state.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
