/*
 * Describes the call to Account/BindPinCode on API version V1, sending a PinCode and reading the
 * reply as Unit.
 */
package ru.lorveren.moretv.tvconnection.data.request

import pro.horovodovodo4ka.kodable.core.IKodable
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.tvconnection.data.models.PinCode
import ru.lorveren.moretv.tvconnection.data.models.PinCodeKodable

class PinConeRequest : VersionedRequest<Unit, PinCode>("Account/BindPinCode", version = ApiVersion.V1) {

    /**
     * The reply is decoded as Unit, so the request yields no data.
     */
    override val decodable: IKodable<Unit> = Unit_Kodable

    /**
     * Encodes the outgoing PinCode as a JSON object with one pinCode field.
     */
    override val encodable: IKodable<PinCode> = PinCodeKodable
}
