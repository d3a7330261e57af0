/*
 * Fetches a list of PaymentServiceResponse from {AOSP|Google}/{applicationId}/Services. TV builds
 * use API V1 with type "tv", and others use V2 with type "app". For example, applicationId 3 with
 * isAOSP false gives Google/3/Services.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.PaymentServiceResponse
import ru.lorveren.moretv.purchase_api.models.PaymentServiceResponseKodable

class ServiceRequest(
    applicationId: Int,
    val isAOSP: Boolean,
    isTv: Boolean
) : GenericRequest<List<PaymentServiceResponse>>(
    path = "${serviceName(isAOSP, isTv)}/$applicationId/Services",
    mapper = PaymentServiceResponseKodable.list,
    version = if (isTv) ApiVersion.V1 else ApiVersion.V2,
    applicationType = if (isTv) "tv" else "app"
) {
    override val jsonPath = moreDataPath
}
