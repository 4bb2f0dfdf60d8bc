package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;

public final class ChatDiceGameInfoInsertAdapter extends Y0.h_2 {
    public ChatDiceGameInfoInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    /**
     * Binding order must match the column list in c(): id, messageUUid, msgId, userId. Nullable
     * fields bind NULL rather than a value.
     */
    @Override
    public final void e(d1.e_2 statement, Object o) {
        ChatDiceGameInfoEntity chatDiceGameInfoEntity = (ChatDiceGameInfoEntity) o;
        if (chatDiceGameInfoEntity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, chatDiceGameInfoEntity.getId());
        }
        if (chatDiceGameInfoEntity.getMessageUUid() == null) {
            statement.C(2);
        } else {
            statement.c(2, chatDiceGameInfoEntity.getMessageUUid());
        }
        if (chatDiceGameInfoEntity.getMsgId() == null) {
            statement.C(3);
        } else {
            // msgId is unboxed only after the null check, so a null never reaches intValue().
            statement.i(3, chatDiceGameInfoEntity.getMsgId().intValue());
        }
        // userId is bound with no null branch.
        statement.i(4, chatDiceGameInfoEntity.getUserId());
    }

    @Override
    public final String c() {
        // OR ABORT: a constraint violation aborts this insert.
        return "INSERT OR ABORT INTO `chat_dice_game_info` (`id`,`messageUUid`,`msgId`,`userId`) VALUES (?,?,?,?)";
    }
}
