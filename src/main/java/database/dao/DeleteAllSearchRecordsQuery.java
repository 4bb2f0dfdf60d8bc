package database.dao;

public final class DeleteAllSearchRecordsQuery extends Y0.y_2 {
    @Override // Y0.y_2
    public final String c() {
        // With no WHERE and no parameters, every search_record row is removed.
        return "DELETE FROM search_record";
    }

    public DeleteAllSearchRecordsQuery(Y0.o_2 database) {
        super(database);
    }
}
