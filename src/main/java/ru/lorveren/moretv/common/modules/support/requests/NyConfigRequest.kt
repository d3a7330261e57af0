/*
 * Defines the request for the NyConfig settings at a fixed settings path, decoded with
 * NyConfigKodable under API version V1.
 */
package ru.lorveren.moretv.common.modules.support.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.support.models.NyConfig
import ru.lorveren.moretv.common.modules.support.models.NyConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class NyConfigRequest : GenericRequest<NyConfig>(
		path = "/settings/NY2022Design",
		mapper = NyConfigKodable,
		version = ApiVersion.V1) {

	/**
	 * Decoding starts at moreDataPath in the response JSON instead of the base class's default
	 * path.
	 */
	override val jsonPath: KodablePath get() = moreDataPath
}
