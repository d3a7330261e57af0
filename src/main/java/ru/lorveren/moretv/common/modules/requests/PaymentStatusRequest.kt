package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.PaymentStatusKodable

/**
 * PaymentCheckStatus with the transaction id fixed at construction, so read() needs no parameters.
 */
class PaymentStatusRequest(transactionId: Int) : GenericRequest<PaymentStatus>(
        "Payments/CheckStatus?transactionId=$transactionId",
        PaymentStatusKodable,
        version = ApiVersion.V1
) {
    override val jsonPath = moreDataPath
}
