package database.dao;

public final class ScrapDraftDeleteByBookQuery extends Y0.y_2 {
    public ScrapDraftDeleteByBookQuery(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // The single placeholder takes a bookId, and every draft row with that bookId is removed.
        return "DELETE FROM scrap_draft WHERE bookId = ?";
    }
}
