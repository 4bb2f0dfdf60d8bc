/*
 * Defines int message codes in four nested groups, each starting with a base member equal to its
 * range start: Scrap 1000, BusEvent 2000, QianYan 3000 and Diary 4000. Members are implicitly
 * public static final, and each group counts up from its base. Codes therefore stay unique across
 * all groups as long as no group passes the next thousand. A new code should take the next free
 * number in its group, for example 2045, 1006, 3026 or 4006.
 */
package com.zhy.qianyan.constant;

/**
 * description: 各页面之间的交互
 */

public interface WhatConstants {

    /**
     * Codes run from 2000 to 2044 with no gaps or repeats, so any member can be told apart from
     * the others by its value alone, as a switch needs.
     */
    interface BusEvent {
        int BUSEVENT = 2000;
        int CREATE_BOOK_SUCCESS = 2001;           //创建独家记忆成功
        int EDIT_BOOK_SUCCESS = 2002;             //编辑独家记忆成功
        int DELETE_BOOK_SUCCESS = 2003;           //删除独家记忆成功
        int LIKE_BOOK_SUCCESS = 2004;             //喜欢/私聊独家记忆成功
        int CANCEL_LIKE_BOOK_SUCCESS = 2005;      //取消喜欢/私聊独家记忆成功
        int COMMENT_SCRAP_SUCCESS = 2006;         //评论扬帆成功
        int SAVE_SCRAP_SUCCESS = 2007;            //保存书页成功
        int DELETE_SCRAP_SUCCESS = 2008;          //删除书页成功
        int EDIT_SCRAP_SUCCESS = 2009;            //编辑书页成功
        int DELETE_COMMENT_SUCCESS = 2010;        //删除扬帆评论成功
        int SET_BOOK_LIKE_NUM = 2011;             //设置书本的喜欢数和私聊数
        int SAVE_SCARP_FAIL = 2012;               //保存书页失败
        int CHOOSE_USER = 2013;                   //圈叉私聊用户
        int CANCEL_CHOOSE_USER = 2014;            //取消圈叉私聊用户
        int REMOVE_GROUP_CHAT_SUCCESS = 2015;     //移除群聊成功
        int QUIT_GROUP_CHAT_SUCCESS = 2016;       //退出群聊成功
        int REMOVE_GROUP_CHAT_MEMBER_SUCCESS = 2017;//移除群成员成功
        int EDIT_GROUP_CHAT_NAME_SUCCESS = 2018;    //编辑群聊名称成功
        int EDIT_GROUP_NICKNAME_SUCCESS = 2019;   //编辑群聊的我的备注
        int INVITE_GROUP_MEMBER_SUCCESS = 2020;   //添加成员成功刷新信息
        int QUIT_GROUP_MESSAGE = 2021;            //有人退出广播
        int JOIN_GROUP_MESSAGE = 2022;            //有人加入广播
        int REMOVE_MEMBER_MESSAGE = 2023;         //移除群成员广播
        int OPERATION_SCARP = 2024;             //操作书摘后广播发送到聊天群中，红点提醒
        int REMOVE_FROM_CLUB = 2025;              //操作群聊成功后广播的Msg Type
        int HIDE_COMMENT_ADVERT = 2026;  //操作隐藏评论入口的点击事件
        int CLOSE_EXTENSION = 2027;     //关闭键盘以及抽屉
        int SHARE_FINE_GOODS_SUCCESS = 2028;//分享精品成功
        int CREATE_GROUP_SUCCESS = 2029;//创建群聊成功
        int WECHAT_PAY_RESULT = 2030; //微信支付回调
        int ALIPAY_RESULT = 2031;//支付宝支付回调
        int QQPAY_RESULT = 2032;//QQ支付宝支付回调
        int SHARE_DIARY_SUCCESS = 2033;//分享日记成功
        int SHARE_TOPIC_SUCCESS = 2034;//分享话题成功
        int SHARE_SCRAP_SUCCESS = 2035;//分享扬帆成功
        int REMOVE_CLUB_MEMBER_SUCCESS = 2036;   //踢人
        int RONGIM_INIT_SUCCESS = 2037;          //融云的RongIM.init()已经完成，可以连接了
        int CHAT_ROOM_MEMBER_JOIN = 2038;        //聊天室欢迎提醒
        int SET_CLUB_TITLE_SUCCESS = 2039;   //设置群主头衔信息
        int NEW_CLUB_TITLE_TIP = 2040;           //有新头衔提示
        int CHAT_ROOM_UPDATE_MEMBER_COUNT = 2041;  //成员人数变动
        int CHAT_ROOM_EXIT = 2042;          //主动退出群聊后刷新列表

        /**
         * The block after the blank line continues the same sequence at 2043 and 2044 rather than
         * starting a new range.
         */
        int BINDING_ALIPAY_FAIL = 2043;          //绑定支付宝账号失败（余额提现时）
        int RECHARGE_VIP_SUCCESS = 2044;         //充值会员成功（余额提现时）
    }

    /**
     * Codes 1000 to 1005, below BusEvent, so the two ranges cannot collide.
     */
    interface Scrap {
        int SCRAP = 1000;
        int SAVE_TEXT_STICKER = 1001;
        int RESULT_LOAD_IMAGE = 1002;     //相册选择图片回调
        int PHOTO_CROP = 1003;
        int TAKE_PHOTO = 1004;
        int SCRAP_BOOK_COVER = 1005;              //从扬帆界面裁切美化编辑好的独家记忆封面
    }

    /**
     * Codes 3000 to 3025, each used once, though not all in source order.
     */
    interface QianYan {
        int QIAN_YAN = 3000;
        int CROP_AVATAR = 3001;
        int CHOOSE_ALBUM_IMAGE = 3002;
        int DOWNLOAD_CLUB_CHAT_THEME_SUCCESS = 3003;//下载成功主题包
        int DISMISS_CHOOSE_BOOK_DIALOG = 3004;    //关闭选集弹窗
        int CLOSE_GUESS_YOU_LIKE = 3005;       //关闭猜你喜欢与文章、群聊推荐气泡
        int CHANGE_MUTE_MODE = 3006;   //切换静音模式
        int POP_WINDOW_CLICK_PRIVATE_CHAT = 3007;   //点击私聊
        int POP_WINDOW_CLICK_SEND_GIGT = 3008;//点击赠送虚拟化
        int POP_WINDOW_CLICK_SEND_GIGT_2 = 3009;//点击赠送虚拟化的穿过来的
        int REMOVER_MICROPHONE = 3010;//移除麦序
        int MICROPHONE_STATUS_MESSAGE = 3011;
        int SHOW_CHAT_MICROPHONE_QUICK_ENTER = 3012; //显示上麦快进入
        int HIDE_CHAT_MICROPHONE_QUICK_ENTER = 3013; //隐藏上麦快进入
        int LOGIN_OUT = 3014; //登出
        int SET_CHAT_BACKGOURND_SUCCESS = 3015; //设置聊天室背景成功
        int AT_MICROPHONE_TIME_OUT = 3016;    //用户在麦位讲话超时了
        int SET_MANAGER_SUCCESS = 3017;       //用户设置内部人员成功
        int ADD_CHAT_GIFT = 3018;             //聊天室用户赠送礼物数量变动了
        /**
         * ADD_RUSH_LIST_BARRAGE is 3020 but is declared before RUSH_CLUB_LIST_SUCCESS at 3019;
         * only the values matter, so reordering these lines changes nothing.
         */
        int ADD_RUSH_LIST_BARRAGE = 3020;    //冲榜相关通知
        int RUSH_CLUB_LIST_SUCCESS = 3019;  //通知更新聊天冲榜列表
        int RUSH_CLUB_SUCCESS = 3021;  //冲榜成功
        int USER_MICROPHONE_STATUS_MESSAGE =3022;  //用户上麦/下麦
        int USER_JOIN_ROOM =3023;  //用户加入/退出聊天室
        int MAINACTIVITY_INIT =3024;  //MainActivity的初始化完成
        int GIFT_EXCHANGE_SUCCESS =3025;  //礼物兑换成功
    }

    /**
     * Codes 4000 to 4005, the highest range, so a further group would need to start above it to
     * stay clear.
     */
    interface Diary {
        int DIARY = 4000;
        int SEND_GIFT_SUCCESS = 4001;
        int COMMENT_SUCCESS = 4002;
        /**
         * 删除评论成功
         */
        int DELETE_COMMENT_SUCCESS = 4003;
        //打开相册
        int COMMENT_OPEN_ALBUM = 4004;
        //打开相机
        int COMMENT_TAKE_PHOTO = 4005;

    }


}
