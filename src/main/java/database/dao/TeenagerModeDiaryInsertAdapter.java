package database.dao;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;
import converters.date.FileUtils;

import java.util.List;

/**
 * Binds a TeenagerModeDiaryEntity into INSERT OR REPLACE, so an existing id overwrites its row.
 */
public final class TeenagerModeDiaryInsertAdapter extends Y0.h_2 {

    public final TeenagerModeDiaryDaoImpl dao;

    public TeenagerModeDiaryInsertAdapter(TeenagerModeDiaryDaoImpl teenagerModeDiaryDaoImpl, QianyanDatabase_Impl database) {
        super(database);
        this.dao = teenagerModeDiaryDaoImpl;
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `teenager_mode_diary` (`id`,`content`,`moodValue`,`moodColor`,`address`,`weather`,`pictures`,`voicePath`,`voiceContent`,`voiceDuration`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        TeenagerModeDiaryEntity teenagerModeDiaryEntity = (TeenagerModeDiaryEntity) o;
        // A null id is bound as NULL.
        if (teenagerModeDiaryEntity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, teenagerModeDiaryEntity.getId());
        }
        // Positions 2 to 11 follow the column list in the SQL. Adding a column means changing both
        // the SQL and these indices.
        statement.c(2, teenagerModeDiaryEntity.getContent());
        statement.i(3, teenagerModeDiaryEntity.getMoodValue());
        statement.c(4, teenagerModeDiaryEntity.getMoodColor());
        statement.c(5, teenagerModeDiaryEntity.getAddress());
        statement.i(6, teenagerModeDiaryEntity.getWeather());
        FileUtils fileUtils = this.dao.fileUtils;
        List<String> pictures = teenagerModeDiaryEntity.getPictures();
        // This throws NullPointerException if dao.fileUtils is null, even though listToJson is
        // static.
        fileUtils.getClass();
        // Pictures are stored as one JSON text column. The update adapter writes the same format.
        statement.c(7, FileUtils.listToJson(pictures));
        statement.c(8, teenagerModeDiaryEntity.getVoicePath());
        statement.c(9, teenagerModeDiaryEntity.getVoiceContent());
        statement.i(10, teenagerModeDiaryEntity.getVoiceDuration());
        statement.i(11, teenagerModeDiaryEntity.getCreateTime());
    }
}
