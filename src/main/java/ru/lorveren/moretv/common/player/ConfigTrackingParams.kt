package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.App

internal class ConfigTrackingParams(private val helper: VodPlayer<*>.PlaybackHelper) : (() -> Map<String, String>) {
    /**
     * Built fresh on each call; puid11 depends only on whether App.isTV.
     */
    override fun invoke() = mapOf<String, String>(
        "eid5" to helper.appSettingsService.deviceId,
        "eid7" to helper.appSettingsService.appMetricaDeviceId.toString(),
        "puid11" to when (App.isTV) {
            true -> "1743"
            false -> "1742"
        }
    )
}
