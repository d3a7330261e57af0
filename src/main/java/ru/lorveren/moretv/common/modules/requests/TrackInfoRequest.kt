/*
 * Requests track info from "trackInfo" at version V1 through GenericRequest, decoding with
 * TrackInfoKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.TrackInfo
import ru.lorveren.moretv.common.models.TrackInfoKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class TrackInfoRequest : GenericRequest<TrackInfo>(
    "trackInfo",
    mapper = TrackInfoKodable,
    version = ApiVersion.V1
) {
    /**
     * Points decoding at moreDataPath instead of the base's jsonPath.
     */
    override val jsonPath: KodablePath = moreDataPath
}
