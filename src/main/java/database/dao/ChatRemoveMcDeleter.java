package database.dao;

/**
 * Callers bind groupId, then userId; rows matching that pair are deleted.
 */
public final class ChatRemoveMcDeleter extends Y0.y_2 {
    @Override
    public final String c() {
        return "DELETE FROM chat_remove_mc WHERE groupId == ? AND userId == ?";
    }

    public ChatRemoveMcDeleter(Y0.o_2 database) {
        super(database);
    }
}
