/*
 * Supplies the track list for one distributor project by passing its id and a repository from the
 * global Kodein container to RepositoryDataSource. A list of eight nulls is given as the
 * placeholder, and fetched lists are handed back unchanged.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_project.datasource

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.DistributorProjectTrack
import ru.lorveren.moretv.common.services.repos.DistributorProjectRepository
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.RepositoryDataSource

class DistributorProjectDataSource(distributorProjectId: Int) : RepositoryDataSource<DistributorProjectTrack, Int, List<DistributorProjectTrack>>(
    id = distributorProjectId,
    repository = repo,
    placeholder = mutableListOf<DistributorProjectTrack?>().apply {
        /**
         * Eight null slots; the placeholder is a list of nullable tracks, unlike the fetched
         * List<DistributorProjectTrack>.
         */
        repeat (8) { add(null) }
    }
) {
    // Returns the fetched list as is, with no filtering or mapping.
    override fun onFetch(value: List<DistributorProjectTrack>): List<DistributorProjectTrack> = value

    // repo is resolved lazily through the instance() delegate and lives in the companion, so every
    // data source shares one repository.
    companion object : KodeinGlobalAware {
        val repo: DistributorProjectRepository by instance()
    }
}
