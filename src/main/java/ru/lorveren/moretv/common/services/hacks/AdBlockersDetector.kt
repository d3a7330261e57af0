package ru.lorveren.moretv.common.services.hacks

import android.content.pm.PackageManager
import java.io.File

/**
 * Looks for ad blockers: installed apps whose package names tell of ad blocking (checkApps) and host
 * names sent to this device itself by the system hosts file (checkHosts). Reads files: call it off the main thread.
 */
class AdBlockersDetector(
    private val packageManager: PackageManager,
    private val checkApps: Boolean,
    private val checkHosts: Boolean
) {

    fun detectAdBlockers(): Boolean =
        (checkApps && hasAdBlockerApp()) || (checkHosts && hostsFileBlocks())

    private fun hasAdBlockerApp(): Boolean = runCatching {
        packageManager.getInstalledPackages(0).any { info ->
            val name = info.packageName.lowercase()
            AD_BLOCKER_MARKS.any { it in name }
        }
    }.getOrDefault(false)

    /** A stock hosts file names only localhost; more names pointed at this device mean blocked hosts. */
    private fun hostsFileBlocks(): Boolean = runCatching {
        File(HOSTS_FILE).useLines { lines ->
            lines.map { it.substringBefore('#').trim().split(Regex("\\s+")) }
                .filter { it.size >= 2 }
                .count { parts -> isThisDevice(parts[0]) && parts.drop(1).any { it != "localhost" && it != "ip6-localhost" } } > 0
        }
    }.getOrDefault(false)

    private fun isThisDevice(address: String): Boolean =
        address == "::1" || address.startsWith("127.") || address.all { it == '0' || it == '.' }

    private companion object {
        const val HOSTS_FILE = "/system/etc/hosts"
        val AD_BLOCKER_MARKS = listOf("adblock", "adaway", "adguard", "blokada")
    }
}
