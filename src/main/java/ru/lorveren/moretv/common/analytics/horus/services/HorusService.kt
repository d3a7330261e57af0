/*
 * Keeps the analytics config fresh and uploads buffered events in batches on the IO dispatcher. A
 * ten-minute loop reloads the config and starts the posting loop, which sends up to
 * maxEventListItems events and then waits. A buffer overflow restarts posting early. stop cancels
 * the shared job, ending both loops.
 */
package ru.lorveren.moretv.common.analytics.horus.services

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.analytics.horus.buffer.HorusBufferSizeListener
import ru.lorveren.moretv.common.analytics.horus.buffer.HorusEventBuffer
import ru.lorveren.moretv.common.analytics.horus.models.HorusConfig
import ru.lorveren.moretv.common.analytics.horus.models.HorusConfigHolder
import ru.lorveren.moretv.common.analytics.horus.network.ConfigRequest
import ru.lorveren.moretv.common.analytics.horus.network.PostEventRequest
import ru.lorveren.moretv.common.analytics.horus.network.PostEventRequestModel
import ru.lorveren.moretv.common.services.networkservice.api.error.HorusNotAvailableError

class HorusService(private val buffer: HorusEventBuffer) : CoroutineScope, HorusBufferSizeListener {

    /**
     * SupervisorJob keeps a failure in one loop from cancelling the other.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    private val configInterval = 10 * 60 * 1000L

    // постинг события
    private var postInterval = 0L
    private var postJob: Job? = null
    /**
     * Set after HorusNotAvailableError; while set, overflow notifications do not restart posting.
     */
    private var lastJobFailed = false
    private var isOverflowJob: Boolean = false

    fun start() {
        buffer.multicastDelegate.addDelegate(this)

        launch {
            while (isActive) {
                updateConfig()
                // postJob is never reset to null, so this starts the posting loop only on the
                // first pass.
                if (postJob == null) postEvents()
                delay(configInterval)
            }
        }
    }

    fun stop() {
        coroutineContext.cancel()
    }

    private suspend fun updateConfig() {
        val config = ConfigRequest().read()
        // A failed config read falls back to HorusConfig.default.
        HorusConfigHolder.config = config.getOrDefault(HorusConfig.default)
    }

    private fun postEvents() {
        postJob?.cancel()
        postJob = launch {
            while (isActive) {
                lastJobFailed = false
                // Re-read on each pass, so a refreshed flushBufferPeriod applies to the next wait;
                // e.g. 30 seconds gives 30000 ms.
                postInterval = HorusConfigHolder.flushBufferPeriod * 1000L
                val events = buffer.events

                if (events.isNotEmpty()) {
                    val take = events.take(HorusConfigHolder.maxEventListItems)

                    try {
                        PostEventRequest().create(PostEventRequestModel(take)).getOrThrow()
                        buffer.removeEvents(take)
                    } catch (t: Throwable) {
                        if (t is HorusNotAvailableError) {
                            postInterval = t.retryTime
                            lastJobFailed = true
                        }
                    }
                }
                if (isOverflowJob) {
                    isOverflowJob = false
                }
                delay(postInterval)
            }
        }
    }

    override fun sizeOverflow() {
        // An overflow replaces the running loop with one that uploads at once; isOverflowJob
        // blocks further restarts until that first pass ends.
        if (!lastJobFailed && !isOverflowJob) {
            isOverflowJob = true
            postEvents()
        }
    }
}
