package ru.lorveren.moretv.common.services.hacks

import android.content.pm.PackageManager
import java.net.InetAddress

/**
 * Looks for ad blocking on the device: known blocker apps installed, and an ad host that resolves
 * to a local address (a hosts file or DNS filter). The host lookup needs the network, so
 * detectAdBlockers blocks and is meant to run off the main thread.
 */
class AdBlockersDetector(
    private val packageManager: PackageManager,
    private val checkInstalledApps: Boolean,
    private val checkAdHosts: Boolean
) {

    fun detectAdBlockers(): Boolean =
        (checkInstalledApps && hasBlockerApp()) || (checkAdHosts && adHostBlocked())

    private fun hasBlockerApp(): Boolean = BLOCKER_PACKAGES.any {
        try {
            packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * A lookup that fails is not counted: without an answer nothing shows the host is blocked.
     */
    private fun adHostBlocked(): Boolean = try {
        InetAddress.getAllByName(AD_HOST).any { it.isLoopbackAddress || it.isAnyLocalAddress }
    } catch (e: Exception) {
        false
    }

    private companion object {
        val BLOCKER_PACKAGES = listOf("org.adaway", "com.adguard.android", "org.jak_linux.dns66", "org.blokada.origin.alarm")
        const val AD_HOST = "googleads.g.doubleclick.net"
    }
}
