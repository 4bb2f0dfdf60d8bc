package app.scrap2

/**
 * 笔记保存成功后的数据
 * */
data class SaveScrapSuccessEntity(
    val bookId: Int,
    val sheetId: Int,
    val cover: String,
    val title: String
)
