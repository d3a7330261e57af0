/*
 * Loads a named project collection for a digest id and exposes its cards as widget data. Changing
 * digestId triggers refreshAsync. That call shows a single null placeholder, notifies listeners,
 * cancels the previous job, and then loads in GlobalScope. It stores the collection's title and
 * items and reports success or failure to listeners on the main dispatcher.
 */
package ru.lorveren.moretv.common.widgets.project.datasource

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.models.NamedProjectCollection
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.requests.NamedProjectCollectionRequest
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

class ProjectNamedCollectionDataSource(
    digestId: Int
) : WidgetDataSource<ProjectCard?> {

    /**
     * Assigning the same id is ignored, so only a real change starts a reload.
     */
    var digestId: Int = digestId
        set(value) {
            if (value == field) return
            field = value
            refreshAsync()
        }

    override val listeners: MulticastDelegate<WidgetDataSource.Listener> = MulticastDelegate()

    var collectionName: String? = null

    private lateinit var result: NamedProjectCollection

    private suspend fun loadNamedCollection(digestId:Int): NamedProjectCollection {
        return NamedProjectCollectionRequest(digestId).read().getOrThrow()
    }

    // A single null item stands for a loading placeholder until the collection arrives
    private var realData: List<ProjectCard?> = listOf(null)

    override val data: List<ProjectCard?>
        get() = realData

    /**
     * The returned Deferred yields true after a successful load and false when loading threw.
     */
    fun refreshAsync(): Deferred<Boolean>{
        // The placeholder is set and announced before any loading starts, so listeners show the
        // loading state straight away.
        realData = listOf(null)
        listeners { it.dataSourceRefreshed() }
        // Cancelling here replaces any earlier refresh, so refreshJob always holds the latest one.
        refreshJob?.cancel()
        return GlobalScope.async {
            var result = true
            delay(100)
            try {
                val prForAsync = async {
                    loadNamedCollection(digestId)
                }
                val pr =prForAsync.await()

                // Title, stored result and items are set before listeners are told, so observers
                // read the new collection.
                collectionName = pr.title
                this@ProjectNamedCollectionDataSource.result = pr
                realData = pr.items
                withContext(Dispatchers.Main) {
                    listeners {
                        it.dataSourceRefreshed()
                    }
                }
            }
            catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listeners { it.dataSourceRefreshFailed(e) }
                }
                result = false
            }
            result
        }.also {
            refreshJob = it
        }

    }

    private var refreshJob: Deferred<Boolean>? = null

    /**
     * Refreshing goes through refreshAsync only, and this override always reports false.
     */
    override suspend fun refreshData(): Boolean {
        return false
    }

    override val hashValue: Int?
        get() = null

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        return false
    }
}
