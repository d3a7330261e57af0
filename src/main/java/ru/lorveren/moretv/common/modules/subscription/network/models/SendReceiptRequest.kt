/*
 * Posts a purchase receipt and optional device info to the /Google/Purchases endpoint of API
 * version 1. sendToServer wraps both values in a JsonReceiptRequest, encodes it with its Kodable
 * and decodes the ignored response as Unit.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo

class SendReceiptRequest(
    val receiptJson: String,
    val appsFlyerDeviceInfo: AppsFlyerDeviceInfo?
) : VersionedRequest<Unit, JsonReceiptRequest>(
    path = "/Google/Purchases",
    version = ApiVersion.V1
) {

    /**
     * The response body is never used, so decoding only has to produce Unit.
     */
    override val decodable: IKodable<Unit> = Unit_Kodable
    override val encodable: IKodable<JsonReceiptRequest> = JsonReceiptRequestKodable

    suspend fun sendToServer() {
        val jsonReceiptRequest = JsonReceiptRequest(receiptJson, appsFlyerDeviceInfo)
        // getOrThrow rethrows any failure held in the result of process, so callers get errors as
        // exceptions.
        process(jsonReceiptRequest).getOrThrow()
    }
}
