/*
 * Defines a request for SupportConfig whose path is supplied by the caller, so one class can serve
 * several settings endpoints under API version V1.
 */
package ru.lorveren.moretv.common.modules.support.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.support.models.SupportConfig
import ru.lorveren.moretv.common.modules.support.models.SupportConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SupportConfigRequest(
		path: String
) : GenericRequest<SupportConfig>(
		path = path,
		mapper = SupportConfigKodable,
		version = ApiVersion.V1
) {

	/**
	 * NyConfig is decoded with SupportConfigKodable starting at moreDataPath, not at the base
	 * class's default jsonPath.
	 */
	override val jsonPath: KodablePath get() = moreDataPath
}
