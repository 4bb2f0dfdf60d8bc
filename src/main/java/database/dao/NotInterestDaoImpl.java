package database.dao;

import android.os.CancellationSignal;

import app.data.room.RoomHelper;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.NotInterestEntity;

import data.FindNotInterestContinuation;
import app.account2.InsertNotInterestContinuation;

/**
 * Both the insert adapter and every task share the one database passed to the constructor.
 */
public final class NotInterestDaoImpl extends NotInterestDao {
    public final QianyanDatabase_Impl database;

    public final NotInterestInsertAdapter insertAdapter;

    public NotInterestDaoImpl(QianyanDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new NotInterestInsertAdapter(database);
    }

    @Override
    public final Object insertNotInterest(final NotInterestEntity notInterestEntity,
            InsertNotInterestContinuation continuation) {
        return RoomHelper.performTransaction(database, new NotInterestDeleteTask(this, notInterestEntity), continuation);
    }

    @Override
    public final Object findNotInterest(int i, FindNotInterestContinuation continuation) {
        // A new query object is built per call; the single ? in the SQL is position 1, the
        // position given to query.i together with i.
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM not_interest WHERE userId == ?");
        query.i(1, i);
        // A fresh CancellationSignal per call keeps separate lookups independent.
        return RoomHelper.performReadTransaction(database, new CancellationSignal(),
                new NotInterestQueryTask(this, query), continuation);
    }
}
