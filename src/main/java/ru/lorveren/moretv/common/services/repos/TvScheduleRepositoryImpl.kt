/*
 * Keeps one channel's schedule events sorted by begin date and notifies listeners each time the
 * list is replaced. A refresh starts at construction, on a timer every two hours, and whenever the
 * network becomes reachable. Each refresh cancels the previous one and runs the request through a
 * RequestRetryer.
 */
package ru.lorveren.moretv.common.services.repos

import com.github.debop.kodatimes.hours

import java.util.Timer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.extensions.asyncCatching
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.core_base.weak

class TvScheduleRepositoryImpl(
    channelId: Int,
    networkReachabilityService: NetworkReachabilityService
) : TvScheduleRepository, NetworkReachabilityService.Listener, KodeinGlobalAware {

    private var refreshJob: Job? = null

    override val listeners = MulticastDelegate<TvScheduleRepository.Listener>()
    val request = TvScheduleRequest(channelId)

    override var eventsList: List<ScheduleEvent> = listOf()
        /**
         * Every assignment notifies all listeners, even when the new list equals the old one.
         */
        private set(value) {
            field = value
            listeners { tvScheduleUpdated() }
        }

    private val retryer = RequestRetryer.default()

    // Refreshes the schedule right away and then every two hours. The task holds the repository
    // weakly, so an unused one can be collected and its finalize stops the timer.
    private val timer: Timer = this.weak().let { self ->
        kotlin.concurrent.timer(
            initialDelay = 0L,
            period = 2.hours().toStandardDuration().millis
        ) { self.get()?.refreshEvents() }
    }

    override fun networkStatusChanged(status: NetworkReachability.Status) {
        when (status) {
            // Unknown and NotReachable statuses are ignored; only Reachable starts a refresh.
            NetworkReachability.Status.Unknown -> return
            is NetworkReachability.Status.NotReachable -> return
            is NetworkReachability.Status.Reachable -> this.refreshEvents()
        }
    }

    init {
        networkReachabilityService.multicast.addDelegate(this)

        // The timer was created above with zero initial delay, so its first run and this call can
        // start close together; whichever runs second cancels the other's job.
        refreshEvents()
    }

    @Suppress("DeferredIsResult")
    @Synchronized
    private fun refreshEvents() {
        val localRetryer = this.retryer
        // @Synchronized makes cancel-and-replace one step, so calls from the timer thread, init
        // and network callbacks never leave two refresh jobs tracked at once.
        refreshJob?.cancel()
        refreshJob = GlobalScope.asyncCatching {
            // getOrThrow turns a failed Result into an exception before the assignment, so a
            // failed refresh keeps the previous list and sends no notification.
            eventsList = localRetryer.tryRequest {
                request.list().getOrThrow().sortedBy { it.beginDate }
            }
        }
    }

    fun finalize() {
        refreshJob?.cancel()
        timer.cancel()
    }
}
