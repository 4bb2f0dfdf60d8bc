/*
 * Fills DRouter's route map with one activity route per screen, each keyed by the qianyan scheme,
 * the app host and the path. load adds one entry per call to the private activity helper, which
 * builds the key and the RouterMeta from the same path, so the two can't drift apart. Activities
 * are named by their full class name as a string, so a rename or a package move isn't caught when
 * building and the string must be edited along with it.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * The route table that DRouter's build plugin writes from the {@code @Router} annotations; there is
 * no plugin in this build, so it is kept here by hand. RouterStore loads it on the first request.
 * A screen's route is added here when its activity comes into the build.
 */
public class RouterLoader extends MetaLoader {

    /**
     * Each call adds one entry to the raw map it is given. The entries are written in the
     * alphabetical order of their paths. That order has no effect on lookup, but it makes a
     * repeated path easy to spot, and a repeated path would replace the earlier entry since both
     * get the same key.
     */
    @Override
    public void load(Map data) {
        // The settings and account screens come from ui.setting and its account and cancellation
        // subpackages; the four account_cancellation paths are four separate keys.
        activity(data, "/app/about", "com.zhy.qianyan.ui.setting.AboutActivity");
        activity(data, "/app/account_cancellation", "com.zhy.qianyan.ui.setting.cancellation.AccountCancellationActivity");
        activity(data, "/app/account_cancellation_reason", "com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity");
        activity(data, "/app/account_cancellation_status", "com.zhy.qianyan.ui.setting.cancellation.AccountCancellationStatusActivity");
        activity(data, "/app/account_cancellation_verify", "com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity");
        activity(data, "/app/account_manager", "com.zhy.qianyan.ui.setting.account.AccountManagerActivity");
        activity(data, "/app/account_security", "com.zhy.qianyan.ui.setting.account.AccountSecurityActivity");
        // add_friend is in the message package though its path doesn't say so; the path never
        // tells the package, so check the class string when moving a screen.
        activity(data, "/app/add_friend", "com.zhy.qianyan.ui.message.AddFriendActivity");
        // The article routes all point into ui.found.article, with paths shorter than the class
        // names, e.g. /app/article opens ArticleDetailActivity.
        activity(data, "/app/article", "com.zhy.qianyan.ui.found.article.ArticleDetailActivity");
        activity(data, "/app/article_all_tag", "com.zhy.qianyan.ui.found.article.ArticleAllTagActivity");
        activity(data, "/app/article_page_list", "com.zhy.qianyan.ui.found.article.ArticlePageListActivity");
        activity(data, "/app/article_rank", "com.zhy.qianyan.ui.found.article.ArticleRankActivity");
        activity(data, "/app/article_single_tag", "com.zhy.qianyan.ui.found.article.ArticleSingleTagActivity");
        activity(data, "/app/authentication", "com.zhy.qianyan.ui.setting.AuthenticationActivity");
        activity(data, "/app/bag", "com.zhy.qianyan.ui.setting.bag.BagActivity");
        activity(data, "/app/bag_record", "com.zhy.qianyan.ui.setting.bag.BagRecordActivity");
        // This route leads outside ui, to utils.scan, as /app/image_crop leads to view.cropper.
        activity(data, "/app/bar_code_scanning", "com.zhy.qianyan.utils.scan.BarCodeScanningActivity");
        activity(data, "/app/bind_phone", "com.zhy.qianyan.ui.setting.account.BindPhoneActivity");
        activity(data, "/app/binding_alipay", "com.zhy.qianyan.ui.message.BindingAlipayActivity");
        // Path and class name differ here: /app/black opens BlackListActivity.
        activity(data, "/app/black", "com.zhy.qianyan.ui.setting.black.BlackListActivity");
        // The three red packet detail routes differ only in the packet kind, in both path and
        // class name.
        activity(data, "/app/chat_cash_red_packet_detail", "com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity");
        activity(data, "/app/chat_gift_red_packet_detail", "com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity");
        activity(data, "/app/chat_room", "com.zhy.qianyan.ui.message.ChatRoomConversationActivity");
        activity(data, "/app/chat_room_detail", "com.zhy.qianyan.ui.message.ChatRoomDetailActivity");
        activity(data, "/app/chat_vip_red_packet_detail", "com.zhy.qianyan.ui.message.ChatVipRedPacketDetailActivity");
        activity(data, "/app/choose_remind_member", "com.zhy.qianyan.ui.message.ChooseRemindMemberActivity");
        // City and province are separate routes, CityActivity and ProvinceActivity, both in
        // ui.setting.info.
        activity(data, "/app/city", "com.zhy.qianyan.ui.setting.info.CityActivity");
        activity(data, "/app/club_chat_detail", "com.zhy.qianyan.ui.message.ClubChatDetailActivity");
        activity(data, "/app/club_conversation", "com.zhy.qianyan.ui.message.ClubConversationActivity");
        // /app/club_create opens ClubEditActivity, the same class that holds the club form's join
        // options; no separate create screen is registered here.
        activity(data, "/app/club_create", "com.zhy.qianyan.ui.club.ClubEditActivity");
        activity(data, "/app/club_guest_conversation", "com.zhy.qianyan.ui.message.ClubGuestConversationActivity");
        activity(data, "/app/club_home", "com.zhy.qianyan.ui.club.ClubHomeActivity");
        activity(data, "/app/club_remove", "com.zhy.qianyan.ui.club.ClubRemoveActivity");
        activity(data, "/app/club_search", "com.zhy.qianyan.ui.club.ClubSearchActivity");
        activity(data, "/app/club_title", "com.zhy.qianyan.ui.message.ClubTitleActivity");
        activity(data, "/app/comment_list", "com.zhy.qianyan.ui.message.CommentListActivity");
        activity(data, "/app/create_group_chat", "com.zhy.qianyan.ui.message.CreateGroupChatActivity");
        // Diary screens are in ui.diary: this detail, the editor at /app/edit, the gift log and
        // the photo viewer.
        activity(data, "/app/diary", "com.zhy.qianyan.ui.diary.DiaryDetailActivity");
        // The dress_up routes open the SyviNex screens in ui.setting.syvinex, so search for the
        // class name, not the path, to find them.
        activity(data, "/app/dress_up", "com.zhy.qianyan.ui.setting.syvinex.SyviNexActivity");
        activity(data, "/app/dress_up_detail", "com.zhy.qianyan.ui.setting.syvinex.SyviNexDetailActivity");
        activity(data, "/app/dress_up_search", "com.zhy.qianyan.ui.setting.syvinex.SyviNexSearchActivity");
        activity(data, "/app/edit", "com.zhy.qianyan.ui.diary.EditActivity");
        activity(data, "/app/edit_article", "com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity");
        activity(data, "/app/edit_article_page", "com.zhy.qianyan.ui.found.article.EditArticlePageActivity");
        activity(data, "/app/edit_group_chat_name", "com.zhy.qianyan.ui.message.EditGroupChatNameActivity");
        activity(data, "/app/edit_group_chat_nick", "com.zhy.qianyan.ui.message.EditGroupChatNickActivity");
        // Scrap routes point into ui.scrap; edit_scrap_book_cover is a route of its own, not part
        // of edit_scrap_book.
        activity(data, "/app/edit_scrap", "com.zhy.qianyan.ui.scrap.EditScrapActivity");
        activity(data, "/app/edit_scrap_book", "com.zhy.qianyan.ui.scrap.EditScrapBookActivity");
        activity(data, "/app/edit_scrap_book_cover", "com.zhy.qianyan.ui.scrap.EditScrapBookCoverActivity");
        activity(data, "/app/favorite", "com.zhy.qianyan.ui.setting.FavoriteActivity");
        activity(data, "/app/feed_back", "com.zhy.qianyan.ui.setting.FeedbackActivity");
        activity(data, "/app/focus", "com.zhy.qianyan.ui.setting.FocusActivity");
        activity(data, "/app/found_search", "com.zhy.qianyan.ui.found.FoundSearchActivity");
        activity(data, "/app/friend", "com.zhy.qianyan.ui.message.FriendActivity");
        activity(data, "/app/gesture_unlock", "com.zhy.qianyan.ui.setting.GestureUnlockActivity");
        activity(data, "/app/gift_log", "com.zhy.qianyan.ui.diary.GiftLogListActivity");
        // Group chat routes, like the club and private conversations, all open classes in
        // ui.message.
        activity(data, "/app/group_chat_detail", "com.zhy.qianyan.ui.message.GroupChatDetailActivity");
        activity(data, "/app/group_chat_list", "com.zhy.qianyan.ui.message.GroupChatListActivity");
        activity(data, "/app/group_conversation", "com.zhy.qianyan.ui.message.GroupConversationActivity");
        activity(data, "/app/help_and_feedback", "com.zhy.qianyan.ui.setting.HelpAndFeedbackActivity");
        activity(data, "/app/help_detail", "com.zhy.qianyan.ui.setting.HelpDetailActivity");
        // /app/history opens HistoryActivity in setting.account.
        activity(data, "/app/history", "com.zhy.qianyan.ui.setting.account.HistoryActivity");
        activity(data, "/app/image_crop", "com.zhy.qianyan.view.cropper.ImageCropActivity");
        activity(data, "/app/invite", "com.zhy.qianyan.ui.club.InviteActivity");
        activity(data, "/app/invite_code", "com.zhy.qianyan.ui.login.InviteCodeActivity");
        // /app/main opens MainActivity and /app/login opens LoginActivity, built with the same
        // trailing arguments as every other route.
        activity(data, "/app/login", "com.zhy.qianyan.ui.login.LoginActivity");
        activity(data, "/app/main", "com.zhy.qianyan.ui.main.MainActivity");
        activity(data, "/app/mine_article", "com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity");
        // mine_diary and mine_talk open classes in ui.message, while mine_article and mine_qr_code
        // lead to ui.found.article and ui.mine.
        activity(data, "/app/mine_diary", "com.zhy.qianyan.ui.message.MineDiaryActivity");
        activity(data, "/app/mine_qr_code", "com.zhy.qianyan.ui.mine.MineQRCodeActivity");
        activity(data, "/app/mine_talk", "com.zhy.qianyan.ui.message.MineTalkActivity");
        activity(data, "/app/modify_password", "com.zhy.qianyan.ui.setting.account.ModifyPasswordActivity");
        activity(data, "/app/my_account", "com.zhy.qianyan.ui.setting.account.MyAccountActivity");
        activity(data, "/app/my_bill", "com.zhy.qianyan.ui.setting.account.MyBillActivity");
        // /app/my_talk opens TalkMyListActivity, whose name puts the words in another order.
        activity(data, "/app/my_talk", "com.zhy.qianyan.ui.found.talk.TalkMyListActivity");
        activity(data, "/app/notification_setting", "com.zhy.qianyan.ui.setting.NotificationSettingActivity");
        activity(data, "/app/notify_list", "com.zhy.qianyan.ui.message.NotifyListActivity");
        activity(data, "/app/personal_dress", "com.zhy.qianyan.ui.message.PersonalDressActivity");
        activity(data, "/app/personal_home", "com.zhy.qianyan.ui.personal.PersonalHomeActivity");
        activity(data, "/app/photo_view", "com.zhy.qianyan.ui.diary.PhotoViewActivity");
        // plain_web and web, the last entry, open two different web view activities in ui.web.
        activity(data, "/app/plain_web", "com.zhy.qianyan.ui.web.PlainWebViewActivity");
        activity(data, "/app/preview_emoticon", "com.zhy.qianyan.ui.message.PreviewEmoticonActivity");
        activity(data, "/app/preview_picture", "com.zhy.qianyan.ui.message.PreviewPictureActivity");
        activity(data, "/app/privacy", "com.zhy.qianyan.ui.setting.PrivacyActivity");
        activity(data, "/app/private_conversation", "com.zhy.qianyan.ui.message.PrivateConversationActivity");
        activity(data, "/app/province", "com.zhy.qianyan.ui.setting.info.ProvinceActivity");
        activity(data, "/app/recycle_bin", "com.zhy.qianyan.ui.setting.RecycleBinActivity");
        activity(data, "/app/remove_group_member", "com.zhy.qianyan.ui.message.RemoveGroupMemberActivity");
        // scrap opens ScrapDetailActivity and scrap_book_home opens ScrapBookDetailActivity.
        activity(data, "/app/scrap", "com.zhy.qianyan.ui.scrap.ScrapDetailActivity");
        activity(data, "/app/scrap_book_home", "com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity");
        activity(data, "/app/scrap_template", "com.zhy.qianyan.ui.scrap.ScrapTemplateActivity");
        activity(data, "/app/search", "com.zhy.qianyan.ui.search.SearchActivity");
        activity(data, "/app/send_cash_red_packet", "com.zhy.qianyan.ui.message.SendCashRedPacketActivity");
        activity(data, "/app/set_club_chat_manager", "com.zhy.qianyan.ui.message.SetClubChatManagerActivity");
        activity(data, "/app/set_gesture_unlock", "com.zhy.qianyan.ui.setting.SetGestureUnlockActivity");
        activity(data, "/app/setting", "com.zhy.qianyan.ui.setting.SettingActivity");
        // The three share_to routes pick the target kind by path: club chat, friend or group chat.
        activity(data, "/app/share_to_club_chat", "com.zhy.qianyan.ui.message.ShareToClubChatActivity");
        activity(data, "/app/share_to_friend", "com.zhy.qianyan.ui.message.ShareToFriendActivity");
        activity(data, "/app/share_to_group_chat", "com.zhy.qianyan.ui.message.ShareToGroupChatActivity");
        // Star routes point into ui.found.star.
        activity(data, "/app/star_fans", "com.zhy.qianyan.ui.found.star.StarFansListActivity");
        activity(data, "/app/star_home", "com.zhy.qianyan.ui.found.star.StarHomeActivity");
        activity(data, "/app/star_post", "com.zhy.qianyan.ui.found.star.StarPostDetailActivity");
        activity(data, "/app/star_post_edit", "com.zhy.qianyan.ui.found.star.StarPostEditActivity");
        activity(data, "/app/system_notice", "com.zhy.qianyan.ui.setting.SystemNoticeActivity");
        activity(data, "/app/talk_all_tag", "com.zhy.qianyan.ui.found.talk.TalkAllTagActivity");
        activity(data, "/app/talk_create", "com.zhy.qianyan.ui.found.talk.TalkCreateActivity");
        activity(data, "/app/talk_edit", "com.zhy.qianyan.ui.found.talk.TalkEditActivity");
        // The nine teenager_mode routes all open classes in ui.teenager, each named after its path
        // with TeenagerMode in front.
        activity(data, "/app/teenager_mode_diary_detail", "com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity");
        activity(data, "/app/teenager_mode_edit_diary", "com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity");
        activity(data, "/app/teenager_mode_main", "com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity");
        activity(data, "/app/teenager_mode_mine", "com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity");
        activity(data, "/app/teenager_mode_password", "com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity");
        activity(data, "/app/teenager_mode_record", "com.zhy.qianyan.ui.teenager.TeenagerModeRecordActivity");
        activity(data, "/app/teenager_mode_recycle_bin", "com.zhy.qianyan.ui.teenager.TeenagerModeRecycleBinActivity");
        activity(data, "/app/teenager_mode_settings", "com.zhy.qianyan.ui.teenager.TeenagerModeSettingsActivity");
        activity(data, "/app/teenager_mode_vip", "com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity");
        // The profile screens user_info, user_job and user_tag are in ui.setting.info; user_job
        // opens JobActivity.
        activity(data, "/app/user_info", "com.zhy.qianyan.ui.setting.info.UserInfoActivity");
        activity(data, "/app/user_job", "com.zhy.qianyan.ui.setting.info.JobActivity");
        activity(data, "/app/user_tag", "com.zhy.qianyan.ui.setting.info.UserTagActivity");
        // Last entry; a new screen goes in at its place in the path order.
        activity(data, "/app/web", "com.zhy.qianyan.ui.web.WebViewActivity");
    }

    /** Puts a route under the key RouterStore looks up: scheme@@host$$path. */
    @SuppressWarnings("unchecked")
    private static void activity(Map data, String path, String activityName) {
        // For path /app/about the key is qianyan@@app$$/app/about, because the path keeps its
        // leading slash. The same scheme, host and path go into assembleRouter, and every route
        // passes null, 0 and false for the remaining arguments.
        data.put("qianyan@@app$$" + path, RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("qianyan", "app", path, activityName, null, null, null, 0, 0, false));
    }
}
