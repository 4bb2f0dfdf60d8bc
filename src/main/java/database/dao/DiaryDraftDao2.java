package database.dao;

import android.os.CancellationSignal;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import converter.StringListConverter;

/**
 * Diary draft DAO over QianyanDatabase_Impl. It builds one adapter per kind of write, once, in the
 * constructor.
 */
public final class DiaryDraftDao2 extends DiaryDraftDao {

    public final StringListConverter converter;
    public final QianyanDatabase_Impl database;
    public final DiaryDraftDeleteAdapter deleteAdapter;
    public final DiaryDraftInsertAdapter insertAdapter;
    public final DiaryDraftUpdateAdapter updateAdapter;

    /**
     * The converter is assigned before the adapters that read it through this DAO. The delete
     * adapter takes neither the DAO nor the converter.
     */
    public DiaryDraftDao2(QianyanDatabase_Impl qianyanDatabase_Impl) {
        this.database = qianyanDatabase_Impl;
        this.converter = new StringListConverter();
        this.insertAdapter = new DiaryDraftInsertAdapter(this, qianyanDatabase_Impl);
        this.deleteAdapter = new DiaryDraftDeleteAdapter(qianyanDatabase_Impl);
        this.updateAdapter = new DiaryDraftUpdateAdapter(this, qianyanDatabase_Impl);
    }

    @Override
    public final Object clearDiaryDraft(ub.c_2 continuation) {
        return Y0.q_2.a(this.database, new ChatTransactionFunction(this), continuation);
    }

    @Override
    public final Object deleteDiaryDraft(DiaryDraftEntity diaryDraftEntity, DiaryDraftDao$DeleteContinuation continuation) {
        // Delete, insert and update run their callables through B8.h_2.e. Clear, save and state
        // update go through Y0.q_2.a with function objects.
        return B8.h_2.e(this.database, new DiaryDraftDeleteCallable(this, diaryDraftEntity), continuation);
    }

    @Override
    public final Object getDiaryDraft(ub.c_2 continuation) {
        // Zero bind arguments. The callable keeps only the first row of the result.
        Y0.s_2 a = Y0.s_2.a(0, "SElECT * FROM diary_draft");
        // Each call gets a fresh CancellationSignal.
        return B8.h_2.d(this.database, new CancellationSignal(), new DiaryDraftQueryCallable(this, a), continuation);
    }

    @Override
    public final Object insertDiaryDraft(DiaryDraftEntity diaryDraftEntity, DiaryDraftDao$InsertContinuation continuation) {
        return B8.h_2.e(this.database, new DiaryDraftInsertCallable(this, diaryDraftEntity), continuation);
    }

    @Override
    public final Object saveDiaryDraft(DiaryDraftEntity diaryDraftEntity, ub.h_2 continuation) {
        return Y0.q_2.a(this.database, new DaoLambdaFunction(this, 0, diaryDraftEntity), continuation);
    }

    @Override
    public final Object updateDiaryDraft(DiaryDraftEntity diaryDraftEntity, ub.c_2 continuation) {
        return B8.h_2.e(this.database, new DiaryDraftUpdateCallable(this, diaryDraftEntity), continuation);
    }

    @Override
    public final Object updateDiaryDraftState(ub.c_2 continuation) {
        return Y0.q_2.a(this.database, new DaoTransactionFunction(this), continuation);
    }
}
