package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;

public final class ChatGroupInteractClickInsertionAdapter extends Y0.h_2 {
    @Override
    public final String c() {
        // OR ABORT makes a constraint conflict abort this statement instead of replacing the
        // existing row, unlike the account insert.
        return "INSERT OR ABORT INTO `chat_group_interact_click` (`id`,`groupId`,`userId`,`otherUserId`,`type`,`count`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object value) {
        ChatGroupInteractClickEntity entity = (ChatGroupInteractClickEntity) value;
        // id is the only nullable field. Positions 1 to 6 follow the column list in c().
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
    }

    public ChatGroupInteractClickInsertionAdapter(Y0.o_2 database) {
        super(database);
    }
}
