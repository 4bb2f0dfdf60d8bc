/*
 * Fills the injectable fields of the app's activities from bindings held by the singleton
 * component, and hands out the builders for view models, views and fragments that sit below an
 * activity. Each inject method reads one or more providers on singletonComponent and stores the
 * results directly in the activity's fields, so it must run before the activity reads them.
 * getHiltInternalFactoryFactory pairs a fixed set of view-model class names with a
 * ViewModelCBuilder made from the same two parent components. The view and fragment builders also
 * receive this instance, so every child reaches the singleton bindings through the same objects.
 */
package app.di;

import com.zhy.qianyan.SplashActivity;
import com.zhy.qianyan.ui.club.ClubEditActivity;
import com.zhy.qianyan.ui.club.ClubHomeActivity;
import com.zhy.qianyan.ui.diary.EditActivity;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.ui.login.LoginActivity;
import com.zhy.qianyan.ui.main.MainActivity;
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.ui.search.SearchActivity;
import com.zhy.qianyan.ui.setting.AboutActivity;
import com.zhy.qianyan.ui.setting.GestureUnlockActivity;
import com.zhy.qianyan.ui.setting.PrivacyActivity;
import com.zhy.qianyan.ui.setting.SettingActivity;
import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity;
import com.zhy.qianyan.ui.setting.account.MyAccountActivity;
import com.zhy.qianyan.ui.setting.info.UserInfoActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity;
import com.zhy.qianyan.ui.web.WebViewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the activity-level component for every activity named in its inject methods and also
 * takes the PersonalHomeInjector role. It holds no state besides its two parent components and a
 * self reference.
 */
public final class ActivityInjectorImpl extends ActivityComponent implements app.personal.home.PersonalHomeInjector {
    /**
     * Every inject method reads its values through provider fields of this component; nothing
     * resolved from it is cached on this class.
     */
    public final AppComponent3 singletonComponent;
    /**
     * The activity-retained component this injector sits under. It is passed on with
     * singletonComponent to the view-model, view and fragment builders.
     */
    public final SubComponentImpl activityComponent;
    /**
     * This same instance under another name, handed to the view and fragment builders as their
     * activity-level parent.
     */
    public final ActivityInjectorImpl self = this;

    /**
     * The arguments are stored as given with no null check, so a null component only shows up when
     * a provider or builder method reads it.
     */
    public ActivityInjectorImpl(AppComponent3 singletonComponent, SubComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * settingsProvider backs fields with many names: viewModel here, flagUtils on several screens,
     * helper on ClubEditActivity, diaryEditor on TeenagerModeEditDiaryActivity and layoutHelper on
     * GestureUnlockActivity. Changing what it yields affects all of them.
     */
    @Override
    public final void injectEditActivity(EditActivity editActivity) {
        editActivity.viewModel = singletonComponent.settingsProvider.get();
    }

    /**
     * Providers are read in the order written, with one get per field and nothing passed from one
     * call to the next.
     */
    @Override
    public final void injectSplashActivity(SplashActivity splashActivity) {
        splashActivity.manager = singletonComponent.workerProvider.get();
        splashActivity.flagUtils = singletonComponent.settingsProvider.get();
        splashActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
        // messageManagerProvider feeds appViewModel on most screens, mAppViewModel on the group
        // and chat-room screens, and helper on GestureUnlockActivity, so what it yields must fit
        // each of these field types.
        myAccountActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    /**
     * This chat-room screen is the only activity in this class that also reads
     * chatRepositoryProvider.
     */
    @Override
    public final void injectChatRoomConversationActivity(ChatRoomConversationActivity chatRoomConversationActivity) {
        chatRoomConversationActivity.mAppViewModel = singletonComponent.messageManagerProvider.get();
        chatRoomConversationActivity.mChatRepository = singletonComponent.chatRepositoryProvider.get();
    }

    @Override
    public final void injectArticlePageListActivity(ArticlePageListActivity articlePageListActivity) {
        articlePageListActivity.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectSettingActivity(SettingActivity settingActivity) {
        settingActivity.appViewModel = singletonComponent.messageManagerProvider.get();
        settingActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectAccountSecurityActivity(AccountSecurityActivity accountSecurityActivity) {
        accountSecurityActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    /**
     * WebViewActivity takes the most fields of any activity here: five, from five distinct
     * providers. tokenStoreProvider is read by no other inject method in this class.
     */
    @Override
    public final void injectWebViewActivity(WebViewActivity webViewActivity) {
        webViewActivity.shareUtils = singletonComponent.shareUtilsProvider.get();
        webViewActivity.gson = singletonComponent.gsonProvider.get();
        webViewActivity.tokenStore = singletonComponent.tokenStoreProvider.get();
        webViewActivity.flagUtils = singletonComponent.settingsProvider.get();
        webViewActivity.qianyanRepository = singletonComponent.qianyanRepositoryProvider.get();
    }

    @Override
    public final void injectAboutActivity(AboutActivity aboutActivity) {
        aboutActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectUserInfoActivity(UserInfoActivity userInfoActivity) {
        userInfoActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectPrivateConversationActivity(PrivateConversationActivity privateConversationActivity) {
        privateConversationActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectTeenagerModeVipActivity(TeenagerModeVipActivity teenagerModeVipActivity) {
        teenagerModeVipActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectClubEditActivity(ClubEditActivity clubEditActivity) {
        clubEditActivity.helper = singletonComponent.settingsProvider.get();
    }

    /**
     * qianyanRepositoryProvider backs qianyanRepository here and in WebViewActivity and
     * ClubConversationActivity, helper in ClubHomeActivity, and diaryDraftDao in MainActivity.
     */
    @Override
    public final void injectPersonalHomeActivity(PersonalHomeActivity personalHomeActivity) {
        personalHomeActivity.appViewModel = singletonComponent.messageManagerProvider.get();
        personalHomeActivity.qianyanRepository = singletonComponent.qianyanRepositoryProvider.get();
        personalHomeActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectTeenagerModeEditDiaryActivity(TeenagerModeEditDiaryActivity teenagerModeEditDiaryActivity) {
        teenagerModeEditDiaryActivity.diaryEditor = singletonComponent.settingsProvider.get();
    }

    /**
     * This is the only activity here that reads fileHelperProvider; in the fragment injector the
     * same provider fills the scrap panels' resource managers.
     */
    @Override
    public final void injectEditScrapActivity(EditScrapActivity editScrapActivity) {
        editScrapActivity.fileHelper = singletonComponent.fileHelperProvider.get();
        editScrapActivity.gson = singletonComponent.gsonProvider.get();
    }

    /**
     * The provider is still called on every injection even though SearchActivity keeps no field
     * from it, so whatever that get does still happens here.
     */
    @Override
    public final void injectSearchActivity(SearchActivity searchActivity) {
        // Resolved only; the value is not kept.
        singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectTalkDetailActivity(TalkDetailActivity talkDetailActivity) {
        talkDetailActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectGroupConversationActivity(GroupConversationActivity groupConversationActivity) {
        groupConversationActivity.mAppViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectTeenagerModeMineActivity(TeenagerModeMineActivity teenagerModeMineActivity) {
        teenagerModeMineActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    /**
     * Follows the same pattern as SearchActivity, but with gsonProvider.
     */
    @Override
    public final void injectLoginActivity(LoginActivity loginActivity) {
        // Resolved only; the value is not kept.
        singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectClubHomeActivity(ClubHomeActivity clubHomeActivity) {
        clubHomeActivity.helper = singletonComponent.qianyanRepositoryProvider.get();
    }

    /**
     * Fills ClubConversationActivity the same way the inject methods fill theirs, appViewModel
     * first and then qianyanRepository.
     */
    @Override
    public final void onActivityReady(ClubConversationActivity clubConversationActivity) {
        clubConversationActivity.appViewModel = singletonComponent.messageManagerProvider.get();
        clubConversationActivity.qianyanRepository = singletonComponent.qianyanRepositoryProvider.get();
    }

    @Override
    public final void injectTeenagerModeMainActivity(TeenagerModeMainActivity teenagerModeMainActivity) {
        teenagerModeMainActivity.flagUtils = singletonComponent.settingsProvider.get();
        teenagerModeMainActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectPrivacyActivity(PrivacyActivity privacyActivity) {
        privacyActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    /**
     * MainActivity reads four providers. Its gson comes from the same gsonProvider as
     * ArticlePageListActivity, WebViewActivity and EditScrapActivity.
     */
    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.appViewModel = singletonComponent.messageManagerProvider.get();
        mainActivity.diaryDraftDao = singletonComponent.qianyanRepositoryProvider.get();
        mainActivity.flagUtils = singletonComponent.settingsProvider.get();
        mainActivity.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectGestureUnlockActivity(GestureUnlockActivity gestureUnlockActivity) {
        gestureUnlockActivity.helper = singletonComponent.messageManagerProvider.get();
        gestureUnlockActivity.layoutHelper = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectArticleDetailActivity(ArticleDetailActivity articleDetailActivity) {
        articleDetailActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    /**
     * Builds the factory that Hilt uses to create view models for this activity. Every call builds
     * a new map and a new ViewModelCBuilder, so callers get a fresh factory object rather than a
     * cached one.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // One shared TRUE marks every entry. Only the key set is passed on, so the value never
        // affects the result.
        Boolean value = Boolean.TRUE;
        // Keys of the view models known to this activity.
        Map<String, Boolean> keys = new LinkedHashMap<>();
        // Keys are fully qualified class names. LinkedHashMap keeps insertion order, and a
        // repeated put only overwrites, so a name added twice still leaves one entry.
        keys.put("app.setting.AboutViewModel", value);
        keys.put("app.account3.AccountManagerViewModel", value);
        keys.put("app.account3.AccountSecurityViewModel", value);
        keys.put("app.account.dialog.AccountUpdateViewModel", value);
        keys.put("app.message.AddFriendViewModel", value);
        keys.put("app.article.collection.ArticleTabViewModel", value);
        keys.put("app.article.collection.ArticleTabViewModel2", value);
        keys.put("app.article.collection.ArticleAllTagViewModel", value);
        keys.put("app.message.ArticleViewModel", value);
        keys.put("app.setting.AuthenticationViewModel", value);
        keys.put("com.zhy.qianyan.ui.setting.bag.BagViewModel", value);
        keys.put("app.account3.BindPhoneViewModel", value);
        keys.put("app.blacklist.BlackListViewModel", value);
        keys.put("app.account3.CandyViewModel", value);
        keys.put("app.chat.sticker.ChatDiceGameViewModel", value);
        keys.put("app.message.ChatRedPacketViewModel", value);
        keys.put("app.message.ChatRoomViewModel", value);
        keys.put("app.chat.sticker.ChatStickerViewModel", value);
        keys.put("app.userinfo.CityViewModel", value);
        keys.put("app.message.ClubChatViewModel", value);
        keys.put("app.club.ClubHomeViewModel", value);
        keys.put("app.club.ClubListViewModel", value);
        keys.put("app.club.ClubMyViewModel", value);
        keys.put("app.club.ClubRankViewModel", value);
        keys.put("app.club.StarTaskViewModel", value);
        keys.put("app.club.ClubDao", value);
        keys.put("app.club.ClubTaskViewModel", value);
        keys.put("app.club.CreateClubViewModel", value);
        keys.put("app.comment.CommentViewModel", value);
        keys.put("app.dialog2.CommonActionViewModel", value);
        keys.put("app.chat.sticker.ConnectImViewModel", value);
        keys.put("app.diary.DiaryDetailViewModel", value);
        keys.put("app.diary.DiaryListViewModel", value);
        keys.put("app.diary.DiaryScrapListViewModel", value);
        keys.put("app.update.UpdateDownloader", value);
        keys.put("app.syvinex.SyviNexDetailViewModel", value);
        keys.put("com.zhy.qianyan.ui.setting.syvinex.SyviNexListViewModel", value);
        keys.put("app.syvinex.SyviNexViewModel", value);
        keys.put("app.club.ClubEditViewModel", value);
        keys.put("app.diary.DiaryEditViewModel", value);
        keys.put("app.account.dialog.ExchangeViewModel", value);
        keys.put("app.dialog2.FocusThenChatViewModel", value);
        keys.put("app.found.DatabaseViewModel", value);
        keys.put("app.message.UserListViewModel", value);
        keys.put("app.diary.DiaryRepositoryViewModel", value);
        keys.put("app.gift.GiftViewModel", value);
        keys.put("app.dialog.personal.GoodLuckNoticeViewModel", value);
        keys.put("app.message.GroupChatListViewModel", value);
        keys.put("app.message.EmptyViewModel", value);
        keys.put("app.setting.HelpAndFeedbackViewModel", value);
        keys.put("app.account3.HistoryViewModel", value);
        keys.put("app.home.HomeViewModel", value);
        keys.put("app.intent.IntentViewModel", value);
        keys.put("app.club.InviteViewModel", value);
        keys.put("app.login.LoginViewModel", value);
        keys.put("com.zhy.qianyan.ui.main.MainViewModel", value);
        keys.put("app.message.MarketViewModel", value);
        keys.put("app.message.MessageViewModel", value);
        keys.put("app.article.collection.MineArticleCollectionViewModel", value);
        keys.put("com.zhy.qianyan.ui.mine.MineQRCodeViewModel", value);
        keys.put("com.zhy.qianyan.ui.mine.MineViewModel", value);
        keys.put("app.account3.ModifyPasswordViewModel", value);
        keys.put("app.account3.MyAccountViewModel", value);
        keys.put("app.account3.MyBillViewModel", value);
        keys.put("app.personal.home.PersonalHomeViewModel2", value);
        keys.put("app.personal.home.PersonalHomeViewModel", value);
        keys.put("app.setting.PrivacyViewModel", value);
        keys.put("app.dialog2.ReportViewModel", value);
        keys.put("app.profile.ProfileViewModel", value);
        keys.put("app.scrap2.ScrapBookListViewModel", value);
        keys.put("app.scrap2.ScrapDetailViewModel", value);
        keys.put("app.scrap2.ScrapResourceViewModel", value);
        keys.put("app.scrap2.ScrapSheetListViewModel", value);
        keys.put("app.scrap2.ScrapViewModel", value);
        keys.put("app.hilt.ui.SearchViewModel", value);
        keys.put("app.setting.SettingViewModel", value);
        keys.put("app.dialog.personal.SkinViewModel", value);
        keys.put("app.di.AccountMigrationViewModel", value);
        keys.put("app.setting.SystemNoticeViewModel", value);
        keys.put("app.talk.TalkAllTagViewModel", value);
        keys.put("com.zhy.qianyan.ui.found.talk.CreateTalkViewModel", value);
        keys.put("app.talk.TalkDetailViewModel", value);
        keys.put("com.zhy.qianyan.ui.found.talk.EditTalkViewModel", value);
        keys.put("app.talk.TalkViewModel", value);
        keys.put("app.chat.sticker.TalkPKViewModel", value);
        keys.put("app.talk.TalkTabViewModel", value);
        keys.put("app.message.MessageListViewModel", value);
        keys.put("app.teenager.TeenagerModeDiaryDetailViewModel", value);
        keys.put("app.teenager.TeenagerModeVipViewModel", value);
        keys.put("app.userinfo.UserInfoViewModel", value);
        keys.put("app.diary.selectfriend.AddTalkViewModel", value);
        keys.put("app.userinfo.UserTagViewModel", value);
        // Names outside the app package are listed the same way. Matching is by exact string, so a
        // class that is renamed or moved must be updated here too.
        keys.put("mireren.MireRenViewModel", value);
        keys.put("app.web.WebViewModel", value);
        keys.put("com.zhy.qianyan.ui.found.star.StarHomeViewModel", value);
        keys.put("com.zhy.qianyan.ui.found.star.StarFansListViewModel", value);
        keys.put("com.zhy.qianyan.ui.found.star.StarPostDetailViewModel", value);
        keys.put("com.zhy.qianyan.ui.found.star.StarEditPostViewModel", value);
        // Wraps the filled map as read-only, so the key set passed on cannot be changed through
        // it.
        Map<String, Boolean> map = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
        // The locals copy the two fields, so the builder gets exactly the components this injector
        // holds.
        SubComponentImpl activityComponent = this.activityComponent;
        AppComponent3 singletonComponent = this.singletonComponent;
        // The builder receives both parents, so the view models it creates can reach singleton and
        // activity-retained bindings.
        ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonComponent, activityComponent);
        // Hilt's factory pairs the name set with the builder; a view model whose class name is in
        // the set is created through viewModelCBuilder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map.keySet(), viewModelCBuilder);
    }

    /**
     * Returns a new builder on each call with all three parents. ViewBindingsBuilder's build reads
     * only the first one and makes a ViewInjector from the singleton component.
     */
    @Override
    public final ViewBindingsBuilder viewComponentBuilder() {
        return new ViewBindingsBuilder(singletonComponent, activityComponent, self);
    }

    /**
     * Gives fragment builders the same three parents. FragmentInjectorImpl answers
     * getHiltInternalFactoryFactory by calling back into this class.
     */
    @Override
    public final FragmentBindingsBuilder fragmentComponentBuilder() {
        return new FragmentBindingsBuilder(singletonComponent, activityComponent, self);
    }

    /**
     * Holds a single compile-time constant, 0, which Java inlines wherever index is read.
     */
    public static final class Defaults {
        public static final int index = 0;
    }
}
