/*
 * Looks up, in values saved to preferences, the minimum TV version entry for one platform.
 */
package ru.lorveren.moretv.block.data

import ru.lorveren.moretv.block.domain.MinVersionRepository
import ru.lorveren.moretv.common.models.MinPlatformVersion
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class MinVersionRepositoryImpl(
    private val preferencesStorageRepository: PreferencesStorageRepository
) :
    MinVersionRepository {
    /**
     * Returns null when nothing is stored, when the stored object has no versions list, or when no
     * entry matches. If entries are duplicated, the first match wins.
     */
    override suspend fun getMinTvVersion(platform: String): MinPlatformVersion? {
        val minPlatformVersionObject = preferencesStorageRepository.getMinTvVersions()
        return minPlatformVersionObject?.let {
            return it.versions?.firstOrNull { minVersionData ->
                minVersionData.platform == platform
            }
        }
    }
}
