/*
 * Adapts a keyed Repository to the widget DataSource contract. The data getter returns a cached
 * list. On the first read that list is filled synchronously if the repository already holds the
 * value, otherwise with the placeholder. Every read where the value is not ready starts a
 * background fetch on the IO dispatcher. A successful result goes through onFetch into the cache,
 * and listeners are notified on the main thread. Only one fetch runs at a time.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

abstract class RepositoryDataSource<ContentType, IndexType, RepositoryContentType>(
    protected open val id: IndexType,
    private val repository: Repository<IndexType, RepositoryContentType>,
    val placeholder: List<ContentType?>
) : DataSource<ContentType>() {
    /**
     * Always assigned on the first data read before it is returned, so the getter never reads it
     * uninitialized.
     */
    private lateinit var fetchedData: List<ContentType?>
    /**
     * Non-null while a fetch is running; a call made during that time only sets refetchRequested.
     */
    private var pendingFetch: Deferred<Unit>? = null
    private var refetchRequested = false
    private var isFirstAccess = true

    private fun refetch() {
        if (pendingFetch == null) {
            /** Затрагиваем репозиторий в другом потоке */
            val deferred = GlobalScope.async(Dispatchers.IO) {

                val data = repository.get(id)
                // On failure the cache stays as it was, and listeners receive the exception
                // instead of a state change.
                if (data.isSuccess()) {
                    fetchedData = onFetch(data.getOrThrow())
                    withContext(Dispatchers.Main) {
                        listeners { dataSourceStateChanged() }
                    }
                }
                else withContext(Dispatchers.Main) { listeners { dataSourceUpdateFailed(data.exceptionOrNull()!!) }}
            }

            deferred.invokeOnCompletion {
                pendingFetch = null
                if (refetchRequested) {
                    refetchRequested = false
                    if (it != null) refetch()
                }
            }

            pendingFetch = deferred

        } else {
            refetchRequested = true
        }
    }

    abstract fun onFetch(value: RepositoryContentType): List<ContentType>

    override val data: List<ContentType?>
        get() {

            if (isFirstAccess) {
                // When the value is already cached in the repository, it is read in place with
                // runBlocking. A failed result falls back to the placeholder.
                fetchedData = if (repository.isValueReady(id)) {
                    runBlocking { repository.get(id) }
                        .getOrNull()
                        ?.let { onFetch(it) }
                        ?: placeholder
                } else {
                    placeholder
                }

                isFirstAccess = false
            }

            // Checked on every read, so a repeatedly read but unready value keeps asking for a
            // fetch, and overlapping asks are merged.
            if (!repository.isValueReady(id)) refetch()

            return fetchedData
        }

    override fun reset() {
        // Clears the repository and then notifies listeners, so that their next read finds the
        // value not ready and fetches again.
        repository.cleanup()
        listeners { dataSourceStateChanged() }
    }
}
