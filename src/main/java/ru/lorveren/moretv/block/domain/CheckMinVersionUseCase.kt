/*
 * Decides whether the running app version is below the minimum the repository reports for a
 * platform, and returns that minimum record only in that case.
 */
package ru.lorveren.moretv.block.domain

import ru.lorveren.moretv.common.models.MinPlatformVersion

class CheckMinVersionUseCase(private val minVersionRepository: MinVersionRepository) {
    suspend operator fun invoke(
        platform: String,
        currentVersion: String
    ): MinPlatformVersion? {
        val version = minVersionRepository.getMinTvVersion(platform)
        return when {
            version == null -> null
            isCurrentVersionOlder(version.minVersion, currentVersion) -> version
            else -> null
        }
    }

    private fun isCurrentVersionOlder(minVersion: String, currentVersion: String): Boolean {
        // Each dot-separated part must be a plain integer, so a part like "1a" makes toInt throw
        // NumberFormatException.
        val minVersionInt = minVersion.split(".").map { it.toInt() }
        val currentVersionInt = currentVersion.split(".").map { it.toInt() }

        // Compares parts from the left. For example, min 1.2.0 against current 1.1.9 stops at
        // index 1 because 2 > 1, giving true.
        minVersionInt.forEachIndexed { index, minVersionDigit ->
            val currentVersionDigit = currentVersionInt.getOrNull(index)
            // A missing part of the current version counts as 0
            if (currentVersionDigit == null) {
                if (minVersionDigit != 0) return true
                return@forEachIndexed
            }

            if (minVersionDigit > currentVersionDigit) return true
            if (minVersionDigit < currentVersionDigit) return false
        }

        // Reached when all parts are equal or the current version has extra parts, so it is not
        // older.
        return false
    }
}
