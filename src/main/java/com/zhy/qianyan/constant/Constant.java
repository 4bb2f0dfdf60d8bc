/*
 * Shared constants as plain values: intent extra keys, storage key names, file extensions, group
 * and club size limits, paging and gift limits, and style and animation names.
 */
package com.zhy.qianyan.constant;

import android.util.SparseArray;

public class Constant {

    public static final String CHANNEL_NAME = "浅言通知";

    public static final String CHANNEL_ID = "qianyan";
    //存储相关的一些key
    public static final String INTENT_PARAM = "object";
    /**
     * Extra keys for passing more than one object through the same intent, each distinct from
     * INTENT_PARAM.
     */
    public static final String INTENT_PARAM2 = "object2";
    public static final String INTENT_PARAM3 = "object3";
    public static final String INTENT_PARAM4 = "object4";
    public static final String INTENT_PARAM5 = "object5";
    public static final String INTENT_PARAM6 = "object6";

    //sp相关
    public static final String USERINFO = "UserInfo";
    public static final String Scrap = "Scrap";
    public static final String SCRAP_TITLE = "scrap_title";
    public static final String SCRAP_IMG = "Scrap_img";
    public static final String DEFEAT_BOOK = "defeat_book";

    //浅言的官方编辑id
    public static final String QIAN_EDITOR = "2293";

    public static final int MAX_PLAN_CARD_DATA = 5;

    /**
     * Extensions include the leading dot, so they append directly to a base name; for example,
     * "cover" + PNG gives "cover.png".
     */
    public static final String PNG = ".png";
    public static final String JPG = ".jpg";
    public static final String JPEG = ".jpeg";
    public static final String BMP = ".bmp";

    public static final String GIF = ".gif";
    public static final String ZIP = ".zip";

    public static final String BRUSH = "brush";

    /**
     * Lower and upper group size values, 3 and 10, kept separate from the club limit MAX_CLUB_NUM
     * of 100.
     */
    public static final int MIN_GROUP_NUM = 3;
    public static final int MAX_GROUP_NUM = 10;

    public static final String BOOK_ID = "book_id";

    /**
     * 用户@单次讲话最大时间
     * 毫秒单位
     * */
    public static final long USER_AT_MICROPHONE_TIME = 300000;

    //群组最大成员数
    public static final int MAX_CLUB_NUM = 100;

    public static final String DRAFT_SCRAP = "draft_scrap";

    /**
     * 每页列表加载数量
     **/
    public static final int EACH_PAGE_NUM = 10;

    /**
     * 打赏的数量的最大值
     */
    public static final int MAX_GIFT_NUM = 99;

    /**
     * 微页的一些商品，如纸，笔，花边，便利贴，贴纸，字体
     * 的文件名，与里面的样式名字一致
     */
    public static final String PAPER = "paper";
    public static final String NITEPEN = "nitepen";
    public static final String LACE = "lace";
    public static final String TAPE = "tape";
    public static final String STICKER = "sticker";
    public static final String FONT = "font";
    public static final String CARD = "card";

    /**
     * 打赏的礼物，右下角礼物动画格局上下左右
     *
     */
    public static final String ANIM_UP = "up";
    /**
     * These direction strings and ANIM are lowercase values, so matching them with equals is
     * case-sensitive.
     */
    public static final String ANIM_DOWN = "down";
    public static final String ANIM_RIGHT = "right";
    public static final String ANIM_LEFT = "left";
    public static final String ANIM = "anim";

    /**
     * 凭数组传自定义参数，如自定义权限之类的
     */
    public static SparseArray CUSTOMARRAY = new SparseArray();


    public static final int MAX_MAK_MEMBER = 6;
}
