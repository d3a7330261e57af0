/*
 * Decides whether a featuring dialog should be shown and remembers that it was. loadFeaturing sets
 * actualFeaturing only when the app version is newer than the last marked one and the dialog
 * version is above the last shown one. markAsShowed saves both versions to settings and clears
 * actualFeaturing.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

import ru.lorveren.moretv.common.extensions.featuringLastAppVersion
import ru.lorveren.moretv.common.extensions.featuringLastDialogVersion
import ru.lorveren.moretv.common.modules.requests.FeaturingRequest
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class FeaturingRepositoryImpl(
    private val appSettingsService: AppSettingsService,
) : FeaturingRepository {

    override var actualFeaturing: Featuring? = null
    /**
     * Set by loadFeaturing and written to settings by markAsShowed.
     */
    private var currentAppVersion = ""

    override suspend fun loadFeaturing(currentAppVersion: String) {
        this.currentAppVersion = currentAppVersion

        // Versions are compared part by part as numbers. The request is only made when
        // this version is past the one last marked.
        if (isNewerVersion(currentAppVersion, appSettingsService.featuringLastAppVersion)) {
            // A failed request gives null and leaves actualFeaturing unchanged.
            FeaturingRequest(this.currentAppVersion).read().getOrNull()?.let {
                if (appSettingsService.featuringLastDialogVersion < it.attributes.version) {
                    actualFeaturing = it
                }
            }
        }
    }

    override fun markAsShowed() {
        appSettingsService.featuringLastAppVersion = currentAppVersion
        actualFeaturing?.let {
            appSettingsService.featuringLastDialogVersion = it.attributes.version
        }

        actualFeaturing = null
    }

    /**
     * Missing or non-numeric parts count as 0, and only the leading digits of a part are used, so
     * "1.10" beats "1.9" and "1.2-beta" reads as 1.2. When every part matches, plain string order
     * decides, so "2.0" counts as newer than "2".
     */
    private fun isNewerVersion(version: String, than: String): Boolean {
        val a = version.split('.')
        val b = than.split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            val y = b.getOrNull(i)?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            if (x != y) return x > y
        }
        return version > than
    }

}
