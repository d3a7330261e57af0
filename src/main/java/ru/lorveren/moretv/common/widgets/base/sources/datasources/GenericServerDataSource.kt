/*
 * Wraps a GenericRequest as a widget data source. refreshData fetches through getObjects off the
 * caller, stores the list in realData and tells listeners on the main dispatcher whether it
 * worked. A hash of the type string and url lets matches decide when transferData may copy another
 * source's list.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

open class GenericServerDataSource<T: Any> constructor(
    val request: GenericRequest<T>,
    initialData: List<T?> = listOf(null),
) : WidgetDataSource<T?> {

    private var path = ""

    /**
     * Computed on first read, so the url set in the secondary constructor's body is included as
     * long as hashValue is not read during construction.
     */
    private val hashValueLazy = lazy { "${genericTypeString.fullErasedDispString()}->${path}".hashCode() }

    override val hashValue: Int?
        get() = hashValueLazy.value

    final override val listeners: MulticastDelegate<WidgetDataSource.Listener> = MulticastDelegate()

    var realData: List<T?> = initialData

    final override val data: List<T?>
        get() = realData

    /**
     * Builds an anonymous V1 request whose jsonPath overrides the base one, then records url for
     * hashing.
     */
    constructor(
        url: String,
        mapper: IKodable<T>,
        jsonPath: KodablePath = moreDataPath,
        initialData: List<T?> = listOf(null),
    ) : this(
        object : GenericRequest<T>(url, mapper, version = ApiVersion.V1) {
            override val jsonPath: KodablePath? = jsonPath
        },
        initialData,
    ) {
        this.path = url
    }

    // A refresh already in progress is awaited instead of starting a new one.
    private var refreshJob: Deferred<Boolean>? = null

    final override suspend fun refreshData(): Boolean {
        var job = refreshJob
        if (job == null) {
            // Runs in GlobalScope, so the request is not tied to the awaiting caller. Exceptions
            // are caught and become false plus a dataSourceRefreshFailed call.
            job = GlobalScope.async {
                return@async try {
                    realData = getObjects(request)
                    withContext(Dispatchers.Main) {
                        listeners { it.dataSourceRefreshed() }
                    }
                    true
                } catch (ex: Exception) {
                    withContext(Dispatchers.Main) {
                        listeners { it.dataSourceRefreshFailed(ex) }
                    }
                    false
                }
            }
            refreshJob = job
        }
        val result = job.await()
        // Each caller clears the job once it finishes, so the next call starts a fresh request.
        refreshJob = null
        return result
    }

    /**
     * By default returns a one-element list with the read result; a failed read throws here and
     * lands in refreshData's catch.
     */
    open suspend fun getObjects(request: GenericRequest<T>): List<T?> = listOf(request.read().getOrThrow())

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        if (!matches(other)) {
            return false
        }

        // This cast is unchecked; matches has already required equal genericTypeString values.
        // Listeners are not notified.
        this.realData = other.data as List<T?>
        return true
    }
}
