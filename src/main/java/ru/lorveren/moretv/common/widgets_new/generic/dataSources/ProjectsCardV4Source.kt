/*
 * Provides project cards from the shared ProjectsCollectionsV4Repository as a repository data
 * source for a path, with ten null entries passed to the base and fetched lists returned
 * unchanged.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV4Repository

class ProjectsCardV4Source(
        path: String,
        val collectionName: String? = null,
) : RepositoryDataSource<ProjectCard, String, List<ProjectCard>>(path, repo, List(10) { null }) {

    override fun toString(): String {
        return "ProjectsCardsV4Source(" +
                "collectionName=$collectionName" +
                ")"
    }

    // Returns the fetched list as is, with no filtering or mapping.
    override fun onFetch(value: List<ProjectCard>): List<ProjectCard> {
        return value
    }

    companion object : KodeinGlobalAware {
        /**
         * Held in the companion, so every source shares one repository resolved from the global
         * Kodein container.
         */
        val repo by instance<ProjectsCollectionsV4Repository>()
    }
}
