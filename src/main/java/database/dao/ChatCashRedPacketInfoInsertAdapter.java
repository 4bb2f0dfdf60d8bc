package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity;

public final class ChatCashRedPacketInfoInsertAdapter extends Y0.h_2 {
    public ChatCashRedPacketInfoInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // INSERT OR REPLACE means that a row conflicting on a unique key is replaced instead of
        // failing.
        return "INSERT OR REPLACE INTO `chat_cash_red_packet_info` (`id`,`redPacketId`,`redPacketStatus`,`userId`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        ChatCashRedPacketInfoEntity chatCashRedPacketInfoEntity = (ChatCashRedPacketInfoEntity) o;
        // A null id is bound as NULL. Positions 1 to 4 follow the column order in the SQL above.
        if (chatCashRedPacketInfoEntity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, chatCashRedPacketInfoEntity.getId());
        }
        statement.c(2, chatCashRedPacketInfoEntity.getRedPacketId());
        statement.i(3, chatCashRedPacketInfoEntity.getRedPacketStatus());
        statement.i(4, chatCashRedPacketInfoEntity.getUserId());
    }
}
