/*
 * Requests MinVersion from /apps/androidtv on API V1. Its jsonPath is set to .data.minVersion, not
 * the shared moreDataPath.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.MinVersion
import ru.lorveren.moretv.common.models.MinVersionKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class MinTvVersionRequest: GenericRequest<MinVersion>(
                "/apps/androidtv",
                MinVersionKodable,
                version = ApiVersion.V1
                ) {

    override val jsonPath = KodablePath(".data.minVersion")
}
