/*
 * Describes the V1 request to Account/PinCode, which decodes a PinCode with the kodable mapper and
 * sends the device id in the Previous-Auth header.
 */
package ru.lorveren.moretv.register_login.ui.loginByCode

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.register_login.data.models.PinCode
import ru.lorveren.moretv.register_login.data.models.kodable

class PinCodeRequest(deviceId: String) : GenericRequest<PinCode>(
    path = "Account/PinCode",
    mapper = PinCode::class.kodable(),
    customHeaders = mapOf("Previous-Auth" to deviceId),
    version = ApiVersion.V1
) {
    /**
     * The PinCode is read from moreDataPath rather than the response root.
     */
    override val jsonPath: KodablePath = moreDataPath
}
