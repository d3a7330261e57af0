/*
 * Fetches a single Person from Person/{personId} on API V1. The id goes straight into the path,
 * and the result is decoded with PersonKodable from moreDataPath.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.Person
import ru.lorveren.moretv.common.models.PersonKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class PersonRequest(val personId: Int) : GenericRequest<Person>(
        "Person/$personId",
        PersonKodable,
        version = ApiVersion.V1) {
    override val jsonPath = moreDataPath
}
