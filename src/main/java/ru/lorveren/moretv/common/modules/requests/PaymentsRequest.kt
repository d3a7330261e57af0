/*
 * Builds a V2 versioned request that sends a PaymentRequestBody and decodes a Payment. The path
 * prefix comes from serviceName, and applicationType comes from isTv. For applicationId 7, isAOSP
 * true and isTv true give AOSP/7/Payments with type "tv". isAOSP true with isTv false gives
 * Google/7/Payments with type "app".
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentKodable
import ru.lorveren.moretv.purchase_api.models.PaymentRequestBody
import ru.lorveren.moretv.purchase_api.models.PaymentRequestBodyKodable

class PaymentsRequest(
        applicationId: Int,
        val isAOSP: Boolean,
        isTv: Boolean)
    : VersionedRequest<Payment, PaymentRequestBody>(
        path = "${serviceName(isAOSP, isTv)}/$applicationId/Payments",
        version = ApiVersion.V2,
        applicationType = if(isTv) "tv" else "app"
) {
    override val jsonPath = moreDataPath
    override val decodable: IKodable<Payment> = PaymentKodable
    override val encodable: IKodable<PaymentRequestBody> = PaymentRequestBodyKodable
}
