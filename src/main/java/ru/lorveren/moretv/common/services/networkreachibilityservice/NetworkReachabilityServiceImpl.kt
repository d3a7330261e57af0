/*
 * Tracks connectivity by registering itself, at construction, as a broadcast receiver for
 * connectivity changes, and computes the status fresh from the active network's capabilities on
 * every read. Each broadcast passes the freshly computed status through the multicast to its
 * listeners. The status is never cached, so listeners and direct readers both see the value at the
 * moment of the call.
 */
package ru.lorveren.moretv.common.services.networkreachibilityservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.core_base.MulticastDelegate

class NetworkReachabilityServiceImpl(
    private val connectivityManager : ConnectivityManager,
    val app : Context
) : BroadcastReceiver(), NetworkReachabilityService, KodeinGlobalAware {

    override val multicast: MulticastDelegate<NetworkReachabilityService.Listener> = MulticastDelegate()

    init {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registration happens in init, so broadcasts may arrive as soon as the object is built.
        app.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        multicast {
            networkStatusChanged(status)
        }
    }

    override val status: NetworkReachability.Status
        get() {

            val cm = connectivityManager
            // A null active network or missing capabilities fall through to NotReachable.
            val nwCaps : NetworkCapabilities? = cm.getNetworkCapabilities(cm.activeNetwork)
            return nwCaps?.run {
                // VPN takes precedence over the underlying transport
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_VPN)                      -> NetworkReachability.Status.Reachable(NetworkReachability.ConnectionType.Vpn)
                    // Transports are checked in order, so a network that has both cellular and
                    // Wi-Fi reports EthernetOrWiFi.
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)         -> NetworkReachability.Status.Reachable(NetworkReachability.ConnectionType.EthernetOrWiFi)
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)                 -> NetworkReachability.Status.Reachable(NetworkReachability.ConnectionType.Wan)
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)                -> NetworkReachability.Status.Reachable(NetworkReachability.ConnectionType.Bluetooth)
                    else                                                                            -> NetworkReachability.Status.NotReachable
                }
            }?: NetworkReachability.Status.NotReachable
        }
}
