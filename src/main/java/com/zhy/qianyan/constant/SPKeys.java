/*
 * Holds string keys, mostly fixed, and one method that builds a key per user and per day. Keys
 * ending in an underscore act as prefixes, and getAppUseTimeKey joins several parts into one key.
 * A key's string, not the constant's name, identifies stored data, so changing a string leaves
 * data saved under the old string unreachable.
 */
package com.zhy.qianyan.constant;

import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.utils.CalendarUtil;

public class SPKeys {

    //聊天室是否静音
    public static final String CHAT_IS_SOUND_OFF = "chat_is_sound_off_";

    /**
     * Builds "useTime_" + user id + "_" + today's date from CalendarUtil, so each user gets a new
     * key each day; for example, user 2293 gets "useTime_2293_" followed by the date text. It
     * calls getUserId() on whatever UserInfo.getUserInfo() returns, so a null there throws
     * NullPointerException.
     */
    public static String getAppUseTimeKey(){
        return "useTime_" + UserInfo.getUserInfo().getUserId() + "_"+ CalendarUtil.INSTANCE.getNowDate();
    }

    /**
     * Unlike VIP_AT_MICROPHONE_TIP below, this key has no trailing underscore, so a suffix
     * appended to it would run straight into the word.
     */
    public static final String MANAGER_AT_MICROPHONE = "manager_at_microphone";

    /**
     * Ends in an underscore, so an appended suffix stays separated; for example, an id of 7 gives
     * "vip_at_microphone_tip_7".
     */
    public static final String VIP_AT_MICROPHONE_TIP = "vip_at_microphone_tip_";

    //禁止麦序
    public static final String BANNED_MICROPHONE = "banned_microphone_";

    //microphone已经被移除
    public static final String MICROPHONE_HIDE = "microphone_hide";

    //和聊天室相关的参数
    public static final String CHAT_ROOM_BACKGROUND_ID = "chat_room_background_id";

    public static final String CHAT_ROOM_BACKGROUND_PATH = "chat_room_background_path";

    public static final String CHAT_ROOM_LAST_ID = "chat_room_last_id";

    public static final String CHAT_ROOM_TIME_OUT = "chat_room_time_out";

    //新用户退出倒计时时间
    public static final String CHAT_ROOM_QUIT_TIME = "chat_room_quit_time";

    public static final String CHAT_ROOM_ANNOUNCEMENT = "chat_room_announcement";

    //确定用户的设备号是否可以获取到权限
    public static final String IMEI_PERMISSION = "imei_permission";

    public static final String IS_REPORT_FOR_OBLEVEL = "is_report_for_oblevel";

    public static final String IS_REQUEST_UPDATE_FOR_OBLEVEL = "is_request_update_for_oblevel";

    //热更新后的文件路径
    public static final String HOT_UPDATE_BUNDLE_PATH = "hot_update_bundle_path";

    //是否已热更新
    public static final String IS_HOT_UPDATE_FOR_BUNDLE = "is_hot_update_for_bundle";

    /**
     * The stored string ends in 2 and differs from the constant name's lowercase form, so look it
     * up through this constant, not by a spelled-out name.
     */
    public static final String EXIT_APP_ENCOURAGE = "exit_app_encourage2";

    // 展示编辑器内部的一些新的功能
    public static final String DIARY_DETAIL_EDIT_TIPS = "diary_detail_edit_tips";

    //默认的日记模板
    public static final String EDIT_DIARY_DEFAULT_CONTENT = "edit_diary_default_content";

    //默认的日记模板的id
    public static final String EDIT_DIARY_DEFAULT_CONTENT_ID = "edit_diary_default_content_id";

    //聊天中心-群聊：新手提示气泡
    public static final String MINE_GROUP_CHAT_TIP = "mine_group_chat_tip";

    //进群页面的新手引导
    public static final String GROUP_CHAT_GUIDE = "group_chat_guide_new";

    //开机自动加载splash广告
    public static final String ADROI_SPLASH = "adroi_splash";

    //设置自动加载splash广告时间
    public static final String ADROI_SPLASH_FREQUENCY = "adroi_splash_frequency";

    //有新群头衔消息
    public static final String HAS_NEW_CLUB_TITLE = "has_new_club_title";

    //融云第一次红点相册key
    public static final String RC_ADD_RED_DOT_KEY = "rc_add_red_dot_key";

    // 第一次收钱五毛红包提示
    public static final String IM_ACTION_CASH_RED_PACKET_FIRST_OPEN = "im_action_cash_red_packet_first_open";

    // 聊天记录是否已经同步过了
    public static final String IM_SYNC_CHAT_HISTORY_COMPLETE = "im_sync_chat_history_complete";

    // 群的隐私政策
    public static final String ACCEPT_PRIVACY_POLICY = "accept_privacy_policy";

    // 同步的聊天记录的节点
    public static final String IM_SYNC_CHAT_HISTORY_TIME_STAMP = "im_sync_chat_history_time_stamp";

    // 隐藏系统文章收藏的提示气泡
    public static final String HIDE_ARTICLE_FAVORITE_TIP = "hide_article_favorite_tip";

    // 群里拍了弹提示指南，只教一次
    public static final String CLUB_CHAT_SEND_TO_SERVICE = "club_chat_send_to_service";

    public static final String SHARE_DIARY_GUIDE_KEY = "share_diary_guide_key";

    //OAID标识符
    public static final String OAID_SAVE = "oaid_save";

    //上传头像引导key
    public static final String UPLOAD_FACE_GUIDE = "upload_face_guide";

    //七日赠送时未读评论状态通知提示:是否已经有提示
    public static final String SEVEN_DAY_SIGN_IN_REWARD_REMINDER_COMMENT_STATUS = "7_day_sign_in_reward_reminder_comment_status";

    //App应用每天的第一次打开的key
    public static final String APP_UPDATE_VERSION_EVERY_DAY_FIRST_TIME_OPEN = "app_update_version_every_day_first_time_open";

    //App应用第一次打开的key
    public static final String APP_UPDATE_VERSION_FIRST_TIME_OPEN = "app_update_version_first_time_open";


    public static final String SHARE_CDN_DOMAIN = "share_cdn_domain";

}
