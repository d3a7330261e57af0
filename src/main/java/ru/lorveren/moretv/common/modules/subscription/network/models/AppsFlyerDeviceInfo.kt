/*
 * Device identifiers and flags sent with subscription requests; both IDs may be null.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class AppsFlyerDeviceInfo(
    val appsflyerId: String?,
    val os: String,
    val aie: Boolean,
    val advertisingId: String?
)
