package com.oblevel.sdk.news.ui.city

/** A row of the city list: the city's name and the letter it is listed under. */
data class CityBean(
    var text: String,
    val catalog: String
)
