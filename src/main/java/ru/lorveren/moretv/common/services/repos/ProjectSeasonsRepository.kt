/*
 * Fetches the season list of a project, keyed by project id. It uses a one-off V3 request with
 * application type app, and failures use the default network retry policy.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.SeasonKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

class ProjectSeasonsRepository : AbstractRepository<Int, List<Season>>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {

    override suspend fun fetchFor(key: Int): Result<List<Season>> {
        // For example, key 7 requests /projects/7/seasons.
        return object : GenericRequest<Season>(
                path = "/projects/$key/seasons",
                mapper = SeasonKodable,
                version = ApiVersion.V3,
                applicationType = "app"
        ) {
            /**
             * Seasons are decoded from the items array under the data node, not from the data node
             * itself.
             */
            override val jsonPath: KodablePath = moreDataItemsPath
        }.list()
    }
}
