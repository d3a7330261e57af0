/*
 * Supplies the tracks for an id from a repository resolved through the global Kodein container,
 * and passes the fetched list on unchanged.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository

class SeasonsTracksDataSource(id: Int) : RepositoryDataSource<Track, Int, List<Track>>(
    id,
    repo,
    MutableList(6) { null }
) {

    companion object : KodeinGlobalAware {
        /**
         * Resolved lazily and shared by every instance.
         */
        private val repo: SeasonsTracksRepository by instance()
    }

    override fun onFetch(value: List<Track>): List<Track> = value
}
