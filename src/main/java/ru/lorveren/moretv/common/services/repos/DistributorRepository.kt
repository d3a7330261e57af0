/*
 * Caches distributor records per integer key with the base repository's default settings, loading
 * a missing one by reading a DistributorRequest for that key.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.modules.distributor.Distributor
import ru.lorveren.moretv.common.modules.distributor.DistributorRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class DistributorRepository : AbstractRepository<Int, Distributor>() {
    override suspend fun fetchFor(key: Int): Result<Distributor> =
        DistributorRequest(key).read()
}
