/*
 * Lists each custom attachment kind as a numeric value paired with a tip string. The tip is what
 * CustomAttachParser.packData writes under "type", and what parse matches, exactly and
 * case-sensitively, to choose a class.
 */
package com.zhy.qianyan.im.extension

/**
 * 自定义消息子类型
 */
enum class CustomAttachmentType(val value: Int, val tip: String) {

    /**
     * Its tip is not a "QY:" string, and parse sends it, like any unmatched tip, to
     * UnknownMessage.
     */
    Unknown(9900, "未知消息"),

    ChatGift(9901, "QY:ChatGiftMessage"),

    GameDicePlayMessage(9905, "QY:GameDicePlayMessage"),

    GameDiceSponsorMessage(9906, "QY:GameDiceSponsorMessage"),

    EmoticonMessage(9907, "QY:EmoticonMessage"),

    FineGoods(9909, "QY:FineGoods"),

    GiftRedPacket(9910, "QY:GiftRedPacket"),

    /**
     * Tips are not uniformly capitalised (this one, focusUserMessage, redDotNotice and
     * diaryAtUserMessage start lowercase), so they must be copied verbatim.
     */
    GiftRedPacketTipsMessage(9911, "QY:giftRedPacketTipsMessage"),

    MicrophoneStatusMessage(9913, "QY:MicrophoneStatusMessage"),

    CorpusMessage(9914, "QY:CorpusMessage"),

    QYClubGiftSend(9916, "QY:ClubGiftSendMessage"),

    DiaryMessage(9917, "QY:DiaryMessage"),

    ScrapMessage(9918, "QY:ScrapMessage"),

    TopicMessage(9919, "QY:TopicMessage"),

    RemoveMicrophoneMessage(9920, "QY:RemoveMicrophoneMessage"),

    TopicPkMessage(9921, "QY:TopicPkMessage"),

    TopicPkTipMessage(9922, "QY:TopicPkTipMessage"),

    SendVipRedMessage(9923, "QY:SendVipRedMessage"),

    OpenVipRedMessage(9924, "QY:OpenVipRedMessage"),

    QYLvlMessage(9925, "QY:LvlMessage"),

    QYCommentMessage(9926, "QY:CommentMessage"),

    QYGuardMessage(9927, "QY:GuardMessage"),

    QYVipMessage(9928, "QY:VipMessage"),

    QYTopicPkOverMessage(9929, "QY:TopicPkOverMessage"),

    UserMicrophoneMessage(9930, "QY:UserMicrophoneMessage"),


    BlackUserMessage(9931, "QY:BlackUserMessage"),

    FocusUserMessage(9932, "QY:focusUserMessage"),

    InvitationMessage(9933, "QY:InvitationMessage"),

    /**
     * parse builds GetClubNewTitleMessage from an OpenVipRedMessage tip carrying msgType 1.
     */
    GetClubNewTitleMessage(9934, "QY:GetClubNewTitleMessage"),

    RedDotNotice(9935, "QY:redDotNotice"),

    DiaryAtUserMessage(9936, "QY:diaryAtUserMessage"),

    /**
     * parse builds ChatNumMessage from a giftRedPacketTipsMessage tip whose sendUserId is 0 and
     * sendUserName is "UserNumChange".
     */
    ChatNumMessage(9937, "QY:ChatNumMessage"),

    SendCashRedMessage(9938, "QY:SendCashRedMessage"),

    OpenCashRedMessage(9939, "QY:OpenCashRedMessage"),

    ClubLvlMessage(9940, "QY:ClubLvlMessage"),

    /**
     * Unlike the constant name, this tip has no Message suffix.
     */
    ActTicketMessage(9941, "QY:ActTicket"),
}
