package app.data.continuation

internal suspend fun ScrapDataSource.getScrapAnimResource(type: Int, page: Int, pageSize: Int): Any? {
   // page and pageSize are sent under the short keys "p" and "rn".
   val params = hashMapOf("type" to type, "p" to page, "rn" to pageSize);
   return this.scrapService.getScrapAnimResource(params);
}
