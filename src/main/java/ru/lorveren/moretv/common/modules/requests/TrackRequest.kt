/*
 * Loads one Track by id at version V4 through GenericRequest, decoding with TrackKodable; for id
 * 42 the path is "/tracks/42".
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class TrackRequest(trackId: Int) : GenericRequest<Track>(
    "/tracks/$trackId",
    mapper = TrackKodable,
    version = ApiVersion.V4
) {
    /**
     * Decoding starts at moreDataPath.
     */
    override val jsonPath: KodablePath = moreDataPath
}
