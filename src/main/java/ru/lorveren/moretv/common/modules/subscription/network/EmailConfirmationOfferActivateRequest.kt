/*
 * Sends a V1 versioned request whose path includes the application id. It encodes a body that
 * carries a modifier id and decodes the response found under moreDataPath in the reply.
 * activateEmailConfirmationOfferDays wraps the id in that body, sends it through process and
 * returns the decoded response.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class EmailConfirmationOfferActivateRequest(applicationId: Int) :
    VersionedRequest<EmailConfirmationOfferActivateResponse, EmailConfirmationOfferActivateRequestBody>(
        path = "/$applicationId/Subscriptions/Modifiers/EmailConfirmationOffer",
        version = ApiVersion.V1
    ) {
    override val decodable: IKodable<EmailConfirmationOfferActivateResponse> =
        EmailConfirmationOfferActivateResponseKodable
    override val encodable: IKodable<EmailConfirmationOfferActivateRequestBody> =
        EmailConfirmationOfferActivateRequestBodyKodable
    override val jsonPath: KodablePath = moreDataPath

    suspend fun activateEmailConfirmationOfferDays(
        modifierId: Int): EmailConfirmationOfferActivateResponse {
        val body = EmailConfirmationOfferActivateRequestBody(modifierId)
        // getOrThrow turns a failed outcome from process into a thrown exception, so it is not
        // returned to the caller.
        return process(body).getOrThrow()
    }
}
