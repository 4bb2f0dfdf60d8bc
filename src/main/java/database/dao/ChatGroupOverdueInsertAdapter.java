package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity;

/**
 * Insert for chat_group_overdue. OR ABORT makes a constraint conflict fail the statement rather
 * than overwrite the stored row.
 */
public final class ChatGroupOverdueInsertAdapter extends Y0.h_2 {
    public ChatGroupOverdueInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR ABORT INTO `chat_group_overdue` (`id`,`groupId`,`userId`) VALUES (?,?,?)";
    }

    @Override
    public void e(d1.e_2 statement, Object o) {
        ChatGroupOverdueEntity entity = (ChatGroupOverdueEntity) o;
        // Only id is checked for null; groupId and userId are passed as they are.
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getGroupId());
        statement.i(3, entity.getUserId());
    }
}
