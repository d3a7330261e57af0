/*
 * Loads filtered project cards for one project type when data is read, and reports progress to two
 * listener groups. A read first asks the filters service whether filters are clear; if they are,
 * it reports ClearFilters, otherwise it launches a background request. The request's result
 * replaces realData, whose setter notifies the data-source listeners, while every state change
 * notifies the filter listeners. Both notifications run on the main dispatcher.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.FilteredProjectCard
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.modules.requests.FilteredProjectsRequest
import ru.lorveren.moretv.common.services.FiltersService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.core_base.MulticastDelegate

class FilteredProjectsDataSource(val type: Project.ProjectType) : DataSource<FilteredProjectCard>(), CoroutineScope by EntityScope()  {
    private var job: Job? = null
    private var realData: List<FilteredProjectCard> = listOf()
        set(value) {
            field = value
            listeners.invoke {
                launch(Dispatchers.Main) { dataSourceStateChanged() }
            }
        }

    companion object : KodeinGlobalAware {
        private val repo: FiltersService by instance()
    }

    val filterListener = MulticastDelegate<FilteredProjectsLoadedListener>()

    override val data: List<FilteredProjectCard>
        get() {
            if (job == null) {
                // With clear filters no request is made, and the cached list is returned
                // unchanged.
                if (repo.getFiltersAreClear()) {
                    state = ClearFilters
                    return realData
                }
                // Filter listeners see Loading(true), then Data, then Loading(false), in that
                // order.
                job = launch {
                    state = Loading(true)
                    val result = FilteredProjectsRequest("tv").read(parameters = repo.generateFiltersMap(type))
                    // A failed request or a missing nested field gives an empty list instead of an
                    // error.
                    realData = result.getOrNull()?.data?.projects ?: listOf()
                    state = Data(realData)
                    state = Loading(false)
                    // Cleared last, so a later read of data can start a new request; until then
                    // reads return the cached list.
                    job = null
                }
            }
            return realData
        }

    override fun reset() { }

    private var state: FilteringState = Loading(false)
        set(value) {
            field = value
            filterListener.invoke {
                launch(Dispatchers.Main) {
                    onLoad(value)
                }
            }
        }

    interface FilteredProjectsLoadedListener {
        fun onLoad(state: FilteringState)
    }

    sealed class FilteringState

    class Loading(val isActive: Boolean) : FilteringState() {
    }
    class Data(val data: List<FilteredProjectCard>) : FilteringState()
    object ClearFilters : FilteringState()
}
