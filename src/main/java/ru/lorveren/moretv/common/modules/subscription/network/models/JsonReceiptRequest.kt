/*
 * Holds a decoded Google Play purchase receipt and optional AppsFlyer device info, and exposes
 * both through Out for encoding.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.utils.dekode

import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson
import ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJsonKodable

class JsonReceiptRequest(
    json: String,
    var appsFlyerDeviceInfo: AppsFlyerDeviceInfo?
) {
    /**
     * The receipt is decoded in the constructor, so a malformed json string makes construction
     * fail.
     */
    val receipt: GooglePLayPurchaesJson = GooglePLayPurchaesJsonKodable.dekode(json)

    /**
     * Out copies both values when it is created, so later changes to appsFlyerDeviceInfo don't
     * reach an Out made earlier.
     */
    inner class Out {
        val receipt = this@JsonReceiptRequest.receipt
        val deviceInfo = this@JsonReceiptRequest.appsFlyerDeviceInfo
    }

}
