package app.data.continuation

internal suspend fun ServiceLocator.getVipPriceList(type: Int): Any? {
   // The key "type" is the sent parameter name; changing it alters the request.
   val params = hashMapOf("type" to type);
   return this.qianyanService.getVipPriceList(params);
}
