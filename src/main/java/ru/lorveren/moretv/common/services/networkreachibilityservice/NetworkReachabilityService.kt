/*
 * Exposes the current connectivity status and a multicast of listeners notified when it changes.
 */
package ru.lorveren.moretv.common.services.networkreachibilityservice

import ru.lorveren.moretv.core_base.MulticastDelegate

interface NetworkReachabilityService {
    val multicast : MulticastDelegate<Listener>
    val status : NetworkReachability.Status

    interface Listener {
        fun networkStatusChanged(status : NetworkReachability.Status)
    }
}
