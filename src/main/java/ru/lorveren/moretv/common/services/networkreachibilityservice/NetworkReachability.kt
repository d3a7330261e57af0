/*
 * Models connectivity as a closed set of statuses, with Reachable carrying the transport kind;
 * isNetworkAvailable is true only for Reachable.
 */
package ru.lorveren.moretv.common.services.networkreachibilityservice

class NetworkReachability {

    abstract class Status private constructor() {

        data class Reachable(val connectionType: ConnectionType) : Status()
        object NotReachable : Status()
        object Unknown : Status()

        val isNetworkAvailable: Boolean
            get() = this is Reachable
    }

    enum class ConnectionType {
        EthernetOrWiFi,
        Wan,
        Bluetooth,
        Vpn
    }

}
