/*
 * Keeps the last list a request returned, loading it on construction and again on every updateData
 * call through RequestRetryer.default().
 */
package ru.lorveren.moretv.common.services.filterStorage

import androidx.annotation.MainThread

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer

class StorageImp<T : Any> constructor(
    private val request: GenericRequest<T>
): Storage<T> {

    private var genresDeferred: Job? = null


    override var data: List<T> = emptyList()
        private set

    init {
        updateData()
    }

    @MainThread
    override fun updateData() {
        // Cancels any earlier load before starting a new one; the cancellation also lands in the
        // catch below, so data stays unchanged.
        genresDeferred?.cancel()
        genresDeferred = GlobalScope.launch {
            try {
                data = RequestRetryer.default().tryRequest { request.list().getOrThrow() }
            } catch (e: Throwable) {
                // on failure the previously loaded data is kept
            }
        }
    }
}
