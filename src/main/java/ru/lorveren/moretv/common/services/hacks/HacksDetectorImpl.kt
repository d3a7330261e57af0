/*
 * Combines a root check with an ad-blocker scan that runs in the background once the network is
 * reachable, and exposes both as one flag and as a list of types. The constructor subscribes to
 * reachability changes and immediately evaluates the current status, so a scan may start during
 * construction. adBlockDetected stays false until a scan finishes.
 */
package ru.lorveren.moretv.common.services.hacks

import android.content.Context

import com.scottyab.rootbeer.RootBeer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.analytics.horus.models.Hacks
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService

class HacksDetectorImpl(
    context: Context,
    networkReachabilityService: NetworkReachabilityService
) : HacksDetector, NetworkReachabilityService.Listener {

    private val rootBeer: RootBeer = RootBeer(context)
    private var adBlockDetected = false
    private val adBlockersDetector = AdBlockersDetector(context.packageManager, true, true)
    private var adDetectionJob: Job? = null
    /**
     * The root check runs on first read and its result is then cached.
     */
    private val rooted: Boolean by lazy {
        rootBeer.isRooted
    }
    private val deviceHacked: Boolean
        get() = rooted || adBlockDetected

    init {
        networkReachabilityService.multicast.addDelegate(this)
        networkStatusChanged(networkReachabilityService.status)
    }

    override fun isDeviceHacked(): Boolean = deviceHacked

    override fun getHacksTypes(): List<Hacks> {
        val hacks = mutableSetOf<Hacks>()

        if (rooted) {
            hacks += Hacks.ROOT
        }

        if (adBlockDetected) {
            hacks += Hacks.ADBLOCK
        }

        return hacks.toList()
    }

    override fun networkStatusChanged(status: NetworkReachability.Status) {
        // A scan already in flight suppresses new ones, and statuses other than Reachable start
        // nothing.
        if (adDetectionJob != null) return
        if (status is NetworkReachability.Status.Reachable) {
            adDetectionJob = GlobalScope.launch {
                adBlockDetected = adBlockersDetector.detectAdBlockers()
                // Clearing the job lets the next Reachable status start a new scan.
                adDetectionJob = null
            }
        }
    }
}
