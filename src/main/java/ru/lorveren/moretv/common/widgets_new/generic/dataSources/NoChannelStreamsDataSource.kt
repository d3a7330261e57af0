/*
 * Exposes a single shared list of stream schedule events, held by the nested RepoDataSource, which
 * maps repository ScheduleEvent values into MainScreenScheduleEvent. On creation it subscribes to
 * the purchase service and to RepoDataSource. Purchase updates call invalidate, and RepoDataSource
 * changes call refresh. refresh re-arms a timer and notifies listeners on the main dispatcher.
 * When the timer fires it invalidates the repository and refreshes again, so the timer is re-armed
 * only once data is no longer the placeholder list.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Duration
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.models.MainScreenScheduleEvent
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.repos.NoChannelStreamsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.purchase_api.PurchaseService

object NoChannelStreamsDataSource : DataSource<MainScreenScheduleEvent>(), KodeinGlobalAware,
    PurchaseService.Listener, DataSource.Listener, CoroutineScope {


    /**
     * Every coroutine started by launch here, including the timer job, runs in this scope's
     * context.
     */
    private val entityScope: CoroutineScope = EntityScope()

    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    private val repo: NoChannelStreamsRepository by instance()
    private val purchaseService: PurchaseService by instance()

    // Eight empty slots shown until the repository delivers real data
    private val placeholder: List<MainScreenScheduleEvent?> = kotlin.collections.ArrayList<MainScreenScheduleEvent?>(8).apply {
        repeat(8) {
            add(null)
        }
    }

    override fun serviceStateChanged(service: PurchaseService, state: PurchaseService.PurchaseServiceState) {
        super.serviceStateChanged(service, state)
    }

    /**
     * Runs after repo, purchaseService and placeholder are initialised, because both subscriptions
     * and the first timer depend on them.
     */
    init {
        purchaseService.listeners.addDelegate(this)
        RepoDataSource.listeners.addDelegate(this)
        resetTimer()
    }

    private var scheduler: Job? = null
    internal fun invalidate() {
        repo.cleanup(false)
    }

    private fun resetTimer() {
        // Cancelling the previous job first keeps at most one pending timer.
        scheduler?.cancel()

        val now = DateTime.now()
        val stopAt = now.plus(pollingDelay)
        // Waits until the earliest event start strictly between now and stopAt, or until stopAt if
        // there is none, then adds lagDelay. For example, at 12:00 with a 10-minute pollingDelay
        // and starts at 12:03 and 12:30, the wait is 3 minutes plus lagDelay.
        val delta = Duration(now, data
            .filterNotNull()
            .map { DateTime(it.beginDate) }
            .filter { it > now && it < stopAt }
            .minOrNull().let { it ?: stopAt })
            .plus(lagDelay)


        scheduler = launch {
            delay(delta.millis)
            invalidate()
            refresh()
        }
    }

    internal fun refresh() {
        synchronized(this) {
            // Identity check: while data is still the placeholder instance, the timer is not
            // re-armed and listeners are not told.
            if (data !== placeholder) {
                resetTimer()
                launch(Dispatchers.Main) {
                    listeners { dataSourceStateChanged() }
                }
            }
        }
    }

    override val data: List<MainScreenScheduleEvent?>
        get() = RepoDataSource.data

    override fun reset() {
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        invalidate()
    }

    override fun purchaseCanceled() {
        // nothing
    }

    override fun errorBillingUnavailable() {
        // nothing to do
    }

    override fun purchasesActualized() {
    }

    override fun dataSourceStateChanged() {
        refresh()
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
        listeners { dataSourceUpdateFailed(error) }
    }

    // Обновляет поток доступных стримов
    private object RepoDataSource : RepositoryDataSource<MainScreenScheduleEvent, Int, List<ScheduleEvent>>(0, repo, placeholder) {
        /**
         * Keeps only the begin date, end date and project of each event.
         */
        override fun onFetch(value: List<ScheduleEvent>): List<MainScreenScheduleEvent> {
            return value.map { MainScreenScheduleEvent(it.beginDate, it.endDate, it.project) }
        }
    }
}
