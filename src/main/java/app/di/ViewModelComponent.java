package app.di;

import app.account.dialog.BagDialogInjector;
import app.account.dialog.GiftDialogInjector;
import app.account.dialog.UserCardDialogInjector;

import app.account3.ComponentInjector;
import app.account3.HistoryInjectorMarker;
import app.account3.SecurityInjector;

import app.album.AlbumFragmentInjector;

import app.article.ArticleFragmentInjector;

import app.article.collection.CollectionArticleFragmentInjector;
import app.article.collection.CollectionDiaryFragmentInjector;
import app.article.collection.CollectionFragmentInjector;
import app.article.collection.CollectionListFragmentInjector;

import app.chat.sticker.ChatEmojiFragmentInjector;
import app.chat.sticker.ChatInputFragmentInjector;
import app.chat.sticker.ChatMoreFragmentInjector;
import app.chat.sticker.ChatPanelFragmentInjector;
import app.chat.sticker.ChatStickerFragmentInjector;
import app.chat.sticker.ScrapBookListLoadContinuation;
import app.chat.sticker.ShareImageProvider;
import app.chat.sticker.StickerListFragmentInjector;
import app.chat.sticker.StickerManageFragmentInjector;
import app.chat.sticker.StickerPackFragmentInjector;
import app.chat.sticker.StickerStoreFragmentInjector;

import app.club.ClubActivityFragmentInjector;
import app.club.ClubChatFragmentInjector;
import app.club.ClubFragmentInjector;
import app.club.ClubListFragmentInjector;
import app.club.ClubSquareFragmentInjector;
import app.club.ScrapDetailViewModel;
import app.club.TeenagerModeRecordViewModel;

import app.comment.CommentFragmentInjector;
import app.comment.CommentListFragmentInjector;

import app.diary.DiaryBookFragmentInjector;
import app.diary.DiaryCalendarFragmentInjector;
import app.diary.DiaryCommentFragmentInjector;
import app.diary.DiaryListFragmentInjector;
import app.diary.DiaryMoodFragmentInjector;
import app.diary.DiaryTagFragmentInjector;

import app.dialog.PickerDialogInjector;
import app.dialog.SelectDialogInjector;
import app.dialog.TipDialogInjector;

import app.dialog.personal.AvatarDialogInjector;
import app.dialog.personal.BadgeDialogInjector;
import app.dialog.personal.SkinDetailEntryPoint;
import app.dialog.personal.SkinListDialogInjector;

import app.dialog2.BottomDialogInjector;
import app.dialog2.ConfirmDialogInjector;
import app.dialog2.InputDialogInjector;
import app.dialog2.MenuDialogInjector;
import app.dialog2.ReportDialogInjector;
import app.dialog2.ShareBoardDialogInjector;
import app.dialog2.ShareDialogCallback;

import app.draft.DraftFragmentInjector;

import app.gift.FragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.home.FragmentCallback;

import app.mall.MallFragmentInjector;
import app.mall.MallListFragmentInjector;

import app.message.CallbackMarker;
import app.message.CallbackMarker3;
import app.message.ChatMarkerA;
import app.message.GroupListFragmentInjector;
import app.message.Marker;
import app.message.MarkerInterface2;
import app.message.MarkerInterfaceB;
import app.message.MessageActionCallback;

import app.mine.MineFragmentInjector;

import app.personal.home.PersonalHomeFragmentInjector;

import app.record.RecordFragmentInjector;
import app.record.RecordListFragmentInjector;

import app.reward.RewardFragmentInjector;
import app.reward.RewardHistoryFragmentInjector;
import app.reward.RewardListFragmentInjector;

import app.scrap5.ScrapChildInjector;
import app.scrap.ScrapPanelInjector;
import app.scrap.panel.background.BackgroundPanelInjector;
import app.scrap.panel.brush.BrushPanelInjector;
import app.scrap.panel.frame.FramePanelInjector;
import app.scrap.panel.sticker.StickerPanelInjector;

import app.scrap2.ScrapBookFragmentInjector;
import app.scrap2.ScrapCallback;
import app.scrap2.ScrapMarker;

import app.scrap3.ScrapTemplateFragmentInjector;
import app.scrap3.ScrapThemeFragmentInjector;

import app.scrap5.ScrapComponentInjector;

import app.search.SearchResultFragmentInjector;

import app.sign.SignFragmentInjector;

import app.skin.SkinFragmentInjector;
import app.skin.SkinShopFragmentInjector;

import app.talk.DetailUpdater;
import app.talk.DiceGameResult;

import app.teenager.TeenagerMainBinder;

import app.teenager2.ConfirmPasswordFragmentInjector;
import app.teenager2.SetPasswordFragmentInjector;
import app.teenager2.VerifyPasswordEntryPoint;
import app.teenager2.VerifyResultFragmentInjector;

import app.topic.TopicFragmentInjector;
import app.topic.TopicHotFragmentInjector;
import app.topic.TopicLatestFragmentInjector;
import app.topic.TopicListFragmentInjector;
import app.topic.TopicSearchFragmentInjector;

import app.vip.VipFragmentInjector;

// Fragment-level component that gathers the injector interfaces of all fragments and dialogs.
public abstract class ViewModelComponent implements
        AlbumFragmentInjector,
        ArticleFragmentInjector,
        ChatEmojiFragmentInjector,
        ChatInputFragmentInjector,
        ChatMoreFragmentInjector,
        ChatPanelFragmentInjector,
        ChatStickerFragmentInjector,
        StickerListFragmentInjector,
        StickerManageFragmentInjector,
        ShareImageProvider,
        ScrapBookListLoadContinuation,
        StickerPackFragmentInjector,
        StickerStoreFragmentInjector,
        CommentFragmentInjector,
        CommentListFragmentInjector,
        FragmentInjector,
        BottomDialogInjector,
        ConfirmDialogInjector,
        InputDialogInjector,
        MenuDialogInjector,
        ReportDialogInjector,
        ShareBoardDialogInjector,
        ShareDialogCallback,
        PickerDialogInjector,
        SelectDialogInjector,
        TipDialogInjector,
        AvatarDialogInjector,
        BadgeDialogInjector,
        SkinDetailEntryPoint,
        SkinListDialogInjector,
        BagDialogInjector,
        GiftDialogInjector,
        UserCardDialogInjector,
        ScrapComponentInjector,
        ScrapChildInjector,
        ScrapPanelInjector,
        RecordFragmentInjector,
        RecordListFragmentInjector,
        RewardFragmentInjector,
        RewardHistoryFragmentInjector,
        RewardListFragmentInjector,
        ScrapTemplateFragmentInjector,
        ScrapThemeFragmentInjector,
        SignFragmentInjector,
        SkinFragmentInjector,
        SkinShopFragmentInjector,
        ClubActivityFragmentInjector,
        ClubChatFragmentInjector,
        ClubListFragmentInjector,
        ClubFragmentInjector,
        TeenagerModeRecordViewModel,
        ScrapDetailViewModel,
        ClubSquareFragmentInjector,
        DiaryBookFragmentInjector,
        DiaryCalendarFragmentInjector,
        DiaryCommentFragmentInjector,
        DiaryListFragmentInjector,
        DiaryMoodFragmentInjector,
        DiaryTagFragmentInjector,
        DraftFragmentInjector,
        CollectionFragmentInjector,
        CollectionListFragmentInjector,
        CollectionArticleFragmentInjector,
        CollectionDiaryFragmentInjector,
        DiceGameResult,
        DetailUpdater,
        FragmentCallback,
        TopicFragmentInjector,
        TopicHotFragmentInjector,
        TopicLatestFragmentInjector,
        TopicListFragmentInjector,
        TopicSearchFragmentInjector,
        CallbackMarker3,
        MessageActionCallback,
        MarkerInterfaceB,
        CallbackMarker,
        GroupListFragmentInjector,
        Marker,
        ChatMarkerA,
        MarkerInterface2,
        VipFragmentInjector,
        PersonalHomeFragmentInjector,
        ScrapBookFragmentInjector,
        ScrapMarker,
        ScrapCallback,
        SearchResultFragmentInjector,
        ComponentInjector,
        HistoryInjectorMarker,
        SecurityInjector,
        MallFragmentInjector,
        MallListFragmentInjector,
        MineFragmentInjector,
        TeenagerMainBinder,
        ConfirmPasswordFragmentInjector,
        SetPasswordFragmentInjector,
        VerifyPasswordEntryPoint,
        VerifyResultFragmentInjector,
        BackgroundPanelInjector,
        BrushPanelInjector,
        StickerPanelInjector,
        FramePanelInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
