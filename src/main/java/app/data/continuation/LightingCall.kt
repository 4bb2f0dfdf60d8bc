/*
 * Calls the v2 lighting endpoint with a request that util.getQianyanV2Request builds from a Unit
 * payload.
 */
package app.data.continuation

internal suspend fun lightingCall(services: ServiceLocator) =
    services.qianyanV2Service.lighting(services.util.getQianyanV2Request(Unit))
