package app.di;

import app.account3.AccountActivityInjector;
import app.account3.BindAccountActivityInjector;
import app.account3.LoginActivityInjector;
import app.account3.PasswordLoginActivityInjector;
import app.account3.RegisterActivityInjector;
import app.account3.ResetPasswordActivityInjector;
import app.account3.ViewModelProviderFactory;

import app.article.collection.CollectionActivityInjector;
import app.article.collection.CollectionDetailActivityInjector;
import app.article.collection.CollectionEditActivityInjector;
import app.article.collection.CollectionListActivityInjector;
import app.article.collection.CollectionManageActivityInjector;
import app.article.collection.CollectionSearchActivityInjector;
import app.article.collection.EmptyMarker2;
import app.article.collection.MarkerInterface;

import app.club.ClubEditInjector;
import app.club.ClubHomeBinder;
import app.club.ClubMembersActivityInjector;
import app.club.ClubRemoveActivityInjector;
import app.club.ClubSettingActivityInjector;

import app.diary.DiaryDetailActivityInjector;
import app.diary.DiaryPreviewActivityInjector;
import app.diary.DiaryShareActivityInjector;
import app.diary.EditActivityCallback;

import app.draft.DraftBoxActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.letter.LetterActivityInjector;

import app.mall.MallActivityInjector;
import app.mall.MallDetailActivityInjector;

import app.medal.MedalActivityInjector;
import app.medal.MedalDetailActivityInjector;
import app.medal.MedalListActivityInjector;
import app.medal.MedalWallActivityInjector;

import app.message.AddFriendActivityInjector;
import app.message.BlacklistActivityInjector;
import app.message.CallbackMarker2;
import app.message.ChatActivityInjector;
import app.message.ChatMarkerB;
import app.message.ChatRoomActivityInjector;
import app.message.ChatRoomBinder;
import app.message.ChatRoomDetailComponent;
import app.message.ClubGuestComponent;
import app.message.MineDiaryActivityInjector;
import app.message.ChatVipRedPacketDetailComponent;
import app.message.ChooseRemindMemberComponent;
import app.message.ClubActivityCallback;
import app.message.ClubChatDetailComponent;
import app.message.ClubRecommendState;
import app.message.ClubTitleComponent;
import app.message.ConfigMarker;
import app.message.ExtraMarker;
import app.message.FlagMarker;
import app.message.GroupChatDetailComponent;
import app.message.GroupInfoActivityInjector;
import app.message.GroupMemberActivityInjector;
import app.message.MarkerInterfaceA;
import app.message.MessageActionMarker;
import app.message.MessageMarker;
import app.message.MessageMarkerInterface;
import app.message.MessageTagMarker;
import app.message.NoticeActivityInjector;
import app.message.NotificationSettingActivityInjector;
import app.message.PlaceholderInterface2;
import app.message.PrivateConversationInjector;
import app.message.StateMarker;
import app.message.SystemMessageActivityInjector;
import app.message.TeamActivityInjector;
import app.message.VipChatActivityInjector;

import app.mine.MineActivityInjector;
import app.mine.MineEditActivityInjector;
import app.mine.MineQrCodeActivityInjector;

import app.pay.PayActivityInjector;

import app.personal.home.PersonalHomeActivityInjector;

import app.scrap2.MuteDialog;
import app.scrap2.ScrapBookActivityInjector;
import app.scrap2.ScrapDetailActivityInjector;
import app.scrap2.ScrapEditActivityInjector;
import app.scrap2.ScrapListActivityInjector;
import app.scrap2.ScrapPreviewActivityInjector;

import app.search.SearchActivityInjector;

import app.setting.AboutActivityInjector;
import app.setting.AccountSecurityActivityInjector;
import app.setting.BindPhoneActivityInjector;
import app.setting.ChangePasswordActivityInjector;
import app.setting.FeedbackActivityInjector;
import app.setting.FontSettingActivityInjector;
import app.setting.LanguageActivityInjector;
import app.setting.NotifySettingActivityInjector;
import app.setting.PrivacySettingActivityInjector;
import app.setting.SettingActivityInjector;
import app.setting.StorageActivityInjector;
import app.setting.ThemeActivityInjector;
import app.setting.UnregisterActivityInjector;
import app.setting.WallpaperActivityInjector;

import app.talk.ClubRecommendFragment;
import app.talk.ScrapCardResourcePagingSource;
import app.talk.TalkDetailActivityInjector;
import app.talk.TalkEditActivityInjector;
import app.talk.TalkPublishActivityInjector;

import app.task.TaskActivityInjector;
import app.task.TaskCenterActivityInjector;
import app.task.TaskDetailActivityInjector;
import app.task.TaskRecordActivityInjector;
import app.task.TaskRewardActivityInjector;

import app.teenager.ClubRankViewModel;
import app.teenager.TeenagerModeActivityInjector;
import app.teenager.TeenagerModeDiaryActivityInjector;
import app.teenager.TeenagerModeDiaryDetailActivityInjector;
import app.teenager.TeenagerModeEditActivityInjector;
import app.teenager.TeenagerModePasswordActivityInjector;
import app.teenager.TeenagerModeRecordActivityInjector;
import app.teenager.TeenagerModeRecycleBinActivityInjector;
import app.teenager.TeenagerModeSettingActivityInjector;

import app.topic.TopicDetailActivityInjector;
import app.topic.TopicListActivityInjector;

import app.vip.VipCenterActivityInjector;

import app.wallet.WalletActivityInjector;
import app.wallet.WithdrawActivityInjector;

// Activity-level component that gathers the injector interfaces of all activities.
public abstract class AppComponent2 implements
        SplashInjector,
        ClubEditInjector,
        ClubHomeBinder,
        ClubMembersActivityInjector,
        ClubRemoveActivityInjector,
        ClubSettingActivityInjector,
        DiaryDetailActivityInjector,
        EditActivityCallback,
        DiaryPreviewActivityInjector,
        DiaryShareActivityInjector,
        DraftBoxActivityInjector,
        CollectionActivityInjector,
        CollectionDetailActivityInjector,
        CollectionEditActivityInjector,
        CollectionListActivityInjector,
        CollectionManageActivityInjector,
        CollectionSearchActivityInjector,
        MarkerInterface,
        EmptyMarker2,
        TalkDetailActivityInjector,
        TalkEditActivityInjector,
        TalkPublishActivityInjector,
        ClubRecommendFragment,
        ScrapCardResourcePagingSource,
        TopicDetailActivityInjector,
        TopicListActivityInjector,
        LetterActivityInjector,
        AddFriendActivityInjector,
        BlacklistActivityInjector,
        ChatActivityInjector,
        ChatRoomActivityInjector,
        ChatRoomBinder,
        ChatRoomDetailComponent,
        ChatVipRedPacketDetailComponent,
        ClubRecommendState,
        ClubActivityCallback,
        MessageMarkerInterface,
        PlaceholderInterface2,
        MessageMarker,
        ChooseRemindMemberComponent,
        ChatMarkerB,
        MessageActionMarker,
        ClubChatDetailComponent,
        ClubGuestComponent,
        MineDiaryActivityInjector,
        GroupChatDetailComponent,
        ExtraMarker,
        GroupInfoActivityInjector,
        GroupMemberActivityInjector,
        MarkerInterfaceA,
        FlagMarker,
        ConfigMarker,
        CallbackMarker2,
        NoticeActivityInjector,
        NotificationSettingActivityInjector,
        PrivateConversationInjector,
        ClubTitleComponent,
        MessageTagMarker,
        StateMarker,
        SystemMessageActivityInjector,
        TeamActivityInjector,
        VipChatActivityInjector,
        VipCenterActivityInjector,
        PersonalHomeActivityInjector,
        ScrapBookActivityInjector,
        ScrapDetailActivityInjector,
        ScrapEditActivityInjector,
        ScrapListActivityInjector,
        MuteDialog,
        ScrapPreviewActivityInjector,
        SearchActivityInjector,
        AboutActivityInjector,
        AccountSecurityActivityInjector,
        BindPhoneActivityInjector,
        ChangePasswordActivityInjector,
        FeedbackActivityInjector,
        FontSettingActivityInjector,
        LanguageActivityInjector,
        NotifySettingActivityInjector,
        PrivacySettingActivityInjector,
        SettingActivityInjector,
        StorageActivityInjector,
        ThemeActivityInjector,
        UnregisterActivityInjector,
        WallpaperActivityInjector,
        AccountActivityInjector,
        BindAccountActivityInjector,
        LoginActivityInjector,
        PasswordLoginActivityInjector,
        RegisterActivityInjector,
        ResetPasswordActivityInjector,
        ViewModelProviderFactory,
        MallActivityInjector,
        MallDetailActivityInjector,
        PayActivityInjector,
        MedalActivityInjector,
        MedalDetailActivityInjector,
        MedalListActivityInjector,
        MedalWallActivityInjector,
        MineActivityInjector,
        MineEditActivityInjector,
        MineQrCodeActivityInjector,
        TaskActivityInjector,
        TaskCenterActivityInjector,
        TaskDetailActivityInjector,
        TaskRecordActivityInjector,
        TaskRewardActivityInjector,
        TeenagerModeActivityInjector,
        TeenagerModeDiaryActivityInjector,
        TeenagerModeDiaryDetailActivityInjector,
        TeenagerModeEditActivityInjector,
        TeenagerModePasswordActivityInjector,
        TeenagerModeRecordActivityInjector,
        TeenagerModeRecycleBinActivityInjector,
        TeenagerModeSettingActivityInjector,
        ClubRankViewModel,
        WalletActivityInjector,
        WithdrawActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
}
