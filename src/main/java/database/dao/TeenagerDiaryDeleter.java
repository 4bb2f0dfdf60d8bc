package database.dao;

import db.Database;
import db.SqlStatement;

public final class TeenagerDiaryDeleter extends SqlStatement {
    @Override
    public final String createQuery() {
        // The single placeholder takes the id of the row to delete.
        return "DELETE FROM teenager_mode_diary WHERE `id` = ?";
    }

    public TeenagerDiaryDeleter(Database database) {
        super(database);
    }
}
