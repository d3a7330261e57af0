/*
 * Exposes one shared list of on-air schedule events and keeps it fresh on a timer. The data comes
 * from a private repository-backed source that starts with a placeholder list. Each time that
 * inner source reports a change, refresh re-arms the timer and tells this object's listeners on
 * the main dispatcher. When the timer fires, it calls cleanup on the repository and then
 * refreshes. Purchase updates also trigger the repository cleanup.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import com.github.debop.kodatimes.secondDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.repos.ChannelsOnAirRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.purchase_api.PurchaseService

internal val lagDelay = secondDuration(310) // 5 min 10 sec
internal val pollingDelay = secondDuration(1800) // 30 min

object ChannelsOnAirDataSource : DataSource<ScheduleEvent>(), KodeinGlobalAware, PurchaseService.Listener, DataSource.Listener, CoroutineScope by EntityScope() {
    private var scheduler: Job? = null
    private val repo by instance<ChannelsOnAirRepository>()
    private val purchaseService: PurchaseService by instance()
    // Eight null slots are shown until real events load; refresh compares data to this exact
    // instance by reference to tell that nothing has loaded yet.
    private val placeholder = List<ScheduleEvent?>(8) { null }

    private object RepoDataSource : RepositoryDataSource<ScheduleEvent, Int, List<ScheduleEvent>>(0, repo, placeholder) {
        override fun onFetch(value: List<ScheduleEvent>) = value
    }

    override val data get() = RepoDataSource.data

    internal fun invalidate() {
        repo.cleanup(false)
    }

    // Schedules the next refresh at the nearest upcoming event start (or after the polling delay), plus a lag
    private fun resetTimer() {
        // Cancelling first keeps at most one pending refresh, so repeated refreshes re-arm the
        // timer instead of stacking delays.
        scheduler?.cancel()
        val thresholdFrom = DateTime.now()
        val thresholdTo = thresholdFrom + pollingDelay
        // Example: at 12:00 with events starting at 11:50, 12:20 and 12:40, only 12:20 and 12:40
        // fall inside the 30-minute window. The earliest, 12:20, plus the lag fires at 12:25:10;
        // with no events in the window it fires at 12:35:10.
        val target = data
                .filterNotNull()
                .map { DateTime(it.beginDate) }
                .filter { it > thresholdFrom && it < thresholdTo }
                .minOrNull() ?: thresholdTo
        val durationToTarget = Duration(thresholdFrom, target) + lagDelay
        scheduler = launch {
            delay(durationToTarget.millis)
            invalidate()
            refresh()
        }
    }

    internal fun refresh() {
        synchronized(this) {
            // While data is still the placeholder, no timer is armed and no listener is told.
            if (data !== placeholder) {
                resetTimer()
                launch(Dispatchers.Main) { listeners { dataSourceStateChanged() } }
            }
        }
    }

    init {
        purchaseService.listeners.addDelegate(this)
        RepoDataSource.listeners.addDelegate(this)
        // The first timer is armed here, so polling runs even before the inner source reports any
        // change.
        resetTimer()
    }

    override fun errorBillingUnavailable() {}

    override fun purchaseCanceled() {}

    override fun purchasesActualized() {}

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        invalidate()
    }

    override fun reset() {}

    override fun dataSourceStateChanged() {
        refresh()
    }

    // Errors from the inner source are passed straight on to this object's listeners.
    override fun dataSourceUpdateFailed(error: Throwable) {
        listeners { dataSourceUpdateFailed(error) }
    }
}
