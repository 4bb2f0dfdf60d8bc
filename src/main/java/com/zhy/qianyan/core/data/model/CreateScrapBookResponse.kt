package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新建手帐本的回复: the new book's id.
 */
@Keep
class CreateScrapBookResponse(@SerializedName("book_id") val bookId: Int) : QianyanResponse()
