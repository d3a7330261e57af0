/*
 * Runs STUN probes from the device's IPv4 addresses: stunPingInterfaces measures a round-trip time
 * with DiscoveryTest.stun_ping, and discoverNatType classifies the NAT with a DiscoveryTest run.
 * Both bind local port 44382, skip loopback and link-local addresses, and turn any exception into
 * a sentinel result.
 */
package vigo.sdk;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import vigo.sdk.stun.DiscoveryTest;
import vigo.sdk.stun.NatType;

class VigoRttNatUtil {
    /**
     * Returns 32767 when no address got an answer and -1 on any exception. Within one interface a
     * later success overwrites an earlier one, so the result is the last answering address of the
     * first interface that had one.
     */
    static short stunPingInterfaces(String stunServerIp, int stunServerPort) {
        // 32767 is Short.MAX_VALUE, the no-answer value also returned by stun_ping.
        short rtt = 32767;
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netIf : networkInterfaceList) {
                if (!netIf.isUp()) {
                    continue;
                }
                List<InetAddress> inetAddresses = Collections.list(netIf.getInetAddresses());
                for (InetAddress addr : inetAddresses) {
                    if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress() && addr instanceof Inet4Address) {
                        short tmp = DiscoveryTest.stun_ping(addr, 44382,
                                InetAddress.getByName(stunServerIp), stunServerPort);
                        if (tmp != 32767) {
                            rtt = tmp;
                        }
                    }
                }
                // Stops scanning interfaces once one of them produced a time.
                if (rtt != 32767) {
                    break;
                }
            }
        } catch (Exception e) {
            return -1;
        }
        return rtt;
    }

    /**
     * Tests only the first usable IPv4 address found and returns its result whether or not the
     * test succeeded; NAT_UNDEFINED covers no cm, no usable address and any exception.
     */
    static NatType discoverNatType(
            ConnectivityManager cm, String stunServerIp, int stunServerPort) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cm == null) {
                    return NatType.NAT_UNDEFINED;
                }
                // From API 23 only the active network's interface is used; a null link or
                // interface here throws, and the catch below returns NAT_UNDEFINED.
                LinkProperties linkProperties = cm.getLinkProperties(cm.getActiveNetwork());
                NetworkInterface netIf =
                    NetworkInterface.getByName(linkProperties.getInterfaceName());
                List<InetAddress> inetAddresses = Collections.list(netIf.getInetAddresses());
                for (InetAddress addr : inetAddresses) {
                    if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress() && addr instanceof Inet4Address) {
                        Log.w("iface nat", netIf.getName());
                        DiscoveryTest dt = new DiscoveryTest(addr, 44382, stunServerIp, stunServerPort);
                        dt.test();
                        return dt.getNatType();
                    }
                }
            } else {
                // Before API 23 there is no active-network query, so every interface that is up is
                // scanned in enumeration order.
                List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface netIf : networkInterfaceList) {
                    if (!netIf.isUp()) {
                        continue;
                    }
                    List<InetAddress> inetAddresses = Collections.list(netIf.getInetAddresses());
                    for (InetAddress addr : inetAddresses) {
                        if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress() && addr instanceof Inet4Address) {
                            Log.w("iface nat", netIf.getName());
                            DiscoveryTest dt = new DiscoveryTest(addr, 44382, stunServerIp, stunServerPort);
                            dt.test();
                            return dt.getNatType();
                        }
                    }
                }
            }
        } catch (Exception e) {
            return NatType.NAT_UNDEFINED;
        }
        return NatType.NAT_UNDEFINED;
    }


}
