/*
 * Holds a theme parsed by Gson, which may be null, within a QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ThemeResponse(val theme: Theme?) : QianyanResponse()
