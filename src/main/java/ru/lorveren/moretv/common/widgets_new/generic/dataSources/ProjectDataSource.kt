/*
 * Loads one Project by id on the first read of data and exposes it as a single-item list.
 * Listeners are notified on the main dispatcher whenever realData is set. A sentinel marks the
 * unloaded state, and a stored job keeps only one fetch running. reset restores the sentinel so
 * the next read fetches again.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class ProjectDataSource(private val projectId: Int) : DataSource<Project>(), CoroutineScope {
    companion object : KodeinGlobalAware {
        private val repo by instance<ProjectsRepository>()
    }

    private var job: Job? = null

    private val scope: CoroutineScope = EntityScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The sentinel has one null element, so the list has size one even before loading. A loaded
     * listOf(project) never equals it.
     */
    private val default: MutableList<Project?> = MutableList(1) { null }

    private var realData: List<Project?> = default
        set(value) {
            field = value
            listeners {
                launch(Dispatchers.Main) {
                    dataSourceStateChanged()
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override val data: List<Project> get() {
        if (realData == default && job == null) {
            job = launch {
                val model = repo.get(projectId).getOrNull()
                // A failed or empty result falls back to the sentinel, which leaves the source
                // unloaded.
                realData = model?.let { listOf(it) } ?: default
                job = null
            }
        }
        // The cast is unchecked, so before loading, callers get a list whose only element is null.
        return realData as List<Project>
    }

    override fun reset() {
        realData = default
    }
}
