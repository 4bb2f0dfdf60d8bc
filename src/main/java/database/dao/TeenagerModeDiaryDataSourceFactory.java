package database.dao;

import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;

/**
 * Holds the DAO and the paged query; keys are Integer and items are diary entities.
 */
public final class TeenagerModeDiaryDataSourceFactory extends W0.s_2.b_2<Integer, TeenagerModeDiaryEntity> {
    public final TeenagerModeDiaryDaoImpl dao;

    public final Y0.s_2 query;

    public TeenagerModeDiaryDataSourceFactory(TeenagerModeDiaryDaoImpl dao, Y0.s_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
