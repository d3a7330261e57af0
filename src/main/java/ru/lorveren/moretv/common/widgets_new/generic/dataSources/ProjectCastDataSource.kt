/*
 * Lazily loads a project's short cast list from ProjectsRepository on the first read of data,
 * using a coroutine scope from EntityScope. The loaded list replaces an empty sentinel list, and
 * every assignment to realData notifies listeners on the main dispatcher. reset puts the sentinel
 * back, so the next read loads again.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.ShortCast
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class ProjectCastDataSource(private val projectId: Int) : DataSource<PersonBase>(), CoroutineScope {
    companion object : KodeinGlobalAware {
        private val projectsRepository by instance<ProjectsRepository>()
    }

    private var job: Job? = null

    private val scope: CoroutineScope = EntityScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Empty sentinel that marks the not-loaded state. It is also the fallback when the fetch fails
     * or has no cast.
     */
    private val default = mutableListOf<ShortCast>()

    private var realData: MutableList<ShortCast> = default
        set(value) {
            field = value
            listeners {
                launch(Dispatchers.Main) {
                    dataSourceStateChanged()
                }
            }
        }

    override val data: List<PersonBase> get() {
        // The comparison is structural, so a loaded but empty cast also matches default, and a
        // later read fetches again. A non-null job stops a second launch while one is running.
        if (realData == default && job == null) {
            job = launch {
                val model = projectsRepository.get(projectId).getOrNull()
                realData = model?.cast?.shortCast?.toMutableList() ?: default
                job = null
            }
        }
        // Returns at once, so the first read gets the empty list and listeners hear of the result
        // later.
        return realData
    }

    override fun reset() {
        realData = default
    }
}
