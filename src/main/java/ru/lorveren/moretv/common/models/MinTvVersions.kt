/*
 * Wraps a list of MinPlatformVersion entries, one for each platform.
 */
package ru.lorveren.moretv.common.models

data class MinTvVersions(
        val versions: List<MinPlatformVersion>
)
