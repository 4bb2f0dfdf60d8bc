/*
 * Carries a page number and page size, which Gson serializes under the keys p and pageSize.
 */
package app.dns

import com.google.gson.annotations.SerializedName
data class PageParam(
    @SerializedName("p")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int
) {
    override fun toString(): String = "GetTeenagerModeDiaryBuyRecordParam(page=$page, size=$pageSize)"
}
