/*
 * Defines a request for SupportConfig that uses the caller's path. It uses the same model, mapper,
 * API version and moreDataPath as SupportConfigRequest, so both decode identical payloads.
 */
package ru.lorveren.moretv.common.modules.support.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.support.models.SupportConfig
import ru.lorveren.moretv.common.modules.support.models.SupportConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SupportPhoneRequest(path: String) : GenericRequest<SupportConfig>(
    path = path,
    mapper = SupportConfigKodable,
    version = ApiVersion.V1
) {
    override val jsonPath: KodablePath get() = moreDataPath
}
