package database.dao;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity;

import java.util.Date;

/**
 * Insert for chat_remove_mc. OR ABORT makes a conflicting row fail the statement instead of
 * replacing the stored row.
 */
public final class ChatRemoveMCInsertAdapter extends Y0.h_2 {
    public final IMChatDao_Impl __converters;

    public ChatRemoveMCInsertAdapter(IMChatDao_Impl __converters, IMDatabase_Impl database) {
        super(database);
        this.__converters = __converters;
    }

    @Override
    public String c() {
        return "INSERT OR ABORT INTO `chat_remove_mc` (`id`,`userId`,`groupId`,`date`) VALUES (?,?,?,?)";
    }

    @Override
    public void e(d1.e_2 statement, Object o) {
        ChatRemoveMCEntity entity = (ChatRemoveMCEntity) o;
        // id and date are the nullable values and are checked first; userId and groupId are passed
        // as they are.
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.i(2, entity.getUserId());
        statement.c(3, entity.getGroupId());
        final Long _tmp;
        final Date _tmpDate = entity.getDate();
        this.__converters.sharedLock.getClass();
        // The date is stored as epoch milliseconds.
        if (_tmpDate != null) {
            _tmp = _tmpDate.getTime();
        } else {
            _tmp = null;
        }
        // The Date is first reduced to a nullable Long, and that Long then picks which call
        // handles position 4.
        if (_tmp == null) {
            statement.C(4);
        } else {
            statement.i(4, _tmp);
        }
    }
}
