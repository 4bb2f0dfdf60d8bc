package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;

public final class ChatGroupInfoInsertionAdapter extends Y0.h_2 {
    @Override
    public final String c() {
        // OR ABORT makes a conflicting row abort this insert rather than replace it.
        return "INSERT OR ABORT INTO `chat_group_info` (`id`,`groupId`,`tid`,`userId`,`isSoundOff`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object value) {
        ChatGroupInfoEntity entity = (ChatGroupInfoEntity) value;
        // Only id may be null. Positions 1 to 5 follow the column list in c().
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getGroupId());
        statement.c(3, entity.getTid());
        statement.i(4, entity.getUserId());
        statement.i(5, entity.isSoundOff());
    }

    public ChatGroupInfoInsertionAdapter(Y0.o_2 database) {
        super(database);
    }
}
