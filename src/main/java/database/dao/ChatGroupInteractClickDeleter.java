/*
 * Supplies SQL deleting chat_group_interact_click rows matching group, user, other user and type,
 * given as four positional parameters.
 */
package database.dao;

public final class ChatGroupInteractClickDeleter extends Y0.y_2 {
    @Override
    public final String c() {
        return "DELETE FROM chat_group_interact_click WHERE groupId == ? AND userId == ? AND otherUserId == ? AND type == ?";
    }

    public ChatGroupInteractClickDeleter(Y0.o_2 database) {
        super(database);
    }
}
