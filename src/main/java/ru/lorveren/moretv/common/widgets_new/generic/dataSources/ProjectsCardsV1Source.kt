/*
 * Exposes the project cards stored under a string path as a list data source, taking the list from
 * the injected collections repository and passing it on unchanged. Until data is loaded, readers
 * see ten null slots.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV1Repository

class ProjectsCardsV1Source(path: String, name: String? = null) : RepositoryDataSource<WatchedAlongWithProjectu421ard, String, List<WatchedAlongWithProjectu421ard>>(path, repo, List(10) { null }) {

    override fun onFetch(value: List<WatchedAlongWithProjectu421ard>): List<WatchedAlongWithProjectu421ard> {
        return value
    }

    companion object : KodeinGlobalAware {
        /**
         * Kept in the companion object so that it can already be passed to the superclass
         * constructor while the instance is being built.
         */
        val repo: ProjectsCollectionsV1Repository by instance()
    }
}
