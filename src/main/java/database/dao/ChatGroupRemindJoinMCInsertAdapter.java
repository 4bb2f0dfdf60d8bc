package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;

/**
 * Insert for chat_group_remind_join_mc. OR ABORT fails the statement on a constraint conflict
 * instead of replacing the row.
 */
public final class ChatGroupRemindJoinMCInsertAdapter extends Y0.h_2 {
    public ChatGroupRemindJoinMCInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR ABORT INTO `chat_group_remind_join_mc` (`id`,`userId`,`ownerDate`,`vipDate`) VALUES (?,?,?,?)";
    }

    @Override
    public void e(d1.e_2 statement, Object o) {
        ChatGroupRemindJoinMCEntity entity = (ChatGroupRemindJoinMCEntity) o;
        // Only id may be null; ownerDate and vipDate are passed as numbers without any date
        // conversion.
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.i(2, entity.getUserId());
        statement.i(3, entity.getOwnerDate());
        statement.i(4, entity.getVipDate());
    }
}
