package app.dns

import app.json.JsonFieldName

internal data class PageParam(
    @JsonFieldName("p")
    val page: Int,
    @JsonFieldName("pageSize")
    val pageSize: Int
) {
    override fun toString(): String = "GetTeenagerModeDiaryBuyRecordParam(page=$page, size=$pageSize)"
}
