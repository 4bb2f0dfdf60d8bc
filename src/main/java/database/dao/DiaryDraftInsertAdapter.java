package database.dao;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

public final class DiaryDraftInsertAdapter extends Y0.h_2 {
    public final DiaryDraftDao2 dao;

    public DiaryDraftInsertAdapter(DiaryDraftDao2 dao, QianyanDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String c() {
        // The SQL has 16 columns and 16 placeholders. With OR ABORT a constraint conflict aborts
        // the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `diary_draft` (`id`,`content`,`isPrivate`,`moodValue`,`moodColor`,`address`,`weather`,`tags`,`tagIds`,`translate`,`pictures`,`voicePath`,`voiceContent`,`voiceDuration`,`state`,`mentionList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        DiaryDraftEntity entity = (DiaryDraftEntity) o;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getContent());
        // Booleans are stored as integers: true becomes 1L and false 0L. translate at position 10
        // follows the same rule.
        statement.i(3, entity.isPrivate() ? 1L : 0L);
        statement.i(4, entity.getMoodValue());
        statement.c(5, entity.getMoodColor());
        statement.c(6, entity.getAddress());
        statement.i(7, entity.getWeather());
        statement.c(8, entity.getTags());
        statement.c(9, entity.getTagIds());
        statement.i(10, entity.getTranslate() ? 1L : 0L);
        // Lists are stored as text through dao.converter.listToJson. pictures at 11 and
        // mentionList at 16 share this converter, so reading them back needs the matching parse.
        statement.c(11, dao.converter.listToJson(entity.getPictures()));
        statement.c(12, entity.getVoicePath());
        statement.c(13, entity.getVoiceContent());
        statement.i(14, entity.getVoiceDuration());
        statement.i(15, entity.getState());
        statement.c(16, dao.converter.listToJson(entity.getMentionList()));
    }
}
