/*
 * Supplies a grid widget with project cards for one collection URL taken from the widget
 * description. Reading data returns the repository's value at once when it is ready. Otherwise it
 * starts a background load, returns the current cache, and later tells listeners on the main
 * thread so they read data again. transferData copies cards from a matching source.
 */
package ru.lorveren.moretv.common.widgets.project.datasource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.AppScreenGridWidget
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.defaultUrl
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsRepository
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource
import ru.lorveren.moretv.common.widgets.base.sources.datasources.matches

class ProjectCollectionDataSource(
    widgetDescription: AppScreenGridWidget
) : WidgetDataSource<ProjectCard?>, KodeinGlobalAware {

    private val projectsCollectionsRepository: ProjectsCollectionsRepository by instance()

    override val listeners = MulticastDelegate<WidgetDataSource.Listener>()

    private val url = widgetDescription.defaultUrl()

    /**
     * Built from the URL alone, so two sources for the same URL share this value.
     */
    override val hashValue: Int = ("project-collection-$url").hashCode()

    /**
     * Six empty slots stand in until real cards arrive.
     */
    private var cachedData: List<ProjectCard?> = MutableList(6) { null }

    private suspend fun loadProjects(): List<ProjectCard?> {
        // A failed or null result also yields six null slots.
        return projectsCollectionsRepository.get(url).getOrNull() ?: MutableList(6) { null }
    }

    override val data: List<ProjectCard?>
        get() {
            cachedData = when {
                // Blocks the calling thread, but only when the repository reports the value ready.
                projectsCollectionsRepository.isValueReady(url) -> runBlocking {
                    loadProjects()
                }

                else -> {
                    // Warm up the repository in the background, then let listeners reload the data
                    GlobalScope.launch(Dispatchers.IO) {
                        // The result is not kept here; listeners are notified and read data again
                        // afterwards.
                        loadProjects()
                        refreshData()
                        withContext(Dispatchers.Main) {
                            listeners.invoke { it.dataSourceRefreshed() }
                        }
                    }
                    // Returns the previous cache, which starts as six nulls.
                    cachedData
                }
            }
            return cachedData
        }

    /**
     * Always reports success without doing any work.
     */
    override suspend fun refreshData(): Boolean = true

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        // A source that does not match is left alone, and its data is not copied.
        if (!this.matches(other)) return false

        // Keeps only the ProjectCard elements and nulls, dropping elements of any other type.
        cachedData = other.data.filterIsInstance<ProjectCard?>()

        return true
    }
}
