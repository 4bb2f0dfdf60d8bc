/*
 * Holds an IMChatDao_Impl and a ChatRemoveMCEntity so that m, given a continuation, passes all
 * three to IMChatDao.insertRemoveMC and returns that call's result.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity;

public final class ChatRemoveMcFunction implements Bb.l_2 {
    public final IMChatDao_Impl dao;
    public final ChatRemoveMCEntity entity;

    public ChatRemoveMcFunction(IMChatDao_Impl dao, ChatRemoveMCEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object m(Object o) {
        sb.d_2 continuation = (sb.d_2) o;
        return IMChatDao.insertRemoveMC(dao, entity, continuation);
    }
}
