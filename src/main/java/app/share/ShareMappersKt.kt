/*
 * Maps a Diary or a ScrapBook to a ShareSimpleInfo or a ShareWebsite. The website variants build a
 * link under BASE_WEB_URL that carries the item id, its owner's id and the signed-in account's id.
 * They also tag the result with a report type for each kind.
 */
@file:JvmName("ShareMappersKt")

package app.share

import app.flags.AvatarList
import app.signing.RequestSigner
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import com.zhy.qianyan.utils.share.ShareWebsite

fun Diary.diaryShareInfo(): ShareSimpleInfo {
    // Falls back to an empty URL when the diary has no images.
    val iconUrl = images?.firstOrNull()?.imageUrl ?: ""
    return ShareSimpleInfo(
        diaryId,
        content,
        iconUrl,
        0,
    )
}

fun ScrapBook.bookShareInfo() =
    ShareSimpleInfo(
        bookId,
        name,
        cover.img,
        1,
    )

fun Diary.diaryWebsite(): ShareWebsite? {
    // Emoji (characters outside the basic plane) are left out of the shared text.
    val desc = content.filterNot { Character.isSurrogate(it) }
    val title = "${user?.nickname}"
    val currentAccount = RequestSigner.currentAccount

    // For diaryId 5 and userId 7 this gives BASE_WEB_URL +
    // "handnote/index.html#/footprint?diary_id=5&suid=7&version_code=930&share_user_id=", followed
    // by the current account's id.
    val url =
        BASE_WEB_URL +
            "handnote/index.html#/footprint?diary_id=" +
            diaryId +
            "&suid=" +
            userId +
            "&version_code=930&share_user_id=${currentAccount?.userId}"

    return ShareWebsite(
        title = title,
        description = desc,
        url = url,
        imageUrl = user?.avatar,
        shareObjId = diaryId,
        shareReportType = DIARY_TYPE,
    )
}

fun ScrapBook.bookWebsite(): ShareWebsite? {
    val title = name
    val desc = user.nickname + "的手帐，想与你分享，快来点击看看吧！"

    val currentAccount = RequestSigner.currentAccount

    val url =
        BASE_WEB_URL +
            "handnote/index.html#/handnote?book_id=" +
            bookId +
            "&user_id=" +
            userId +
            "&sheet_id=0&sheet_sort=0&version_code=930&share_user_id=${currentAccount?.userId}"

    return ShareWebsite(
        title = title,
        description = desc,
        url = url,
        imageUrl = user.avatar,
        shareObjId = bookId,
        shareReportType = BOOK_TYPE,
    )
}

/**
 * Read from AvatarList.baseUrl once, when this file's class is first loaded, and not on each call.
 */
val BASE_WEB_URL = AvatarList.baseUrl
private const val DIARY_TYPE = 1
private const val BOOK_TYPE = 9
