package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity;

/**
 * The argument positions bound in e must follow the column order of the SQL below.
 */
public final class ChatGiftRedPacketInfoInsertAdapter extends Y0.h_2 {
    public ChatGiftRedPacketInfoInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // SQLite's OR REPLACE removes a row that conflicts on a unique key and inserts this one,
        // so a repeated save overwrites instead of failing.
        return "INSERT OR REPLACE INTO `chat_gift_red_packet_info` (`id`,`redPacketId`,`redPacketStatus`,`senderId`,`senderName`,`senderAvatar`,`userId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        ChatGiftRedPacketInfoEntity entity = (ChatGiftRedPacketInfoEntity) o;
        // A null id goes through C(1) instead of i(1). The other six values fill positions 2 to 7
        // in column order.
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.i(2, entity.getRedPacketId());
        statement.i(3, entity.getRedPacketStatus());
        statement.i(4, entity.getSenderId());
        statement.c(5, entity.getSenderName());
        statement.c(6, entity.getSenderAvatar());
        statement.i(7, entity.getUserId());
    }
}
