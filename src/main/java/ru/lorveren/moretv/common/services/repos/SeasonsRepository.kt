/*
 * Caches one Season per Int key through AbstractRepository, fetching it with SeasonRequest.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.modules.requests.SeasonRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class SeasonsRepository : AbstractRepository<Int, Season>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {
    /**
     * The key goes to the SeasonRequest constructor, and read() takes no argument.
     */
    override suspend fun fetchFor(key: Int): Result<Season> = SeasonRequest(key).read()
}
