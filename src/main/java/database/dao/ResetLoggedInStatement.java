package database.dao;

/**
 * Clears currentLoggedIn on every account row, since there is no WHERE clause.
 */
public final class ResetLoggedInStatement extends Y0.y_2 {
    public ResetLoggedInStatement(Y0.o_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE account SET currentLoggedIn = 0";
    }
}
