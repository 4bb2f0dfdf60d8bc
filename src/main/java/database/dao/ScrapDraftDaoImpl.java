package database.dao;

import android.os.CancellationSignal;

import app.account2.SaveDraftContinuation;
import app.scrap2.DeleteDraftAction;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

/**
 * Handles all scrap_draft access. Every task shares one QianyanDatabase_Impl and the three
 * statement holders built in the constructor.
 */
public final class ScrapDraftDaoImpl extends ScrapDraftDao {
    public final QianyanDatabase_Impl database;
    public final ScrapDraftInsertAdapter insertAdapter;
    public final ScrapDraftUpdateAdapter updateAdapter;
    public final ScrapDraftDeleteByBookQuery deleteByBookQuery;

    public ScrapDraftDaoImpl(QianyanDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ScrapDraftInsertAdapter(database);
        this.updateAdapter = new ScrapDraftUpdateAdapter(database);
        this.deleteByBookQuery = new ScrapDraftDeleteByBookQuery(database);
    }

    @Override
    public final Object findScrapDraftByBook(int bookId, DeleteDraftAction continuation) {
        // Runs ScrapDraftDeleteByBookTask, so every draft with this bookId is deleted and the
        // result is nb.s_2.a.
        return B8.h_2.e(this.database, new ScrapDraftDeleteByBookTask(this, bookId), continuation);
    }

    @Override
    public final Object saveScrapDraft(ScrapDraftEntity scrapDraftEntity, SaveDraftContinuation continuation) {
        // Goes through Y0.q_2.a with ScrapDraftInsertLambda, whereas insertScrapDraft runs
        // ScrapDraftInsertTask via B8.h_2.e.
        return Y0.q_2.a(this.database, new ScrapDraftInsertLambda(this, scrapDraftEntity), continuation);
    }

    @Override
    public final Object insertScrapDraft(ScrapDraftEntity scrapDraftEntity, ScrapDraftDao$InsertContinuation continuation) {
        return B8.h_2.e(this.database, new ScrapDraftInsertTask(this, scrapDraftEntity), continuation);
    }

    @Override
    public final Object getScrapDraftByBook(int bookId, ub.c_2 continuation) {
        // Yields at most one entity, taken from the first row, or null when the book has no draft.
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM scrap_draft WHERE bookId = ?");
        query.i(1, bookId);
        return B8.h_2.d(this.database, new CancellationSignal(), new ScrapDraftByBookQueryTask(this, query), continuation);
    }

    @Override
    public final Object updateScrapDraft(ScrapDraftEntity scrapDraftEntity, ub.c_2 continuation) {
        // Runs ScrapDraftDeleteTask, which writes through updateAdapter. The target row is chosen
        // by the entity id, and a null id matches no row.
        return B8.h_2.e(this.database, new ScrapDraftDeleteTask(this, scrapDraftEntity), continuation);
    }
}
