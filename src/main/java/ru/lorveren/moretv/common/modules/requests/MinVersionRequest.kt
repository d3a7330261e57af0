/*
 * Asks /apps/android on API V1 for a MinVersion, with its jsonPath set to .data.minVersion for
 * MinVersionKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.MinVersion
import ru.lorveren.moretv.common.models.MinVersionKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class MinVersionRequest: GenericRequest<MinVersion>(
                "/apps/android",
                MinVersionKodable,
                version = ApiVersion.V1) {

    override val jsonPath = KodablePath(".data.minVersion")
}
