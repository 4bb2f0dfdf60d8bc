package app.data.continuation

/** 获取广告配置 */
suspend fun AdverCall(
    regionCodes: List<String>,
    source: ServiceLocator,
) =
    source.qianyanService.getAdver(hashMapOf("region_codes" to regionCodes.joinToString()))
