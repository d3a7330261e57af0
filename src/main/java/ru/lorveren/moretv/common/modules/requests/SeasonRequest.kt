/*
 * Fetches one Season from /seasons/{seasonId} on API V3, decoded with SeasonKodable from
 * moreDataPath. For example, seasonId 15 gives /seasons/15.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.SeasonKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SeasonRequest(seasonId: Int) : GenericRequest<Season>(
        "/seasons/$seasonId",
        SeasonKodable,
        version = ApiVersion.V3
        ) {
    override val jsonPath = moreDataPath
}
