/*
 * Supplies project cards for a collection path by passing the path, a shared
 * ProjectsCollectionsRepository and a list of ten nulls to RepositoryDataSource. Each fetched list
 * is returned by onFetch unchanged.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsRepository

class ProjectsCardsSource(
    path: String,
    val collectionName: String? = null
) : RepositoryDataSource<ProjectCard, String, List<ProjectCard>>(path, repo, List(10) { null }) {
    companion object : KodeinGlobalAware {
        val repo by instance<ProjectsCollectionsRepository>()
    }

    override fun onFetch(value: List<ProjectCard>): List<ProjectCard> = value
}
