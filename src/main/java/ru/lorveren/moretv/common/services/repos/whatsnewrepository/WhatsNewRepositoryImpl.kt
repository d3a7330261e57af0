/*
 * Decides whether the running app version has a what's-new entry to show. loadWhatsNew fetches
 * entries only when that version is newer than the one stored in settings, and keeps the match in
 * actualWhatsNew. markAsShowed stores the version and clears the entry, so later loads for that
 * version stop early.
 */
package ru.lorveren.moretv.common.services.repos.whatsnewrepository

import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.extensions.showOnBoarding
import ru.lorveren.moretv.common.extensions.whatsNewVersion
import ru.lorveren.moretv.common.modules.requests.WhatsNewRequest
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class WhatsNewRepositoryImpl(
    private val appSettingsService: AppSettingsService
) : WhatsNewRepository, KodeinGlobalAware {

    override var actualWhatsNew: WhatsNew? = null
    private var currentAppVersion: String = ""

    override suspend fun loadWhatsNew(currentAppVersion: String) {
        this.currentAppVersion = currentAppVersion

        checkForFirstLaunch()

        if (appSettingsService.whatsNewVersion.isBlank()) return
        // Only a strictly newer version goes on. For example, "1.10.0" vs "1.9" gives [1,10,0] vs
        // [1,9], which is positive at index 1. Equal versions return here.
        if (compareVersions(currentAppVersion, appSettingsService.whatsNewVersion) <= 0) return

        // A failed request leaves actualWhatsNew as it was. A successful one sets it to the first
        // complete entry for this version, or to null if there is none.
        WhatsNewRequest().read().getOrNull()?.let {
            actualWhatsNew = it.firstOrNull { item ->
                item.version == currentAppVersion && item.title.isNotBlank() && item.subtitle.isNotBlank()
            }
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        // Non-digit suffixes are cut and empty parts become 0, so "2.0b" reads as [2,0].
        val x = a.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        val y = b.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Gives a first-launch onboarding user a baseline version, so the blank check in loadWhatsNew
     * does not stop later loads.
     */
    fun checkForFirstLaunch() {
        if (appSettingsService.showOnBoarding && appSettingsService.whatsNewVersion.isBlank()){
            appSettingsService.whatsNewVersion = INITITAL_VERSION
        }
    }

    override fun markAsShowed() {
        appSettingsService.whatsNewVersion = currentAppVersion
        actualWhatsNew = null
    }

    companion object {
        private const val INITITAL_VERSION = "1.0.0"
    }
}
