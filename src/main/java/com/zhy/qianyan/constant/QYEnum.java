/*
 * Groups the app's enums, each wrapping a fixed code given to its constructor and read back
 * through getValue; ShareType also has getName. The codes are not always the ordinal, so code that
 * stores or sends a type should use getValue. Turning a code back into a constant means matching
 * getValue, not indexing values().
 */
package com.zhy.qianyan.constant;

/**
 * 定义
 */

public class QYEnum {

    /**
     * 文章模板类型
     * */
    public enum  ArticleModelType {
        //封面
        COVER(1),
        //扉页
        FLYLEAF(2),
        //上图下文9行
        TOP_IMAGE_NINE_LINE(3),
        //上图下文5行
        TOP_IMAGE_FIVE_LINE(4),
        //下图上文4行
        BOTTOM_IMAGE_FOUR_LINE(5),
        //左图右文2行
        LEFT_IMAGE_TWO_LINE(6),
        //下图上文8行
        BOTTOM_IMAGE_EIGHT_LINE(7),
        //上图下文11行
        TOP_IMAGE_ELEVEN_LINE(8),
        //下图上文16行
        BOTTOM_IMAGE_SIXTEEN_LINE(9),
        //全文字
        FULL_WORD(10);

        /**
         * ArticleModelType codes start at 1, so each value is its ordinal plus one; for example,
         * FLYLEAF is ordinal 1 and value 2.
         */
        ArticleModelType(int value) {
            this.value = value;
        }
        private int value;
        public int getValue(){
            return this.value;
        }
    }


    public enum  ChooseGiftType {
        CHAT(0),
        SCRAP(1),
        USER_DIALOG(2),
        ARTICLE(3),
        DIARY(4),
        BACKPACK(5);//从背包跳转过来的

        ChooseGiftType(int value) {
           this.value = value;
        }
        private int value;
        public int getValue(){
            return this.value;
        }
    }

    /**
     * Codes are sparse (0, 1, 4 and 7), so values()[4] throws ArrayIndexOutOfBoundsException
     * instead of returning the constant whose code is 4.
     */
    public enum PayType{

        WECHAT_PAY(0),
        ALIPAY(1),
        QQ_PAY(4),
        HUAWEI_PAY(7);

        PayType(int value) {
            this.value = value;
        }
        private int value;
        public int getValue(){
            return this.value;
        }

    }

    /**
     * The three red packet status enums use the same codes 0 to 3, but they are separate types, so
     * a constant of one never equals a constant of another. Compare across them only through
     * getValue.
     */
    public enum CashRedPacketStatus{
        CAN_OPEN(0),
        GET_FINISH(1),
        TIME_OUT(2),
        IS_OPEN(3);//是否已经领取成功了
        private int value;
        CashRedPacketStatus(int value) {
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }
    }

    public enum VipRedPacketStatus{
        CAN_OPEN(0),
        GET_FINISH(1),
        TIME_OUT(2),
        IS_OPEN(3);//是否已经领取成功了
        private int value;
        VipRedPacketStatus(int value) {
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }
    }

    public enum GiftRedPacketStatus {
        CAN_OPEN(0),
        GET_FINISH(1),
        TIME_OUT(2),
        IS_OPEN(3);//是否已经领取成功了

        private int value;

        GiftRedPacketStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    /*
     *  通知分享类型
     * */
    public enum ShareType {
        SCRAP(0, "scrap"), //分享扬帆
        INVITE_OUTSIDE(1, "invite_outside"), //邀请http分享
        SAVE_SCRAP_DIALOG(2, "save_scrap_dialog"), //分享浅影保存成功窗口
        SCRAP_BOOK(3, "scrap_book"), //分享独家记忆
        GUARD_TRANSMIT(4, "guard_transmit"), //分享贡献榜分享
        ARTICLE(5, "article"),
        TOPIC_PK(6, "topic_pk"),
        DIARY(7,"diary"),
        BACKPACK(8,"backpack"),
        BACKPACK_SHARE_RECEIVE_GIFT(9,"backpack_share_receive_gift");

        /**
         * The private name field holds a lowercase string read by getName, while the built-in
         * name() still returns the constant's name; for example, SCRAP_BOOK gives "scrap_book"
         * from getName and "SCRAP_BOOK" from name().
         */
        ShareType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * 通知跳转中使用
     */
    public enum QYSystemMessageType {

        QY_SUB_LVLUP("qy_sub_lvlup"), //周排行榜升级通知
        QY_COMMENT_PUSH("qy_comment_push"), //评论推送
        QY_GUARD_PUSH("qy_guard_push"), //贡献榜推送
        QY_VIP_MSG("qy_vip_msg"), //vip过期消息推送
        /**
         * The value mixes case, so matching an incoming string with equals needs the exact
         * "qy_topicPK_msg" spelling.
         */
        QY_TOPICPK_MSG("qy_topicPK_msg"); //话题pk

        QYSystemMessageType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return this.value;
        }
    }

    /**
     * 通知推送处理中使用
     */
    public enum QYSystemPushType {

        /**
         * These four constants carry the same strings as their namesakes in QYSystemMessageType,
         * which also has QY_SUB_LVLUP. The strings match across the two enums, but the constants
         * themselves do not.
         */
        QY_COMMENT_PUSH("qy_comment_push"), //评论推送
        QY_GUARD_PUSH("qy_guard_push"), //贡献榜推送
        QY_VIP_MSG("qy_vip_msg"), //vip过期消息推送
        QY_TOPICPK_MSG("qy_topicPK_msg"); //话题pk

        QYSystemPushType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return this.value;
        }
    }


}
