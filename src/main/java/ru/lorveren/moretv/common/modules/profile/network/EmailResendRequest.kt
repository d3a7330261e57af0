/*
 * Declares the V1 request to Account/RequestConfirmationEmailReset, which carries no payload in
 * either direction: Unit_Kodable serves as both the encoder and the decoder for Unit.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class EmailResendRequest : VersionedRequest<Unit, Unit>(
    path = "Account/RequestConfirmationEmailReset",
    version = ApiVersion.V1
) {

    override val decodable: IKodable<Unit> = Unit_Kodable

    override val encodable: IKodable<Unit> = Unit_Kodable

}
