/*
 * Describes the pin-binding call to Account/BindPinCode under API version V1. A PinCode is turned
 * into the request body through PinCodeKodable, and the reply carries no payload, so it decodes to
 * Unit.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.profile.models.PinCode
import ru.lorveren.moretv.common.modules.profile.models.PinCodeKodable
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class BindPinRequest : VersionedRequest<Unit, PinCode>("Account/BindPinCode", version = ApiVersion.V1) {
    override val decodable: IKodable<Unit> = Unit_Kodable
    override val encodable: IKodable<PinCode> = PinCodeKodable
}
