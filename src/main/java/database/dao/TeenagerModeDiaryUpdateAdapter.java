package database.dao;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;
import converters.date.FileUtils;

import java.util.List;

/**
 * Binds a TeenagerModeDiaryEntity into an UPDATE keyed by id. OR ABORT makes a constraint conflict
 * stop the statement with an error.
 */
public final class TeenagerModeDiaryUpdateAdapter extends Y0.h_2 {

    public final TeenagerModeDiaryDaoImpl dao;

    public TeenagerModeDiaryUpdateAdapter(TeenagerModeDiaryDaoImpl teenagerModeDiaryDaoImpl, QianyanDatabase_Impl database) {
        super(database);
        this.dao = teenagerModeDiaryDaoImpl;
    }

    @Override
    public final String c() {
        // There are 12 placeholders: 11 SET values, then the id in WHERE. id is also set to
        // itself.
        return "UPDATE OR ABORT `teenager_mode_diary` SET `id` = ?,`content` = ?,`moodValue` = ?,`moodColor` = ?,`address` = ?,`weather` = ?,`pictures` = ?,`voicePath` = ?,`voiceContent` = ?,`voiceDuration` = ?,`createTime` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        TeenagerModeDiaryEntity teenagerModeDiaryEntity = (TeenagerModeDiaryEntity) o;
        if (teenagerModeDiaryEntity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, teenagerModeDiaryEntity.getId());
        }
        statement.c(2, teenagerModeDiaryEntity.getContent());
        statement.i(3, teenagerModeDiaryEntity.getMoodValue());
        statement.c(4, teenagerModeDiaryEntity.getMoodColor());
        statement.c(5, teenagerModeDiaryEntity.getAddress());
        statement.i(6, teenagerModeDiaryEntity.getWeather());
        FileUtils fileUtils = this.dao.fileUtils;
        List<String> pictures = teenagerModeDiaryEntity.getPictures();
        fileUtils.getClass();
        // This uses the same JSON form as the insert adapter, so both paths store pictures
        // identically.
        statement.c(7, FileUtils.listToJson(pictures));
        statement.c(8, teenagerModeDiaryEntity.getVoicePath());
        statement.c(9, teenagerModeDiaryEntity.getVoiceContent());
        statement.i(10, teenagerModeDiaryEntity.getVoiceDuration());
        statement.i(11, teenagerModeDiaryEntity.getCreateTime());
        // The id is bound twice, at position 1 for SET and at 12 for WHERE. A null id gives WHERE
        // id = NULL, which matches no row, so nothing is updated.
        if (teenagerModeDiaryEntity.getId() == null) {
            statement.C(12);
        } else {
            statement.i(12, teenagerModeDiaryEntity.getId());
        }
    }
}
