/*
 * Supplies the distributor channels for one channel id by giving RepositoryDataSource the id, a
 * shared repository and an empty starting list.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.services.repos.DistributorChannelRepository
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.RepositoryDataSource

class DistributorChannelDataSource(channelId: Int) :
    RepositoryDataSource<DistributorChannel, Int, List<DistributorChannel>>(channelId, repo, emptyList()) {

    /**
     * All instances share one repository, resolved from the global Kodein container.
     */
    companion object : KodeinGlobalAware {
        val repo: DistributorChannelRepository by instance()
    }

    /**
     * Returns the fetched list unchanged.
     */
    override fun onFetch(value: List<DistributorChannel>): List<DistributorChannel> {
        return value
    }
}
