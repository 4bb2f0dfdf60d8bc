package app.diary.selectfriend

/** The fragment result that carries the topic chosen for a diary. */
object DiaryConstants {
    const val REQUEST_ADD_DIARY_TO_TALK = "request_add_diary_to_talk"
    const val KEY_ADD_DIARY_TO_TALK_ID = "key_add_diary_to_talk_id"
}
