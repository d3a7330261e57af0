/*
 * Describes the version-2 request for the track currently set on a project.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class CurrentTrackRequest(projectId: Int) : GenericRequest<Track>(
        "/Projects/$projectId/CurrentTrack",
        TrackKodable,
        version = ApiVersion.V2
) {
    /**
     * The Track is decoded with TrackKodable, starting at moreDataPath rather than at the response
     * root.
     */
    override val jsonPath: KodablePath = moreDataPath
}
