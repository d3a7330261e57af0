/*
 * Describes the version-3 request for a project's tracks, built from its numeric id and decoded
 * with TrackKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * Запрос треков проекта
 * @constructor
 * @param projectId - числовой Id проекта
 */
class ProjectTracksRequest(projectId: Int) : GenericRequest<Track>(
        "/projects/$projectId/tracks",
        TrackKodable,
        version = ApiVersion.V3
) {
    /**
     * Decoding starts at moreDataPath, the same path the other requests here use, rather than at
     * the response root.
     */
    override val jsonPath: KodablePath = moreDataPath
}
