package database.dao;

import app.account2.InsertDiaryContinuation;
import app.data.room.RoomHelper;
import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;
import converters.date.FileUtils;

public final class TeenagerModeDiaryDaoImpl extends DiaryRepository {
  public final QianyanDatabase_Impl database;

  public final TeenagerModeDiaryInsertAdapter insertAdapter;

  public final TeenagerDiaryDeleter deleteAdapter;

  public final FileUtils converters = new FileUtils();

  public TeenagerModeDiaryDaoImpl(final QianyanDatabase_Impl __db) {
    this.database = __db;
    this.insertAdapter = new TeenagerModeDiaryInsertAdapter(this, __db);
    // The update adapter is created but not kept.
    new TeenagerModeDiaryUpdateAdapter(this, __db);
    this.deleteAdapter = new TeenagerDiaryDeleter(__db);
  }

  @Override
  public Object saveDiary(final TeenagerModeDiaryEntity diary,
      final InsertDiaryContinuation $completion) {
    // Saving goes through RoomHelper.performTransaction, with the work done by SaveDiaryCallable.
    return RoomHelper.performTransaction(database, new SaveDiaryCallable(this, diary), $completion);
  }

  @Override
  public Object loadDiaries(final int userId, final ub.c_2 $completion) {
    return RoomHelper.performTransaction(database, new LoadDiariesCallable(this, userId), $completion);
  }

  @Override
  public TeenagerModeDiaryDataSourceFactory getDao() {
    // There is no WHERE and no placeholder, so every row of teenager_mode_diary is paged, newest
    // createTime first.
    final String _sql = "SELECT * FROM teenager_mode_diary ORDER BY createTime DESC";
    final Y0.s_2 _statement = Y0.s_2.a(0, _sql);
    return new TeenagerModeDiaryDataSourceFactory(this, _statement);
  }

  @Override
  public Zc.J_2<Integer> getDispatcher() {
    final String _sql = "SELECT COUNT(*) FROM teenager_mode_diary";
    final Y0.s_2 _statement = Y0.s_2.a(0, _sql);
    // This table name must match the one in the COUNT query above.
    final String[] _tables = {"teenager_mode_diary"};
    final TeenagerModeDiaryCountCallable _callable = new TeenagerModeDiaryCountCallable(this, _statement);
    final Y0.b_2 _block = new Y0.b_2(database, _tables, _callable, null);
    return new Zc.J_2<>(_block);
  }
}
