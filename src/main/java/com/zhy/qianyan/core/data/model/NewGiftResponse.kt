/*
 * QianyanResponse subtype carrying count plus a list of Piece.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class NewGiftResponse(val count: Int, val pieces: List<Piece>) : QianyanResponse()
