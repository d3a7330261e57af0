/*
 * Requests a season's Track data on API V4. Each construction appends q with a random value from 0
 * to 499, so two requests for the same season usually produce different URLs.
 */
package ru.lorveren.moretv.common.modules.requests

import kotlin.random.Random

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SeasonTracksRequest(seasonId: Int) : GenericRequest<Track>(
        "/seasons/$seasonId/tracks?q=${Random.nextInt(500)}",
        TrackKodable,
        version = ApiVersion.V4
) {
    override val jsonPath = moreDataPath
}
