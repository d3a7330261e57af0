/*
 * Supplies project cards for one collection path from the shared widget projects repository, with
 * the path as the request id. Ten nulls stand in until data arrives.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.repos.WidgetProjectsRepository

class WidgetProjectsSource(path: String, name: String? = null) : RepositoryDataSource<ProjectCard, String, List<ProjectCard>>(
        id = path,
        repository = repo,
        placeholder = List(10) { null }) {

    // Optional display name, which can be set only from inside this class.
    var collectionName: String? = name
        private set

    // Fetched cards are passed on unchanged.
    override fun onFetch(value: List<ProjectCard>) = value

    companion object : KodeinGlobalAware {
        val repo: WidgetProjectsRepository by instance()
    }
}
