/*
 * Queries Payments/CheckStatus on API V1 and decodes the result as PaymentStatus with
 * PaymentStatusKodable, reading from moreDataPath.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.PaymentStatus
import ru.lorveren.moretv.purchase_api.models.PaymentStatusKodable

class PaymentCheckStatus : GenericRequest<PaymentStatus>(
        "Payments/CheckStatus",
        PaymentStatusKodable,
        version = ApiVersion.V1
) {
    override val jsonPath = moreDataPath
}
