/*
 * Contract for a suspending lookup of a platform's minimum version, where null means none is
 * known.
 */
package ru.lorveren.moretv.block.domain

import ru.lorveren.moretv.common.models.MinPlatformVersion

interface MinVersionRepository {
    suspend fun getMinTvVersion(platform: String): MinPlatformVersion?
}
