/*
 * Defines the request for UfcShowConfig at a fixed settings path under API version V1, decoded
 * with UfcShowConfigKodable from the moreDataPath node of the response.
 */
package ru.lorveren.moretv.common.modules.support.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.support.models.UfcShowConfig
import ru.lorveren.moretv.common.modules.support.models.UfcShowConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class UfcShowConfigRequest : GenericRequest<UfcShowConfig>(
		path = "/settings/ufcShow",
		mapper = UfcShowConfigKodable,
		version = ApiVersion.V1) {

	override val jsonPath: KodablePath get() = moreDataPath
}
