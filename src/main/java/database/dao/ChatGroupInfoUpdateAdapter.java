package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;

public final class ChatGroupInfoUpdateAdapter extends Y0.h_2 {
    public ChatGroupInfoUpdateAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR ABORT a failed constraint aborts the statement. The id is bound twice, at 1 for
        // SET and at 6 for WHERE.
        return "UPDATE OR ABORT `chat_group_info` SET `id` = ?,`groupId` = ?,`tid` = ?,`userId` = ?,`isSoundOff` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        ChatGroupInfoEntity entity = (ChatGroupInfoEntity) o;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getGroupId());
        statement.c(3, entity.getTid());
        statement.i(4, entity.getUserId());
        statement.i(5, entity.isSoundOff());
        // Position 6 is the WHERE key and uses the same null handling as position 1.
        if (entity.getId() == null) {
            statement.C(6);
        } else {
            statement.i(6, entity.getId());
        }
    }
}
