/*
 * Fetches the VOD link for one track by putting trackId into the path, so "42" gives TrackVOD/42,
 * and decodes the result with VodLinkKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class VodRequest(trackId: String) :
    GenericRequest<VodLink>(
        path = "TrackVOD/$trackId",
        mapper = VodLinkKodable,
        version = ApiVersion.V1
    ) {
    override val jsonPath: KodablePath = moreDataPath
}
