package app.diary

/** Takes a diary tap in place of opening its page (the recycle bin's list). */
fun interface DiaryClickListener {
    fun onDiaryClick(diaryId: Int)
}
