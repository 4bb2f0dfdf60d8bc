package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;

public final class ChatGroupRemindJoinMcUpdateAdapter extends Y0.h_2 {
    public ChatGroupRemindJoinMcUpdateAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR ABORT a constraint failure aborts the statement. The id is bound at 1 for SET
        // and again at 5 for WHERE.
        return "UPDATE OR ABORT `chat_group_remind_join_mc` SET `id` = ?,`userId` = ?,`ownerDate` = ?,`vipDate` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        ChatGroupRemindJoinMCEntity entity = (ChatGroupRemindJoinMCEntity) o;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.i(2, entity.getUserId());
        statement.i(3, entity.getOwnerDate());
        statement.i(4, entity.getVipDate());
        // Position 5 is the WHERE key and repeats the position-1 null handling, so the row is
        // matched by its own id.
        if (entity.getId() == null) {
            statement.C(5);
        } else {
            statement.i(5, entity.getId());
        }
    }
}
