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

import java.util.Collections;
import java.util.Map;

/**
 * Injector for one activity scope. Every injected value comes from the app-wide component's
 * providers; this class builds nothing itself except the view-model factory and the two builders.
 */
public final class ActivityInjectorImpl extends ActivityComponent {
    public final AppComponent singletonComponent;
    public final SubComponentImpl activityComponent;
    /**
     * This is the same object as this. It is handed to the view and fragment builders so they
     * reach this injector, not a copy.
     */
    public final ActivityInjectorImpl self = this;

    /**
     * Neither argument is checked here. Every inject method dereferences singletonComponent, and
     * the builders pass activityComponent on.
     */
    public ActivityInjectorImpl(AppComponent singletonComponent, SubComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Each field is filled from the provider on the right. The target field's name does not say
     * which provider feeds it, so read the assignment before moving a field.
     */
    @Override
    public final void injectEditActivity(EditActivity editActivity) {
        // viewModel receives the settings provider's value, the same value other activities store
        // as flagUtils.
        editActivity.viewModel = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectSplashActivity(SplashActivity splashActivity) {
        // Each field comes from a different provider and no assignment reads another, so nothing
        // here fixes their order.
        splashActivity.manager = singletonComponent.workerProvider.get();
        splashActivity.flagUtils = singletonComponent.settingsProvider.get();
        splashActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
        myAccountActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectChatRoomConversationActivity(ChatRoomConversationActivity chatRoomConversationActivity) {
        chatRoomConversationActivity.appViewModel = singletonComponent.messageManagerProvider.get();
        chatRoomConversationActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectArticlePageListActivity(ArticlePageListActivity articlePageListActivity) {
        articlePageListActivity.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectSettingActivity(SettingActivity settingActivity) {
        // Resolved only; the value is not kept.
        singletonComponent.messageManagerProvider.get();
        settingActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectAccountSecurityActivity(AccountSecurityActivity accountSecurityActivity) {
        accountSecurityActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectWebViewActivity(WebViewActivity webViewActivity) {
        // WebViewActivity takes five values, the widest set among these activities. A new field
        // needs its own provider call in this method.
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
        // Here helper is filled from settingsProvider, while ClubHomeActivity's helper comes from
        // qianyanRepositoryProvider. The field name is the same but the sources differ.
        clubEditActivity.helper = singletonComponent.settingsProvider.get();
    }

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

    @Override
    public final void injectEditScrapActivity(EditScrapActivity editScrapActivity) {
        editScrapActivity.fileHelper = singletonComponent.fileHelperProvider.get();
        editScrapActivity.gson = singletonComponent.gsonProvider.get();
    }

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
        groupConversationActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectTeenagerModeMineActivity(TeenagerModeMineActivity teenagerModeMineActivity) {
        teenagerModeMineActivity.appViewModel = singletonComponent.messageManagerProvider.get();
    }

    @Override
    public final void injectLoginActivity(LoginActivity loginActivity) {
        // Resolved only; the value is not kept.
        singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectClubHomeActivity(ClubHomeActivity clubHomeActivity) {
        clubHomeActivity.helper = singletonComponent.qianyanRepositoryProvider.get();
    }

    @Override
    public final void injectClubConversationActivity(ClubConversationActivity clubConversationActivity) {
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

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.appViewModel = singletonComponent.messageManagerProvider.get();
        // diaryDraftDao is filled from the repository provider.
        mainActivity.diaryDraftDao = singletonComponent.qianyanRepositoryProvider.get();
        mainActivity.flagUtils = singletonComponent.settingsProvider.get();
        mainActivity.gson = singletonComponent.gsonProvider.get();
    }

    @Override
    public final void injectGestureUnlockActivity(GestureUnlockActivity gestureUnlockActivity) {
        // helper takes the message manager value and layoutHelper takes the settings value.
        gestureUnlockActivity.helper = singletonComponent.messageManagerProvider.get();
        gestureUnlockActivity.layoutHelper = singletonComponent.settingsProvider.get();
    }

    @Override
    public final void injectArticleDetailActivity(ArticleDetailActivity articleDetailActivity) {
        articleDetailActivity.flagUtils = singletonComponent.settingsProvider.get();
    }

    /**
     * Every call builds a fresh key map and factory. A caller that keeps one factory keeps that
     * snapshot of the key set.
     */
    @Override
    public final gb.a_2.c_2 getViewModelFactory() {
        lb.c_2 mapBuilder = new lb.c_2<>();
        Boolean value = Boolean.TRUE;
        // Keys of the view models known to this activity.
        Map keys = mapBuilder.a;
        // Keys are plain strings matched as text, so the compiler does not check them against any
        // class. Every value is TRUE, so a repeated key would overwrite with the same value and
        // change nothing.
        keys.put("aa.d", value);
        keys.put("ba.j", value);
        keys.put("ba.q", value);
        keys.put("t9.d", value);
        keys.put("M9.g", value);
        keys.put("E9.K", value);
        keys.put("E9.L0", value);
        keys.put("E9.O0", value);
        keys.put("M9.m", value);
        keys.put("aa.l", value);
        keys.put("ea.s", value);
        keys.put("ba.v", value);
        keys.put("ga.i", value);
        keys.put("ba.D", value);
        keys.put("X8.u", value);
        keys.put("M9.S", value);
        keys.put("M9.K0", value);
        keys.put("X8.d0", value);
        keys.put("la.e", value);
        keys.put("M9.z1", value);
        keys.put("y9.D", value);
        keys.put("y9.V", value);
        keys.put("y9.Z", value);
        keys.put("y9.m0", value);
        keys.put("y9.u0", value);
        keys.put("y9.I0", value);
        keys.put("y9.N0", value);
        keys.put("y9.Q0", value);
        keys.put("a9.p", value);
        keys.put("c9.l", value);
        keys.put("X8.E0", value);
        keys.put("A9.C", value);
        keys.put("A9.D0", value);
        keys.put("A9.W0", value);
        keys.put("w9.e", value);
        keys.put("ja.i", value);
        keys.put("ja.x", value);
        keys.put("ja.D", value);
        keys.put("y9.V0", value);
        keys.put("A9.r2", value);
        keys.put("t9.p", value);
        keys.put("c9.S", value);
        keys.put("D9.v", value);
        keys.put("M9.R3", value);
        keys.put("A9.B2", value);
        keys.put("h9.e", value);
        keys.put("o9.e", value);
        keys.put("M9.w4", value);
        keys.put("M9.K4", value);
        keys.put("aa.N", value);
        keys.put("ba.Z", value);
        keys.put("J9.w", value);
        keys.put("L9.c", value);
        keys.put("y9.v1", value);
        keys.put("K9.b0", value);
        keys.put("com.zhy.qianyan.ui.main.a", value);
        keys.put("M9.t5", value);
        keys.put("M9.k6", value);
        keys.put("E9.z2", value);
        keys.put("T9.z", value);
        keys.put("T9.E", value);
        keys.put("ba.e0", value);
        keys.put("ba.i0", value);
        keys.put("ba.s0", value);
        keys.put("V9.i", value);
        keys.put("V9.H", value);
        keys.put("aa.w0", value);
        keys.put("c9.t0", value);
        keys.put("G9.a", value);
        keys.put("W9.n0", value);
        keys.put("W9.L0", value);
        keys.put("W9.R0", value);
        keys.put("W9.f1", value);
        keys.put("W9.Q1", value);
        keys.put("Y9.j", value);
        keys.put("aa.F0", value);
        keys.put("o9.t", value);
        keys.put("D8.l0", value);
        keys.put("aa.L0", value);
        keys.put("H9.m", value);
        keys.put("com.zhy.qianyan.ui.found.talk.a", value);
        keys.put("H9.j0", value);
        keys.put("com.zhy.qianyan.ui.found.talk.b", value);
        keys.put("H9.J0", value);
        keys.put("X8.m1", value);
        keys.put("H9.W0", value);
        keys.put("M9.S8", value);
        keys.put("ma.k0", value);
        keys.put("ma.r0", value);
        keys.put("la.w", value);
        keys.put("e9.A", value);
        keys.put("la.F", value);
        keys.put("l9.z", value);
        keys.put("pa.k", value);
        // unmodifiableMap returns a read-only view backed by keys, not a copy, so the builder's
        // map must not change after this point. An empty key set gives the shared empty map
        // instead.
        Map map = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
        lb.b_2 keyMap = new lb.b_2<>(map);
        // Both are final fields, so copying them to locals does not change which objects are
        // passed.
        SubComponentImpl activityComponent = this.activityComponent;
        AppComponent singletonComponent = this.singletonComponent;
        ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonComponent, activityComponent);
        // The factory pairs this key map with a builder bound to both components. Each call yields
        // a new builder.
        return new gb.a_2.c_2(keyMap, viewModelCBuilder);
    }

    @Override
    public final ViewBindingsBuilder viewBindingsBuilder() {
        // Passing self means every builder made here points back to this same injector.
        return new ViewBindingsBuilder(singletonComponent, activityComponent, self);
    }

    @Override
    public final FragmentBindingsBuilder fragmentBindingsBuilder() {
        return new FragmentBindingsBuilder(singletonComponent, activityComponent, self);
    }

    public static final class Defaults {
        public static final int index = 0;
    }
}
