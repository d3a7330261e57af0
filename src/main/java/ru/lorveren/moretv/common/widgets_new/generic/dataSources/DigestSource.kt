/*
 * Serves project cards from the digest repository, keyed by the given path, with a list of ten
 * nulls as its initial data. Fetched lists pass through unchanged, and collectionName is used only
 * in toString.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.repos.DigestRepository

class DigestSource(
        path: String,
        val collectionName: String? = null
) : RepositoryDataSource<ProjectCard, String, List<ProjectCard>>(
        path,
        repo,
        List(10) { null }
) {

    override fun onFetch(value: List<ProjectCard>) = value

    override fun toString(): String {
        return "ProjectsCardsSource(collectionName=$collectionName)"
    }

    companion object : KodeinGlobalAware {
        /**
         * Resolved lazily from the global Kodein container and shared by every instance.
         */
        val repo: DigestRepository by instance<DigestRepository>()
    }
}
