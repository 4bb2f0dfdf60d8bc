package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;
import converters.date.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns rows of the teenager_mode_diary query into diary entities for paging; the mapping for each
 * row is in b.
 */
public final class TeenagerModeDiaryPagingSource extends a1.b_2<TeenagerModeDiaryEntity> {
    public final TeenagerModeDiaryDataSourceFactory factory;

    public TeenagerModeDiaryPagingSource(TeenagerModeDiaryDataSourceFactory factory,
            QianyanDatabase_Impl __db, Y0.s_2 __sQuery, String... tables) {
        super(__db, __sQuery, tables);
        this.factory = factory;
    }

    @Override
    public ArrayList<TeenagerModeDiaryEntity> b(Cursor cursor) {
        // The eleven names below must match the entity's columns; each position is taken once
        // here, before the loop, and reused for every row.
        final int __cursorIndexOfId = b1.a_2.a(cursor, "id");
        final int __cursorIndexOfContent = b1.a_2.a(cursor, "content");
        final int __cursorIndexOfMoodValue = b1.a_2.a(cursor, "moodValue");
        final int __cursorIndexOfMoodColor = b1.a_2.a(cursor, "moodColor");
        final int __cursorIndexOfAddress = b1.a_2.a(cursor, "address");
        final int __cursorIndexOfWeather = b1.a_2.a(cursor, "weather");
        final int __cursorIndexOfPictures = b1.a_2.a(cursor, "pictures");
        final int __cursorIndexOfVoicePath = b1.a_2.a(cursor, "voicePath");
        final int __cursorIndexOfVoiceContent = b1.a_2.a(cursor, "voiceContent");
        final int __cursorIndexOfVoiceDuration = b1.a_2.a(cursor, "voiceDuration");
        final int __cursorIndexOfCreateTime = b1.a_2.a(cursor, "createTime");
        // The list is sized to the row count up front; an empty cursor gives an empty list, never
        // null.
        final ArrayList<TeenagerModeDiaryEntity> _result = new ArrayList<TeenagerModeDiaryEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
            final TeenagerModeDiaryEntity _item;
            final Long _tmpId;
            // id is the only column read with a null check, so its value may be null; the other
            // numbers are read into primitives.
            if (cursor.isNull(__cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getLong(__cursorIndexOfId);
            }
            final String _tmpContent;
            _tmpContent = cursor.getString(__cursorIndexOfContent);
            final int _tmpMoodValue;
            _tmpMoodValue = cursor.getInt(__cursorIndexOfMoodValue);
            final String _tmpMoodColor;
            _tmpMoodColor = cursor.getString(__cursorIndexOfMoodColor);
            final String _tmpAddress;
            _tmpAddress = cursor.getString(__cursorIndexOfAddress);
            final int _tmpWeather;
            _tmpWeather = cursor.getInt(__cursorIndexOfWeather);
            final List<String> _tmpPictures;
            final String _tmp;
            // pictures is held as one string, and FileUtils.jsonToList turns it into the list
            // field.
            _tmp = cursor.getString(__cursorIndexOfPictures);
            this.factory.dao.converters.getClass();
            _tmpPictures = FileUtils.jsonToList(_tmp);
            final String _tmpVoicePath;
            _tmpVoicePath = cursor.getString(__cursorIndexOfVoicePath);
            final String _tmpVoiceContent;
            _tmpVoiceContent = cursor.getString(__cursorIndexOfVoiceContent);
            final long _tmpVoiceDuration;
            _tmpVoiceDuration = cursor.getLong(__cursorIndexOfVoiceDuration);
            final long _tmpCreateTime;
            _tmpCreateTime = cursor.getLong(__cursorIndexOfCreateTime);
            // Argument order must follow the entity constructor: id, content, moodValue,
            // moodColor, address, weather, pictures, voicePath, voiceContent, voiceDuration,
            // createTime.
            _item = new TeenagerModeDiaryEntity(_tmpId,_tmpContent,_tmpMoodValue,_tmpMoodColor,_tmpAddress,_tmpWeather,_tmpPictures,_tmpVoicePath,_tmpVoiceContent,_tmpVoiceDuration,_tmpCreateTime);
            _result.add(_item);
        }
        return _result;
    }
}
