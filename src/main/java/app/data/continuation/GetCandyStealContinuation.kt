package app.data.continuation

internal suspend fun ServiceLocator.getCandySteal(holeId: Int, ownerId: Int): Any? {
   // The map keys are the parameter names sent, so keep them verbatim.
   val params = hashMapOf("hole_id" to holeId, "owner_id" to ownerId);
   return this.qianyanService.getCandySteal(params);
}
