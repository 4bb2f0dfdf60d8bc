/*
 * Declares the activity-scope component as an abstract class whose members each take one activity
 * to inject. It also inherits Hilt's entry points for the activity's default view-model factory
 * and for building the fragment and view components below it, so one instance serves every screen
 * of an activity. Callers reach it through its many interfaces, so each interface method must stay
 * satisfied here or in the concrete subclass. The only concrete body is injectVip, which forwards
 * to the abstract VIP injection. Renaming an abstract method breaks every caller that casts the
 * component and calls that name, as the fragment bases do with their own component.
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
import app.message.ClubActivityCallback;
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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: the members injection of each activity, the view-model factory and the
 * builders of the fragment and view components below it.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, SplashInjector, ClubActivityCallback,
        app.message.ClubChatDetailComponent, app.message.ChatRoomDetailComponent,
        app.message.ChatActionMarker, app.message.ChatMarkerB, app.message.ChatVipRedPacketDetailComponent,
        app.message.ChooseRemindMemberComponent, app.message.ClubGuestComponent, app.message.ConfigMarker,
        app.message.FlagMarker, app.message.GroupChatDetailComponent, app.message.GroupChatListComponent, app.message.MarkerInterfaceA,
        app.message.MessageActionMarker, app.message.MessageMarker, app.message.MessageMarkerInterface,
        app.message.MineDiaryActivityInjector, app.article.collection.EmptyMarker, app.message.EmptyMarker,
        app.teenager.TeenagerVipInjector, app.teenager.TeenagerModeRecycleBinActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Abstract, as are all the methods below except injectVip. A concrete subclass of this
     * component must supply each body; leaving one out stops that subclass from compiling.
     */
    public abstract void injectEditActivity(EditActivity editActivity);

    public abstract void injectMyAccountActivity(MyAccountActivity myAccountActivity);

    /**
     * The chat room screen gets its own method, apart from the private and group conversation ones
     * further down. Each screen's members are set only through its own method.
     */
    public abstract void injectChatRoomConversationActivity(ChatRoomConversationActivity chatRoomConversationActivity);

    public abstract void injectArticlePageListActivity(ArticlePageListActivity articlePageListActivity);

    public abstract void injectSettingActivity(SettingActivity settingActivity);

    public abstract void injectAccountSecurityActivity(AccountSecurityActivity accountSecurityActivity);

    public abstract void injectWebViewActivity(WebViewActivity webViewActivity);

    public abstract void injectAboutActivity(AboutActivity aboutActivity);

    public abstract void injectUserInfoActivity(UserInfoActivity userInfoActivity);

    public abstract void injectPrivateConversationActivity(PrivateConversationActivity privateConversationActivity);

    /**
     * The VIP screen is reachable under two names: this one and injectVip below, which forwards
     * here. A change to this method's body therefore also changes what injectVip does.
     */
    public abstract void injectTeenagerModeVipActivity(TeenagerModeVipActivity teenagerModeVipActivity);

    @Override
    public void injectVip(TeenagerModeVipActivity teenagerModeVipActivity) {
        injectTeenagerModeVipActivity(teenagerModeVipActivity);
    }

    public abstract void injectClubEditActivity(ClubEditActivity clubEditActivity);

    public abstract void injectPersonalHomeActivity(PersonalHomeActivity personalHomeActivity);

    public abstract void injectTeenagerModeEditDiaryActivity(TeenagerModeEditDiaryActivity teenagerModeEditDiaryActivity);

    /**
     * Scrap editing has its own method, separate from injectEditActivity above. Passing an
     * EditScrapActivity where EditActivity is expected would not compile.
     */
    public abstract void injectEditScrapActivity(EditScrapActivity editScrapActivity);

    public abstract void injectSearchActivity(SearchActivity searchActivity);

    public abstract void injectTalkDetailActivity(TalkDetailActivity talkDetailActivity);

    public abstract void injectGroupConversationActivity(GroupConversationActivity groupConversationActivity);

    public abstract void injectTeenagerModeMineActivity(TeenagerModeMineActivity teenagerModeMineActivity);

    public abstract void injectLoginActivity(LoginActivity loginActivity);

    public abstract void injectClubHomeActivity(ClubHomeActivity clubHomeActivity);

    /**
     * Takes the club conversation activity but, unlike its neighbours, is not named inject.
     * Callers must use this exact name, and it is abstract like the rest.
     */
    public abstract void onActivityReady(ClubConversationActivity clubConversationActivity);

    public abstract void injectTeenagerModeMainActivity(TeenagerModeMainActivity teenagerModeMainActivity);

    public abstract void injectPrivacyActivity(PrivacyActivity privacyActivity);

    public abstract void injectMainActivity(MainActivity mainActivity);

    /**
     * The gesture unlock screen is injected here like any other activity. Its "to_main" extra is
     * read lazily elsewhere, not through this component.
     */
    public abstract void injectGestureUnlockActivity(GestureUnlockActivity gestureUnlockActivity);

    /**
     * A screen without a method here has no way to be injected through this class.
     */
    public abstract void injectArticleDetailActivity(ArticleDetailActivity articleDetailActivity);
}
