package ru.lorveren.moretv.common.modules.subscription.network.models

/**
 * A purchase receipt sent to the server as its JSON text, with the device info when known.
 */
class ReceiptRequest(
    val json: String,
    var appsFlyerDeviceInfo: AppsFlyerDeviceInfo? = null
) {
    /**
     * The values as written to the server.
     */
    inner class Out {
        val receipt = this@ReceiptRequest.json
        val deviceInfo = this@ReceiptRequest.appsFlyerDeviceInfo
    }
}
