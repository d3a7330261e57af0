/*
 * Describes the V1 "Account/RequestPasswordReset" call: the body is a RecoverEmailHolder sent as
 * {"email": ...}, and the response is decoded as Unit, so no payload is used.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class RecoverPasswordRequest: VersionedRequest<Unit, RecoverEmailHolder>("Account/RequestPasswordReset", version = ApiVersion.V1) {

    override val encodable: IKodable<RecoverEmailHolder> = RecoverEmailHolderKodable
    override val decodable: IKodable<Unit> = Unit_Kodable
}
