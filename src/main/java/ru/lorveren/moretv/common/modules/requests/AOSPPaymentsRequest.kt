/*
 * Builds the request for one application's payments. The application id goes into the path, and
 * the TV flag picks the application type. The two codecs tell the base request how to write a
 * PaymentRequestBody and how to read the Payment that comes back.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.PaymentKodable
import ru.lorveren.moretv.purchase_api.models.PaymentRequestBody
import ru.lorveren.moretv.purchase_api.models.PaymentRequestBodyKodable

class AOSPPaymentsRequest(
    applicationId: Int,
    isTv: Boolean
) : VersionedRequest<Payment, PaymentRequestBody>(
    "AOSP/$applicationId/Payments",
    version = ApiVersion.V1,
    applicationType = isTv.let {
        /**
         * true maps to "tv" and false to "app"; with applicationId 42 and isTv true the path is
         * "AOSP/42/Payments" and the type is "tv".
         */
        if (it) {
            "tv"
        } else {
            "app"
        }
    }
) {

    override val decodable: IKodable<Payment>
        get() = PaymentKodable

    override val encodable: IKodable<PaymentRequestBody>
        get() = PaymentRequestBodyKodable

    // The Payment is decoded at moreDataPath, not at the root of the response document.
    override val jsonPath: KodablePath
        get() = moreDataPath
}
