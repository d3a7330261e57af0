/*
 * Caches cast data per integer key through the base repository, loading a missing entry by reading
 * a ProjectCastRequest built from that key.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.Cast
import ru.lorveren.moretv.common.modules.requests.ProjectCastRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class CastRepository : AbstractRepository<Int, Cast>() {
    override suspend fun fetchFor(key: Int): Result<Cast> =
        ProjectCastRequest(key).read()
}
