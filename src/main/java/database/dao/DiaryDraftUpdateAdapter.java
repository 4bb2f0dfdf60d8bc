package database.dao;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import converter.StringListConverter;

import java.util.List;

/**
 * Binds a DiaryDraftEntity to a full-row UPDATE keyed by id. It keeps the DAO so it can reach that
 * DAO's list converter when binding.
 */
public final class DiaryDraftUpdateAdapter extends Y0.h_2 {
    public final DiaryDraftDao2 dao;

    public DiaryDraftUpdateAdapter(DiaryDraftDao2 diaryDraftDao, QianyanDatabase_Impl iMDatabase) {
        super(iMDatabase);
        this.dao = diaryDraftDao;
    }

    @Override
    public final String c() {
        // OR ABORT backs out this statement's changes on a constraint violation. Sixteen SET
        // placeholders come first, then the id again as the seventeenth, for WHERE.
        return "UPDATE OR ABORT `diary_draft` SET `id` = ?,`content` = ?,`isPrivate` = ?,`moodValue` = ?,`moodColor` = ?,`address` = ?,`weather` = ?,`tags` = ?,`tagIds` = ?,`translate` = ?,`pictures` = ?,`voicePath` = ?,`voiceContent` = ?,`voiceDuration` = ?,`state` = ?,`mentionList` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        DiaryDraftEntity entity = (DiaryDraftEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.c(2, entity.getContent());
        // Stored as 1 or 0; the query reads any nonzero value back as true.
        statement.i(3, entity.isPrivate() ? 1L : 0L);
        statement.i(4, entity.getMoodValue());
        statement.c(5, entity.getMoodColor());
        statement.c(6, entity.getAddress());
        statement.i(7, entity.getWeather());
        statement.c(8, entity.getTags());
        statement.c(9, entity.getTagIds());
        statement.i(10, entity.getTranslate() ? 1L : 0L);
        StringListConverter stringListConverter = this.dao.converter;
        List<String> pictures = entity.getPictures();
        // The result is unused; this only throws NullPointerException when the converter field is
        // null.
        stringListConverter.getClass();
        statement.c(11, StringListConverter.listToJson(pictures));
        statement.c(12, entity.getVoicePath());
        statement.c(13, entity.getVoiceContent());
        statement.i(14, entity.getVoiceDuration());
        statement.i(15, entity.getState());
        List<String> mentionList = entity.getMentionList();
        stringListConverter.getClass();
        statement.c(16, StringListConverter.listToJson(mentionList));
        // Binds the same id as placeholder 1, so the row's id is rewritten with its own value.
        if (entity.getId() == null) {
            statement.C(17);
        } else {
            statement.i(17, entity.getId().longValue());
        }
    }
}
