/*
 * Holds the SQL that deletes every search_record row whose word equals the one bound parameter.
 */
package database.dao;

public final class DeleteSearchRecordByWordQuery extends Y0.y_2 {
    @Override // Y0.y_2
    public final String c() {
        return "DELETE FROM search_record WHERE word = ?";
    }

    public DeleteSearchRecordByWordQuery(Y0.o_2 database) {
        super(database);
    }
}
