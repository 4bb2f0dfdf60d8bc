/*
 * Supplies SQL deleting chat_group_info rows whose group, tid and user match three positional
 * parameters.
 */
package database.dao;

public final class ChatGroupInfoDeleter extends Y0.y_2 {
    @Override
    public final String c() {
        return "DELETE FROM chat_group_info WHERE groupId == ? AND tid == ? AND userId == ?";
    }

    public ChatGroupInfoDeleter(Y0.o_2 database) {
        super(database);
    }
}
