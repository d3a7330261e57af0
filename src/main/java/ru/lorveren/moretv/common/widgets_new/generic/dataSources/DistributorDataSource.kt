/*
 * Wraps a single distributor, fetched from the distributor repository by id, as a one-element list
 * whose initial data is a single null.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.modules.distributor.Distributor
import ru.lorveren.moretv.common.services.repos.DistributorRepository

class DistributorDataSource(
        distributorId: Int
): RepositoryDataSource<Distributor, Int, Distributor>(distributorId, repo, listOf(null)) {

    /**
     * The repository returns one object, so it is wrapped to fit the list that the base class
     * expects.
     */
    override fun onFetch(value: Distributor): List<Distributor> = listOf(value)

    companion object : KodeinGlobalAware {
        private val repo: DistributorRepository by instance<DistributorRepository>()
    }
}
