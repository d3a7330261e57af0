/*
 * Loads a grid through the loader on the IO dispatcher, builds LayoutWindow lists with the
 * injected LayoutFactory, caches them in layout and reports each outcome to listeners on the main
 * thread. fetchGrid and recalculateGrid share this result path and callback, so listeners cannot
 * tell which call produced a result. Each has its own job, so a new call cancels only the pending
 * call of the same kind.
 */
package ru.lorveren.moretv.common.widgets_new.layouts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.LayoutFactory
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalytics
import ru.lorveren.moretv.core_base.MulticastDelegate

open class GridHolder(open val loader: Grid, private val projectsScrollListenerAnalytics: ProjectsScrollListenerAnalytics? = null) :
    KodeinGlobalAware, CoroutineScope by EntityScope() {
    /**
     * Used only by fetchGrid; recalculateGrid calls the loader directly.
     */
    private val retryer = RequestRetryer.default()
    private val layoutFactory: LayoutFactory by instance()
    private var fetchJob: Job? = null
    private var recalculateJob: Job? = null
    /**
     * Written from the IO dispatcher and kept from the last successful load, even after a later
     * failure.
     */
    var layout: List<LayoutWindow>? = null
        private set
    val listeners: MulticastDelegate<Listener> = MulticastDelegate()

    fun fetchGrid(parameters: Map<String, Any> = emptyMap()) {
        fetchJob?.cancel()
        fetchJob = launch(Dispatchers.IO) {
            try {
                val fetchedLayout = retryer.tryRequest {
                    loader.load(parameters)
                }
                val newLayout = layoutFactory.layout(fetchedLayout, projectsScrollListenerAnalytics)
                // Set before notifying, so a listener reading layout in onGridFetched sees the new
                // list.
                layout = newLayout
                withContext(Dispatchers.Main) {
                    listeners.invoke { onGridFetched(Result.success(newLayout)) }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    listeners.invoke { onGridFetched(Result.failure(t)) }
                }
            }
        }
    }

    fun recalculateGrid() {
        recalculateJob?.cancel()
        recalculateJob = launch(Dispatchers.IO) {
            try {
                // Called once, without the retryer.
                val fetchedLayout = loader.recalculate()
                val newLayout = layoutFactory.layout(fetchedLayout, projectsScrollListenerAnalytics)
                layout = newLayout
                withContext(Dispatchers.Main) {
                    listeners.invoke { onGridFetched(Result.success(newLayout)) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listeners.invoke { onGridFetched(Result.failure(e)) }
                }

            }
        }
    }

    /**
     * Cancels the whole scope, so later fetchGrid or recalculateGrid calls start no work.
     */
    fun destroy() {
        cancel()
    }

    interface Listener {
        fun onGridFetched(result: Result<List<LayoutWindow>>)
    }
}
