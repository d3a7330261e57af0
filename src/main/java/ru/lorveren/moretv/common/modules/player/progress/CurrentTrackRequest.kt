/*
 * A V4 GenericRequest for a project's current Track, decoded with TrackKodable.
 */
package ru.lorveren.moretv.common.modules.player.progress

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * projectId goes straight into the path, so 42 gives /Projects/42/CurrentTrack.
 */
class CurrentTrackRequest(projectId: Int)
    : GenericRequest<Track>("/Projects/$projectId/CurrentTrack",
        TrackKodable,
        version = ApiVersion.V4) {
    /**
     * Decoding starts at moreDataPath within the response.
     */
    override val jsonPath: KodablePath = moreDataPath
}
