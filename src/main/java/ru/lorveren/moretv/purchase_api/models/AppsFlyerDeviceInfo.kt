package ru.lorveren.moretv.purchase_api.models

/**
 * Параметры устройства для AppsFlyer
 */
data class AppsFlyerDeviceInfo (
        val appsflyerId: String?,
        val os: String,
        val aie: Boolean,
        val advertisingId: String?
)
