package database.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Runs the diary COUNT query and returns the first column of the first row as an Integer.
 */
public final class TeenagerModeDiaryCountCallable implements Callable {
    public final TeenagerModeDiaryDaoImpl dao;

    public final Y0.s_2 query;

    public TeenagerModeDiaryCountCallable(TeenagerModeDiaryDaoImpl dao, Y0.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        final Cursor _cursor = b1.b_2.b(this.dao.database, this.query);
        try {
            final Integer _result;
            // An empty result gives 0 instead of failing.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = Integer.valueOf(_tmp);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is released even when reading throws.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.u();
    }
}
