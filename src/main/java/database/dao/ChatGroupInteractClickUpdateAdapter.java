package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;

public final class ChatGroupInteractClickUpdateAdapter extends Y0.h_2 {
    public ChatGroupInteractClickUpdateAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR ABORT a constraint failure aborts this statement. The id appears twice: position
        // 1 in SET and position 7 in WHERE.
        return "UPDATE OR ABORT `chat_group_interact_click` SET `id` = ?,`groupId` = ?,`userId` = ?,`otherUserId` = ?,`type` = ?,`count` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        ChatGroupInteractClickEntity entity = (ChatGroupInteractClickEntity) o;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getGroupId());
        statement.i(3, entity.getUserId());
        statement.i(4, entity.getOtherUserId());
        statement.c(5, entity.getType());
        statement.i(6, entity.getCount());
        // Position 7 repeats the position-1 handling, so the row is matched by the entity's own
        // id.
        if (entity.getId() == null) {
            statement.C(7);
        } else {
            statement.i(7, entity.getId());
        }
    }
}
