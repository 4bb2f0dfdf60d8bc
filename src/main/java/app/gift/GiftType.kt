package app.gift

/** Where a gift is given from; handed to the gift screens as the "give_gift_type" argument. */
enum class GiftType {
    DIARY, SCRAP, PRIVATE_CHAT, GROUP_CHAT, USERINFO_CARD, PERSONAL_HOME
}
