/*
 * Holds the integer ids of the app's mipmap image resources, each a public static final int that
 * Android's resource system maps back to an image. The values climb by exactly one from 2131689472
 * to 2131689774 in the alphabetical order of the field names, so a name's sorted position decides
 * its id, not any number or word inside the name. Each initializer is a constant expression, so
 * the Java compiler copies these values into every class that reads them, and those classes must
 * be recompiled whenever a value here changes.
 */
package com.zhy.qianyan;

/**
 * The class is final and holds only static constants, so nothing needs an instance and every field
 * is read as R$mipmap.name. Its values form one unbroken run below the run of R$navigation, which
 * starts at 2131755008, so ids from the two classes never collide.
 */
public final class R$mipmap {
    /**
     * This is the first and lowest value of the run. Each later field equals this value plus its
     * zero-based alphabetical position; for example, account_card_background is 2131689472 + 1 =
     * 2131689473.
     */
    public static final int account_bag = 2131689472;

    public static final int account_card_background = 2131689473;

    public static final int account_invite = 2131689474;

    public static final int article_gain = 2131689475;

    public static final int article_interaction = 2131689476;

    public static final int article_like = 2131689477;

    public static final int article_page_bg = 2131689478;

    /**
     * The line-count variants sort by their spelled-out word, not by the count: eight is
     * 2131689479, eleven 2131689480, five 2131689481, four 2131689482 and nine 2131689483. Code
     * that picks a background from a line count must therefore map each count to its own constant
     * rather than add an offset.
     */
    public static final int article_page_eight_line_bg = 2131689479;

    public static final int article_page_eleven_line_bg = 2131689480;

    public static final int article_page_five_line_bg = 2131689481;

    public static final int article_page_four_line_bg = 2131689482;

    public static final int article_page_nine_line_bg = 2131689483;

    public static final int authentication_alipay = 2131689484;

    public static final int authentication_dialog_title = 2131689485;

    public static final int bg_backpack_record_share = 2131689486;

    public static final int bg_chat_mc_seat_give_gift = 2131689487;

    public static final int bg_chat_red_packet_detail_top = 2131689488;

    /**
     * A name that extends another name sorts directly after it, so this id is
     * bg_chat_red_packet_detail_top plus one: 2131689488 + 1 = 2131689489.
     */
    public static final int bg_chat_red_packet_detail_top_small = 2131689489;

    public static final int bg_chat_talk_pk = 2131689490;

    /**
     * The blue and red PK backgrounds do not interleave. The blue set takes 2131689491 to
     * 2131689494 and the red set takes 2131689497 to 2131689500, while content and
     * prize_pool_amount sort between them by their letters c and p.
     */
    public static final int bg_chat_talk_pk_blue_title = 2131689491;

    public static final int bg_chat_talk_pk_blue_vote = 2131689492;

    public static final int bg_chat_talk_pk_blue_vote_num = 2131689493;

    public static final int bg_chat_talk_pk_blue_vote_total = 2131689494;

    public static final int bg_chat_talk_pk_content = 2131689495;

    public static final int bg_chat_talk_pk_prize_pool_amount = 2131689496;

    public static final int bg_chat_talk_pk_red_title = 2131689497;

    public static final int bg_chat_talk_pk_red_vote = 2131689498;

    public static final int bg_chat_talk_pk_red_vote_num = 2131689499;

    public static final int bg_chat_talk_pk_red_vote_total = 2131689500;

    public static final int bg_chat_talk_pk_vs = 2131689501;

    public static final int bg_cloud_storage1 = 2131689502;

    public static final int bg_cloud_storage2 = 2131689503;

    public static final int bg_dialog_chat_dice_game_top = 2131689504;

    public static final int bg_dialog_cloud_storage = 2131689505;

    public static final int bg_guard_transfer_outside = 2131689506;

    /**
     * The left and right bubble sets each run base, then _bottom, then _finished, because shorter
     * prefixes sort first. Each right id is the matching left id plus three; for example,
     * 2131689507 + 3 = 2131689510.
     */
    public static final int bg_im_item_msg_cash_red_packet_left = 2131689507;

    public static final int bg_im_item_msg_cash_red_packet_left_bottom = 2131689508;

    public static final int bg_im_item_msg_cash_red_packet_left_finished = 2131689509;

    public static final int bg_im_item_msg_cash_red_packet_right = 2131689510;

    public static final int bg_im_item_msg_cash_red_packet_right_bottom = 2131689511;

    public static final int bg_im_item_msg_cash_red_packet_right_finished = 2131689512;

    /**
     * Cards 1 to 3 are consecutive, 2131689513 to 2131689515. Single-digit suffixes keep string
     * order and numeric order the same, which stops holding once a suffix has two digits, as the
     * ic_weather entries show.
     */
    public static final int bg_im_userinfo_card_1 = 2131689513;

    public static final int bg_im_userinfo_card_2 = 2131689514;

    public static final int bg_im_userinfo_card_3 = 2131689515;

    public static final int bg_invite_outside = 2131689516;

    public static final int bg_remind_join_mc = 2131689517;

    public static final int bg_teenager_mode_toggle_storage = 2131689518;

    public static final int box_left = 2131689519;

    public static final int box_middle = 2131689520;

    public static final int box_right = 2131689521;

    public static final int club_star_hint_icon = 2131689522;

    public static final int common_dialog_title = 2131689523;

    public static final int common_dialog_title_yellow = 2131689524;

    public static final int dialog_my_account_header = 2131689525;

    public static final int diary_res_21 = 2131689526;

    public static final int diary_res_22 = 2131689527;

    public static final int diary_res_23 = 2131689528;

    /**
     * The 3d faces sort before dice_anim because the digit 3 comes before every letter. Faces 1 to
     * 6 take 2131689529 to 2131689534, so face n is 2131689528 + n.
     */
    public static final int dice_3d_icon_1 = 2131689529;

    public static final int dice_3d_icon_2 = 2131689530;

    public static final int dice_3d_icon_3 = 2131689531;

    public static final int dice_3d_icon_4 = 2131689532;

    public static final int dice_3d_icon_5 = 2131689533;

    public static final int dice_3d_icon_6 = 2131689534;

    public static final int dice_anim = 2131689535;

    public static final int dice_game_sponsor_normal_icon = 2131689536;

    public static final int dice_game_sponsor_select_icon = 2131689537;

    /**
     * The flat dice faces follow the two sponsor icons, and face n is 2131689537 + n; for example,
     * face 6 is 2131689543. That offset holds only while no other name sorts into the dice_icon_
     * range.
     */
    public static final int dice_icon_1 = 2131689538;

    public static final int dice_icon_2 = 2131689539;

    public static final int dice_icon_3 = 2131689540;

    public static final int dice_icon_4 = 2131689541;

    public static final int dice_icon_5 = 2131689542;

    public static final int dice_icon_6 = 2131689543;

    public static final int edit_diary_guide_1 = 2131689544;

    public static final int edit_diary_guide_2 = 2131689545;

    public static final int gift_anim_bg = 2131689546;

    public static final int gift_anim_love = 2131689547;

    public static final int gift_anim_love_small = 2131689548;

    public static final int gift_red_packet_bottom = 2131689549;

    public static final int gift_red_packet_dialog_bg = 2131689550;

    public static final int gift_red_packet_dialog_close_icon = 2131689551;

    public static final int gift_red_packet_icon = 2131689552;

    /**
     * The left and right images each have a base and a _layer entry. open_icon falls between them
     * because o sorts after l and before r, which puts gift_red_packet_left at 2131689553 and
     * gift_red_packet_right at 2131689556.
     */
    public static final int gift_red_packet_left = 2131689553;

    public static final int gift_red_packet_left_layer = 2131689554;

    public static final int gift_red_packet_open_icon = 2131689555;

    public static final int gift_red_packet_right = 2131689556;

    public static final int gift_red_packet_right_layer = 2131689557;

    public static final int gift_wing = 2131689558;

    /**
     * The four message states sort as finish, get, normal and timeout, at 2131689559 to
     * 2131689562. The mine_vip_message_ set repeats that order at 2131689708 to 2131689711, so
     * each pair differs by 149, a gap set only by how many names sort between the two sets.
     */
    public static final int her_vip_message_finish = 2131689559;

    public static final int her_vip_message_get = 2131689560;

    public static final int her_vip_message_normal = 2131689561;

    public static final int her_vip_message_timeout = 2131689562;

    public static final int home_page_guide_1 = 2131689563;

    /**
     * Numbering follows only the names present. home_page_guide_1 and home_page_guide_3 sit next
     * to each other at 2131689563 and 2131689564, so the digit in these names is not an offset.
     */
    public static final int home_page_guide_3 = 2131689564;

    public static final int ic_account_bag = 2131689565;

    public static final int ic_applaud = 2131689566;

    public static final int ic_arrow_up = 2131689567;

    /**
     * ic_avatar_2022 sorts ahead of the ic_avatar_border_ names because the digit 2 comes before
     * the letter b. The border, choose and normal variants follow in letter order, ending with
     * ic_avatar_svip at 2131689575.
     */
    public static final int ic_avatar_2022 = 2131689568;

    public static final int ic_avatar_border_boy_2022 = 2131689569;

    public static final int ic_avatar_border_girl_2022 = 2131689570;

    public static final int ic_avatar_boy_choose = 2131689571;

    public static final int ic_avatar_boy_normal = 2131689572;

    public static final int ic_avatar_girl_choose = 2131689573;

    public static final int ic_avatar_girl_normal = 2131689574;

    public static final int ic_avatar_svip = 2131689575;

    public static final int ic_backpack_gift_anim_close = 2131689576;

    public static final int ic_backpack_gift_anim_share = 2131689577;

    public static final int ic_backpack_how_to_get = 2131689578;

    public static final int ic_backpack_record_gift = 2131689579;

    public static final int ic_badge = 2131689580;

    public static final int ic_binding_alipay_blue = 2131689581;

    public static final int ic_binding_alipay_white = 2131689582;

    public static final int ic_cake = 2131689583;

    public static final int ic_candy_personal_home = 2131689584;

    public static final int ic_candy_sign = 2131689585;

    public static final int ic_chat_mc_seat_give_gift = 2131689586;

    public static final int ic_chat_mc_seat_send_gift_circle_indicator = 2131689587;

    public static final int ic_chat_quick_enter = 2131689588;

    public static final int ic_chat_vip_red_packet_detail = 2131689589;

    /**
     * ic_close, ic_close_dialog and ic_close_dialog_yellow are consecutive, 2131689590 to
     * 2131689592, because each name is a prefix of the next.
     */
    public static final int ic_close = 2131689590;

    public static final int ic_close_dialog = 2131689591;

    public static final int ic_close_dialog_yellow = 2131689592;

    public static final int ic_cloud_storage = 2131689593;

    public static final int ic_club_level_up_tittle = 2131689594;

    public static final int ic_complete = 2131689595;

    public static final int ic_default_avatar = 2131689596;

    public static final int ic_defender = 2131689597;

    public static final int ic_dialog_gift_exchange_add = 2131689598;

    public static final int ic_dialog_gift_exchange_coin = 2131689599;

    public static final int ic_dialog_gift_exchange_minus = 2131689600;

    public static final int ic_download_emoticon = 2131689601;

    public static final int ic_failed = 2131689602;

    public static final int ic_favorite_article_tip = 2131689603;

    public static final int ic_focused = 2131689604;

    public static final int ic_gift_chat_user_info = 2131689605;

    public static final int ic_guard_transfer_outside_button = 2131689606;

    public static final int ic_hint_talk_pk = 2131689607;

    /**
     * The input action icons run camera through talk in letter order, 2131689608 to 2131689617,
     * and emoji, keyboard, more and voice follow them. Their order here is alphabetical, so their
     * position says nothing about display order.
     */
    public static final int ic_im_input_action_camera = 2131689608;

    public static final int ic_im_input_action_diary = 2131689609;

    public static final int ic_im_input_action_dice = 2131689610;

    public static final int ic_im_input_action_friend = 2131689611;

    public static final int ic_im_input_action_gift = 2131689612;

    public static final int ic_im_input_action_image = 2131689613;

    public static final int ic_im_input_action_pk = 2131689614;

    public static final int ic_im_input_action_red_packet = 2131689615;

    public static final int ic_im_input_action_stickers = 2131689616;

    public static final int ic_im_input_action_talk = 2131689617;

    public static final int ic_im_input_emoji = 2131689618;

    public static final int ic_im_input_keyboard = 2131689619;

    public static final int ic_im_input_more = 2131689620;

    public static final int ic_im_input_voice = 2131689621;

    public static final int ic_im_mc_disable = 2131689622;

    public static final int ic_im_mc_enable = 2131689623;

    public static final int ic_im_mc_highlight_1 = 2131689624;

    public static final int ic_im_mc_highlight_2 = 2131689625;

    public static final int ic_im_mc_highlight_3 = 2131689626;

    public static final int ic_invite_outside_button = 2131689627;

    public static final int ic_item_msg_cash_red_packet = 2131689628;

    public static final int ic_item_msg_cash_red_packet_finished = 2131689629;

    public static final int ic_item_msg_cash_red_packet_timeout = 2131689630;

    public static final int ic_launcher = 2131689631;

    public static final int ic_level_up_tittle = 2131689632;

    public static final int ic_light = 2131689633;

    public static final int ic_message_comment = 2131689634;

    public static final int ic_message_ease_worries_room = 2131689635;

    public static final int ic_message_mc = 2131689636;

    public static final int ic_message_notify = 2131689637;

    public static final int ic_mine_talk_flag = 2131689638;

    public static final int ic_mine_vip = 2131689639;

    public static final int ic_mood_happy = 2131689640;

    public static final int ic_mood_sad = 2131689641;

    public static final int ic_mutual_focus = 2131689642;

    public static final int ic_my_account_hint = 2131689643;

    public static final int ic_no_focus = 2131689644;

    public static final int ic_no_vip = 2131689645;

    public static final int ic_novice_candy = 2131689646;

    public static final int ic_novice_growth = 2131689647;

    public static final int ic_pk = 2131689648;

    public static final int ic_pk_vote_btn = 2131689649;

    public static final int ic_prompt = 2131689650;

    public static final int ic_red_packet_nice = 2131689651;

    public static final int ic_rule_chat_talk_pk = 2131689652;

    public static final int ic_scan_line = 2131689653;

    public static final int ic_sign = 2131689654;

    public static final int ic_signed = 2131689655;

    public static final int ic_stickers_upload = 2131689656;

    public static final int ic_support_staff = 2131689657;

    public static final int ic_svip = 2131689658;

    public static final int ic_teenager_mode = 2131689659;

    public static final int ic_teenager_mode_state_disable = 2131689660;

    public static final int ic_teenager_mode_state_enable = 2131689661;

    public static final int ic_toast_call = 2131689662;

    public static final int ic_toast_candy = 2131689663;

    public static final int ic_toast_club_rush = 2131689664;

    public static final int ic_toast_coin = 2131689665;

    public static final int ic_toast_growth_candy = 2131689666;

    public static final int ic_toast_growth_coin = 2131689667;

    public static final int ic_toast_growth_value = 2131689668;

    public static final int ic_toast_vip = 2131689669;

    public static final int ic_toast_wallet = 2131689670;

    public static final int ic_upload = 2131689671;

    public static final int ic_vip = 2131689672;

    public static final int ic_vip_pay_alipay = 2131689673;

    public static final int ic_vip_pay_qq = 2131689674;

    /**
     * Weather icons sort as strings, not numbers. ic_weather_0 is 2131689675 and ic_weather_1 is
     * 2131689676; ic_weather_10 to ic_weather_19 follow at 2131689677 to 2131689686, then
     * ic_weather_2 at 2131689687, ic_weather_20 to ic_weather_22, and ic_weather_3 at 2131689691.
     * A weather code therefore cannot become an id as 2131689675 + code: code 2 would land on
     * ic_weather_10.
     */
    public static final int ic_weather_0 = 2131689675;

    public static final int ic_weather_1 = 2131689676;

    public static final int ic_weather_10 = 2131689677;

    public static final int ic_weather_11 = 2131689678;

    public static final int ic_weather_12 = 2131689679;

    public static final int ic_weather_13 = 2131689680;

    public static final int ic_weather_14 = 2131689681;

    public static final int ic_weather_15 = 2131689682;

    public static final int ic_weather_16 = 2131689683;

    public static final int ic_weather_17 = 2131689684;

    public static final int ic_weather_18 = 2131689685;

    public static final int ic_weather_19 = 2131689686;

    public static final int ic_weather_2 = 2131689687;

    public static final int ic_weather_20 = 2131689688;

    public static final int ic_weather_21 = 2131689689;

    public static final int ic_weather_22 = 2131689690;

    public static final int ic_weather_3 = 2131689691;

    public static final int ic_weather_4 = 2131689692;

    public static final int ic_weather_5 = 2131689693;

    public static final int ic_weather_6 = 2131689694;

    public static final int ic_weather_7 = 2131689695;

    public static final int ic_weather_8 = 2131689696;

    public static final int ic_weather_9 = 2131689697;

    public static final int ic_write = 2131689698;

    /**
     * This name sorts after ic_write, not among the ic_ names, because the underscore in ic_ comes
     * before the letter o in icon. That makes its id ic_write plus one: 2131689699.
     */
    public static final int icon_pk_small = 2131689699;

    public static final int info_negative_button = 2131689700;

    public static final int info_positive_button = 2131689701;

    public static final int invite_code_copy = 2131689702;

    public static final int invite_share_img = 2131689703;

    public static final int login_bg = 2131689704;

    public static final int login_logo = 2131689705;

    public static final int logo_round = 2131689706;

    public static final int logo_text = 2131689707;

    public static final int mine_vip_message_finish = 2131689708;

    public static final int mine_vip_message_get = 2131689709;

    public static final int mine_vip_message_normal = 2131689710;

    public static final int mine_vip_message_timeout = 2131689711;

    public static final int my_account_header = 2131689712;

    public static final int nim_default_img_failed = 2131689713;

    public static final int nim_emoji_del = 2131689714;

    public static final int nim_emoji_icon = 2131689715;

    public static final int nim_emoji_icon_inactive = 2131689716;

    public static final int nim_image_default = 2131689717;

    public static final int nim_image_download_failed = 2131689718;

    public static final int nim_moon_page_selected = 2131689719;

    public static final int nim_moon_page_unselected = 2131689720;

    public static final int novice_pack_bg = 2131689721;

    public static final int novice_pack_button = 2131689722;

    public static final int novice_pack_shine = 2131689723;

    public static final int personal_bg = 2131689724;

    public static final int personal_favorite = 2131689725;

    public static final int personal_focus = 2131689726;

    public static final int personal_mouse = 2131689727;

    public static final int personal_mouse_hint = 2131689728;

    public static final int personal_mouse_vip = 2131689729;

    public static final int personal_skin = 2131689730;

    public static final int price_storage = 2131689731;

    /**
     * Each still voice image is followed by its playback frames. rc_ic_voice_receive is 2131689732
     * and its play1 to play3 frames are 2131689733 to 2131689735; the sent set repeats the pattern
     * four higher, at 2131689736 to 2131689739.
     */
    public static final int rc_ic_voice_receive = 2131689732;

    public static final int rc_ic_voice_receive_play1 = 2131689733;

    public static final int rc_ic_voice_receive_play2 = 2131689734;

    public static final int rc_ic_voice_receive_play3 = 2131689735;

    public static final int rc_ic_voice_sent = 2131689736;

    public static final int rc_ic_voice_sent_play1 = 2131689737;

    public static final int rc_ic_voice_sent_play2 = 2131689738;

    public static final int rc_ic_voice_sent_play3 = 2131689739;

    public static final int rc_voice_unread = 2131689740;

    public static final int record_clock = 2131689741;

    public static final int recording_cancel = 2131689742;

    /**
     * Levels 1 to 7 are consecutive, 2131689743 to 2131689749, and single digits keep string order
     * equal to numeric order, so level n is 2131689742 + n. A level of 0 under that formula would
     * give recording_cancel, which holds 2131689742.
     */
    public static final int recording_level_1 = 2131689743;

    public static final int recording_level_2 = 2131689744;

    public static final int recording_level_3 = 2131689745;

    public static final int recording_level_4 = 2131689746;

    public static final int recording_level_5 = 2131689747;

    public static final int recording_level_6 = 2131689748;

    public static final int recording_level_7 = 2131689749;

    public static final int recording_mic = 2131689750;

    public static final int red_packet_tip_small_icon = 2131689751;

    public static final int right_white_arrow_icon = 2131689752;

    public static final int shanyan_loading_bg = 2131689753;

    public static final int share_top_image = 2131689754;

    public static final int share_top_image1 = 2131689755;

    public static final int silk = 2131689756;

    public static final int splash_1 = 2131689757;

    public static final int splash_2 = 2131689758;

    public static final int splash_3 = 2131689759;

    public static final int splash_default_logo = 2131689760;

    public static final int splash_slogan = 2131689761;

    /**
     * Sorted by spelling, star_one is 2131689762, star_three is 2131689763 and star_two is
     * 2131689764. The constants are not in one-two-three order, so a star count must be mapped to
     * them explicitly.
     */
    public static final int star_one = 2131689762;

    public static final int star_three = 2131689763;

    public static final int star_two = 2131689764;

    public static final int teenager_def_icon = 2131689765;

    public static final int teenager_dialog_title = 2131689766;

    public static final int teenager_edit = 2131689767;

    public static final int teenager_mode_settings = 2131689768;

    public static final int teenager_mode_vip = 2131689769;

    public static final int user_agree_hint = 2131689770;

    public static final int vip_box_bg = 2131689771;

    public static final int vip_card_bg = 2131689772;

    public static final int vip_icon_storage = 2131689773;

    /**
     * This is the highest value of the run, 2131689774.
     */
    public static final int vip_top_bg = 2131689774;

    /**
     * The constructor takes no arguments and has an empty body; an instance adds nothing, because
     * every field is static.
     */
    public R$mipmap() {
    }
}
