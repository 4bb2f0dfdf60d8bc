/*
 * Bundles a ClubVisitorApi and a QianyanV2RequestHelper so both travel together.
 */
package app.data.continuation

import app.api.ClubVisitorApi
import app.signing.QianyanV2RequestHelper

class ClubServiceHolder(
    val clubV2Service: ClubVisitorApi,
    val util: QianyanV2RequestHelper
)
